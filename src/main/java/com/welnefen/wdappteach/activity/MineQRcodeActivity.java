/*
 * Shows a promotion QR code whose link depends on the device's current city. initData checks the
 * fine-location permission and, if it is held, starts a single high-accuracy fix through
 * initLocation. onLocationChanged formats the coordinates and cuts the city name down to the part
 * before its last 市. It then picks one of two background images and builds imgUrl from the
 * URL-encoded city and the stored teacher id. createQRcode draws imgUrl as a bitmap off the main
 * thread and shows the share icon once a bitmap arrives. The location client is held in
 * mlocationClient and released in onDestroy.
 */
package com.welnefen.wdappteach.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.rhcommon.utils.SPUtils;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.ui.SharePopView;
import com.welnefen.wdappteach.ui.TipsDialog;
import com.welnefen.wdappteach.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MineQRcodeActivity extends BaseActivityN implements AMapLocationListener, EasyPermissions.PermissionCallbacks {

    private static final String TAG = MineQRcodeActivity.class.getSimpleName();
    private static final int REQUEST_CODE_PERMISSION_LOCATION1 = 3;
    /**
     * Created on the first initLocation call and reused after that; destroyLocation releases it
     * and sets it back to null.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    @BindView(R.id.mine_QRcode_img)
    ImageView mineQRcodeImg;
    /**
     * Read from shared preferences in initData and sent as the tjtea_id query value of imgUrl.
     */
    private String teacherId;
    /**
     * Holds the latitude with six decimal places, as formatted in onLocationChanged; it is written
     * to the log only.
     */
    private String mLatitude;
    private String mLongitude;
    @BindView(R.id.base_head1_left_iv)
    ImageView baseHead1LeftIv;
    @BindView(R.id.base_head1_center_title_tv)
    TextView baseHead1CenterTitleTv;
    /**
     * Set only when a city name was resolved; the same string is encoded into the QR code and
     * passed to the share popup as its link.
     */
    private String imgUrl;
    @BindView(R.id.myqrcodebg)
    ImageView myqrcodebg;
    @BindView(R.id.base_head1_right_iv)
    ImageView baseHead1RightIv;
    private static final int REQUEST_SD_CODE_QRCODE_PERMISSIONS = 13;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mineqrcode;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //返回
        baseHead1LeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        baseHead1CenterTitleTv.setText("活动推广");

        teacherId = SPUtils.getString(this, "teacher_id");
        /**
         * 判断定位权限(地图权限)
         * (1)已获取权限
         * (2)获取权限失败，申请权限
         *
         */
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Location starts at once only when the permission is already held.
        if (EasyPermissions.hasPermissions(this, perms)) {
            LogUtil.d(TAG, "已获取所有权限");
            initLocation();
        } else {
            // Uses request code 0, which onPermissionsDenied does not handle, so a denial here
            // shows no settings dialog.
            EasyPermissions.requestPermissions(this, "使用地图需要权限，请点击确定允许权限",
                    0, perms);
        }

    }

    @Override
    public void setListener() {

    }

    /**
     * 创建二维码
     */
    private void createQRcode(String url) {
        LogUtil.d(TAG, "开始生成二维码bigmap11111");
        // Encoding runs in doInBackground off the UI thread; onPostExecute runs on the main
        // thread, where the views may be touched.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                LogUtil.d(TAG, "开始生成二维码bigmap22222");
                // 320 is the side length of the bitmap in pixels and black is the module colour.
                Bitmap bigmap = QRCodeEncoder.syncEncodeQRCode(url, 320, Color.BLACK);
                LogUtil.d(TAG, "二维码bigmap" + bigmap.toString());
                return bigmap;
            }

            @Override
            protected void onPostExecute(Bitmap bigmap) {
                super.onPostExecute(bigmap);
                // When no bitmap is returned, the image and the share icon are left as they were.
                if (bigmap != null) {
                    mineQRcodeImg.setImageDrawable(new BitmapDrawable(getResources(), bigmap));
                    baseHead1RightIv.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    /**
     * 定位,获取经纬度
     */
    private void initLocation() {
        XLog.d(TAG, "定位开始1");
        // Only the first call builds and configures the client; later calls just start it again.
        if (mlocationClient == null) {
            //初始化定位
            try {
                mlocationClient = new AMapLocationClient(this.context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位一次
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            LogUtil.d(TAG, "定位开始2");
        }
        //开始定位，定位客户端在onDestroy中释放
        mlocationClient.startLocation();
    }

    //定位监听
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only error code 0 counts as success; a null location or any other code goes to the
        // failure dialog.
        if (location != null && location.getErrorCode() == 0) {
            //经纬度保留6位小数，不足时补0
            DecimalFormat df = new DecimalFormat("###.000000");
            mLatitude = df.format(location.getLatitude());
            mLongitude = df.format(location.getLongitude());
            String cityStr = location.getCity();
            LogUtil.d(TAG, "onLocationChanged: --cityStr--" + cityStr + "--length--" + (cityStr == null ? 0 : cityStr.length()));
            String enCity = "";
            // The length check needs at least two characters before or around 市. "北京市" (length 3)
            // passes, but a two-character name such as "X市" is skipped and leaves enCity empty.
            if (!TextUtils.isEmpty(cityStr) && cityStr.contains("市") && cityStr.length() > 2) {
                try {
                    //截取最后一个市字之前的部分
                    String subCity = cityStr.substring(0, cityStr.lastIndexOf("市"));
                    Log.d(TAG, "onLocationChanged: ----subCity--" + subCity);
                    //北京、上海、深圳、杭州使用另一张背景图片
                    if (TextUtils.equals("北京", subCity) || TextUtils.equals("上海", subCity) || TextUtils.equals("深圳", subCity) || TextUtils.equals("杭州", subCity)) {
                        myqrcodebg.setImageResource(R.drawable.myqrcodebg2);
                    } else {
                        myqrcodebg.setImageResource(R.drawable.myqrcodebg1);
                    }
                    // The city is URL-encoded as UTF-8 so the Chinese text can go into the query
                    // string. UTF-8 is always supported, so the catch is not expected to run.
                    enCity = URLEncoder.encode(subCity, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.d(TAG, "定位经纬度--" + "经度=" + mLongitude + "--纬度=" + mLatitude + "--enCity--" + enCity);
            // With no usable city, the method stops here: no imgUrl, no QR code and no error
            // dialog.
            if (enCity.isEmpty()) {
                return;
            }
            // The teacher id is added without encoding; only the city is URL-encoded.
            imgUrl = "https://wx.example/rhcrm/index.php/home/rhcrmregapi/index?tjtea_id=" + teacherId + "&city=" + enCity;

            LogUtil.d(TAG, "二维码imgurl" + imgUrl);
            createQRcode(imgUrl);
        } else {
            LogUtil.d(TAG, "onLocationChanged:--定位失败 ");
            if (location != null) {
                LogUtil.d(TAG, "定位失败," + location.getErrorCode() + ": "
                        + location.getErrorInfo());
            }
            // Failure dialog; setCancelable(false) blocks back-press dismissal, so only the two
            // buttons close it.
            final TipsDialog dialog = new TipsDialog(context, "未获取您的当前位置信息，请确认网络连接是否正常", "确定");
            dialog.show();
            dialog.setCancelable(false);
            dialog.setClicklistener(new TipsDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    dialog.dismiss();
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client after the base class has done its own teardown.
        destroyLocation();
    }

    private void destroyLocation() {
        if (mlocationClient != null) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mlocationClient.onDestroy();
            // Nulling both fields makes a second destroyLocation call do nothing.
            mlocationClient = null;
            mLocationOption = null;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Reached through the binding class's debounced listener on the right header icon.
     */
    @OnClick(R.id.base_head1_right_iv)
    public void onClick() {
        //权限申请
        requestShareSdPermissions();
    }

    /**
     * 申请SD卡权限，已有权限时直接分享
     */
    @AfterPermissionGranted(REQUEST_SD_CODE_QRCODE_PERMISSIONS)
    private void requestShareSdPermissions() {
        // @AfterPermissionGranted makes EasyPermissions call this method again once code 13 is
        // granted, so the second pass reaches showShare.
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            showShare();
        } else {
            EasyPermissions.requestPermissions(this, "分享需要SD卡权限", REQUEST_SD_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_SD_CODE_QRCODE_PERMISSIONS) {
            // Only a permanent denial leads to the settings dialog; an ordinary denial does
            // nothing, and the user can tap the icon again.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("请去设置界面打开存储权限，才可使用分享功能!")
                        .setNegativeButton("取消")
                        .setPositiveButton("确定")
                        .build()
                        .show();
            }
        }
    }

    /**
     * 参数集合传递给SharePopView
     */
    private void showShare() {
        // Passes imgUrl, the link encoded in the QR code, along with fixed title and description
        // text.
        SharePopView.getInstance().show(this, "会计入门班，只要188元", "原价1880元，现价188元，10天学完即可上岗做出纳、会计助理", imgUrl);
    }

}
