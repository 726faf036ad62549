/*
 * A screen where a teacher manages which apps appear in their list of chosen apps. It loads two
 * lists from the server: the apps already chosen and every app available to the teacher's role.
 * Each list is shown in its own grid through a WdGvAdapter that holds the same list instance, and
 * entries in the full list whose name matches a chosen app are flagged as added. The right-hand
 * title button first switches on edit mode, where taps on either grid add or remove apps; a second
 * press submits the chosen app numbers and closes the screen on success. Outside edit mode a tap
 * goes to JumpUtil.jump, whose callback can start a location flow (permission, then a single AMap
 * fix, then a WebviewActivity with coordinates appended to the URL that jump returned), open
 * QadActivity after a permission check, or save a recent-use record.
 */
package com.welnefen.wdappteach.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.rhcommon.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.welnefen.wdappteach.MyApp;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.WdGvAdapter;
import com.welnefen.wdappteach.bean.RecentUsedAppMode;
import com.welnefen.wdappteach.bean.RecentUsedAppModeDao;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.library.router.Router;
import com.welnefen.wdappteach.model.AllAppModel;
import com.welnefen.wdappteach.model.GridViewModel;
import com.welnefen.wdappteach.model.UseAppModel;
import com.welnefen.wdappteach.net.NetApi;
import com.welnefen.wdappteach.net.ResultSubscriber;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.net.exception.ApiException;
import com.welnefen.wdappteach.okgo.callback.RhDialogCallback;
import com.welnefen.wdappteach.okgo.model.RhResponse;
import com.welnefen.wdappteach.utils.JumpUtil;
import com.welnefen.wdappteach.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the AMap location listener so that the single location fix started after a tap is
 * delivered to onLocationChanged on this activity.
 */
public class TopicManagerActivity extends BaseActivity1 implements AMapLocationListener {

    /**
     * Set by TopicManagerActivity_ViewBinding from the layout; ctrlNullTv hides this grid and
     * shows nullTv whenever the chosen list is empty.
     */
    @BindView(R.id.common_gridview)
    GridView exsitPluginsGv;

    /**
     * Grid of every app for the role; entries that are already chosen carry setAdd(true).
     */
    @BindView(R.id.all_gridview)
    GridView allPuglinsGv;

    /**
     * Title-bar button whose text doubles as the mode flag: while it reads 编辑 a press enters edit
     * mode, and any other text makes a press submit.
     */
    @BindView(R.id.tv_right)
    TextView controlBt;

    @BindView(R.id.null_item_tv)
    TextView nullTv;

    /**
     * Held by reference in exsitPluginsAdapter, so it is changed in place and then refreshed with
     * notifyDataSetChanged; its order is the order of the app numbers sent by requestSubmit.
     */
    private ArrayList<GridViewModel> exsitPluginsList;//新属性课程列表
    private WdGvAdapter exsitPluginsAdapter;//新属性课程适配器

    /**
     * Likewise shared by reference with allPluginAdapter.
     */
    private ArrayList<GridViewModel> allPuginsList;//全部属性课程列表
    private WdGvAdapter allPluginAdapter;//全部属性课程适配器
    /**
     * Set to true when edit mode starts and never reset in this class; it decides whether a tap on
     * a grid edits the lists or opens the app.
     */
    private boolean isEdit = false;

    private String teacherid = "";//老师id
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * URL returned by the most recent JumpUtil.jump call; onLocationChanged appends the
     * coordinates to it, so it must already be set when the location fix arrives.
     */
    private String newUrl;
    /**
     * Created on first use by showLoginDialog and reused for both the location and the loading
     * messages.
     */
    private ProgressDialog mDialog;
    /**
     * Holds the tapped app's name only while the chosen-grid removal runs.
     */
    private String name;
    private int mRoleType;
    /**
     * Saved into each recent-use record as the teacher type.
     */
    private boolean isAssistTeacher;
    private RecentUsedAppModeDao usedAppModeDao;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_app;
    }



    @Override
    public void setStatusBar() {
    }

    /**
     * The lists and adapters are created before the two requests start because the request
     * callbacks add to the lists and notify the adapters; the DAO is read last and is used only by
     * tap handlers.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        isAssistTeacher = getIntent().getBooleanExtra("isAssistTeacher", false);
        initHeader();//初始化标题栏
        setTitle("管理应用");

        setRightBtnVisible(true);
        setRtTitle("编辑");

        // Role and teacher id are read before the requests because both requests send them as
        // parameters.
        mRoleType = SPUtils.getInt(this, "teacherRole");
        teacherid = SPUtils.getString(this, "teacher_id");

        exsitPluginsList = new ArrayList<>();
        allPuginsList = new ArrayList<>();

        initExsitPluginGv();//常用属性Gridview management_app
        initAllPluginsGv();//全部属性Gridview

        // The two requests run independently, and the add flags end up correct in either order:
        // requstPlugins flags matching full-list entries as each chosen app arrives, and
        // requstAllPlugins flags them again in onCompleted.
        requstPlugins();//请求服务器上的常用属性数据
        requstAllPlugins();//请求服务器上的全部属性数据

        usedAppModeDao = MyApp.getInstance().getDaoSession().getRecentUsedAppModeDao();
    }

    @Override
    public void setListener() {
        controlBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press in the normal state turns on the edit controls in both adapters and
                // relabels the button 完成.
                if (controlBt.getText().equals("编辑")) {
                    isEdit = true;
                    controlBt.setText("完成");
                    exsitPluginsAdapter.visiableContrl();
                    allPluginAdapter.visiableContrl();
                } else {
                    // In edit mode a press submits; the button is not switched back, because
                    // success closes the activity.
                    requestSubmit();
                }
            }
        });
    }

    /**
     * 请求订阅教师课程
     */
    static final String pram_key = "works";

    /**
     * Sends the chosen list as app numbers joined by commas in display order, so apps numbered 12
     * and 7 give works=12,7 and an empty list sends an empty string; the teacher id and role go
     * along with it. Success finishes the activity, while failure shows a toast and leaves edit
     * mode on so the user can retry.
     */
    private void requestSubmit() {
        ArrayList<String> key_list = new ArrayList<>();
        for (GridViewModel gridViewModel : exsitPluginsList) {
            key_list.add(gridViewModel.getAppNumber());
        }
        String works = TextUtils.join(",", key_list.toArray(new String[key_list.size()]));
        OkGo.<RhResponse>post(NetConstant.UPDATE_PLUGIN_URL())
                .tag(this)
                .params("teacherId", teacherid)
                .params(pram_key, works)
                .params("role", mRoleType)
                .execute(new RhDialogCallback<RhResponse>(5, this) {

                    @Override
                    protected void callData(RhResponse response) {
                        finish();
                    }

                    @Override
                    public void doFailed(RhResponse response) {
                        super.doFailed(response);
                        ToastUtils.showShort("提交失败!");
                    }
                });
    }

    /**
     * 从服务器获取添加过的数据
     */

    private void requstPlugins() {
        // Turns each chosen app with a non-null title into a GridViewModel flagged as added and
        // appends it to the chosen list; apps with a null title are dropped. Matching against the
        // full list goes by name, not by app number.
        NetApi.getInstance()
                .getUseApp(teacherid, mRoleType)
                .subscribe(new ResultSubscriber<List<UseAppModel>>() {
                    @Override
                    public void onNext(List<UseAppModel> modelList) {
                        super.onNext(modelList);
                        LogUtils.d(BaseActivity1.TAG, "从服务器获取到添加后的数据size" + modelList.size());
                        for (UseAppModel useAppModel : modelList) {
                            if (useAppModel.getTitle() != null) {
                                GridViewModel model = new GridViewModel();
                                model.setAppNumber(useAppModel.getAppNumber());
                                model.setPicUrl(useAppModel.getImg());
                                model.setName(useAppModel.getTitle());
                                model.setLink(useAppModel.getLink());
                                model.setTitle(useAppModel.getTitle());
                                model.setImg(useAppModel.getImg());
                                model.setAdd(true);
                                exsitPluginsList.add(model);
                                // If the full list has not arrived yet this loop finds nothing,
                                // and requstAllPlugins sets the flags in its onCompleted.
                                for (GridViewModel all : allPuginsList) {
                                    if (TextUtils.equals(all.getName(), model.getName())) {
                                        all.setAdd(true);
                                    }
                                }
                                allPluginAdapter.notifyDataSetChanged();
                                ctrlNullTv();
                                LogUtils.d(BaseActivity1.TAG, "获取到的添加后的数据" + model.toString());
                                exsitPluginsAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // Errors are only logged, so the chosen grid keeps whatever it showed before.
                    @Override
                    protected void onError(ApiException e) {
                        LogUtils.e(BaseActivity1.TAG, "从服务器获取到添加后的数据异常：" + e.toString());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }


    /**
     * 初始化常用属性Gridview
     */
    private void initExsitPluginGv() {
        // The adapter is handed the list instance itself, which is why later edits to
        // exsitPluginsList only need a notifyDataSetChanged.
        exsitPluginsAdapter = new WdGvAdapter(this, exsitPluginsList, exsitPluginsGv);
        LogUtils.d(TAG, "获取到的添加后" + exsitPluginsList.toString());

        exsitPluginsGv.setAdapter(exsitPluginsAdapter);
        exsitPluginsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into the list, which relies on the adapter showing
                // the list in its own order.
                GridViewModel model = exsitPluginsList.get(position);
                if (isEdit) {//表示处于编辑状态
                    // In edit mode a tap removes the app from the chosen list and clears the added
                    // flag on every full-list entry with the same name; the name field is cleared
                    // again afterwards.
                    name = model.getName();
                    exsitPluginsList.remove(position);
                    exsitPluginsAdapter.notifyDataSetChanged();
                    ctrlNullTv();
                    for (int i = 0; i < allPuginsList.size(); i++) {
                        if (allPuginsList.get(i).getName().equals(name)) {
                            allPuginsList.get(i).setAdd(false);
                            allPluginAdapter.notifyDataSetChanged();
                        }
                    }
                    name = null;
                } else {//正常状态 选中的是常用属性 点击会添加到最近使用
                    // Outside edit mode JumpUtil.jump handles the launch and returns a URL that is
                    // kept in newUrl; through the callback it can ask for a located page, a
                    // permission-checked page or a recent-use record.
                    newUrl = JumpUtil.jump(TopicManagerActivity.this, model, position, new JumpUtil.CallBack() {
                        @Override
                        public void showLoading() {
                            // The dialog stays up through the permission request and the location
                            // fix, and is dismissed in onRequestPermissionsResult or
                            // onLocationChanged.
                            showLoginDialog("定位中");
                            doTrainOrEmployeeWithGps();
                        }

                        @Override
                        public void toQadPage() {
                            toQad();
                        }

                        @Override
                        public void updataRecent(String sid, String link, String name, String pic) {
                            // Stores the app in the recent-use table stamped with the tap time;
                            // insertOrReplace overwrites an existing row with the same key, and
                            // sid must be a decimal number, otherwise Long.valueOf throws
                            // NumberFormatException.
                            RecentUsedAppMode appMode = new RecentUsedAppMode();
                            appMode.setCurrentTime(System.currentTimeMillis());
                            appMode.setSid(Long.valueOf(sid));
                            appMode.setLink(link);
                            appMode.setName(name);
                            appMode.setPicUrl(pic);
                            appMode.setTeacherType(isAssistTeacher ? "teacherTypeAssist" : "teacherTypeNormal");
                            usedAppModeDao.insertOrReplace(appMode);
                        }
                    });
                }

            }
        });
    }

    /**
     * Posts the stored username as teachermobile to the QAD permission endpoint. The accept
     * callback shows a loading dialog, the subscription is registered with addDisposable, a
     * successful result opens QadActivity, and the dialog is dismissed on error as well as on
     * completion.
     */
    private void toQad() {
        String teacherMobile = SPUtils.getString(this, "username");
        HashMap<String, String> params = new HashMap<>();
        params.put("teachermobile", teacherMobile);
        RemoteInvoke
                .createRemote(NetConstant.CHECK_QAD_PERMISSION(),params)
                .invoke(this, new RxResultCallback() {
                    @Override
                    public void accept() {
                        showLoginDialog("加载中");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Object o, String data) {
                        QadActivity.start(TopicManagerActivity.this);
                    }

                    @Override
                    public void onError(Object errorObject, String errorMes) {
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    //加载
    public void showLoginDialog(String msg) {
        // The dialog is built once; its message is set from each call ("定位中" or "加载中").
        if (mDialog == null) {
            mDialog = new ProgressDialog(context);
        }
        mDialog.setMessage(msg + "...");
        mDialog.show();
    }

    /**
     * Starts location at once when fine location is already granted; otherwise it asks with
     * request code 0, and the flow continues in onRequestPermissionsResult.
     */
    private void doTrainOrEmployeeWithGps() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已获得权限
            LogUtil.d(TAG, "已获取所有权限");
            initLocation();
        } else {
            //没有权限，去申请
            EasyPermissions.requestPermissions(this, "使用地图需要权限，请点击确定允许权限", 0, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the request above; a denial, or an empty result when the request is
        // cancelled, dismisses the dialog so the spinner does not stay on screen.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                dismissDialog();
            }
        }
    }

    /**
     * Builds and configures the client only once and reuses it afterwards; every call starts a new
     * high-accuracy fix whose result arrives in onLocationChanged.
     */
    private void initLocation() {
        com.blankj.utilcode.util.LogUtils.d(TAG, "定位开始1");
        if (mlocationClient == null) {//初始化定位
            try {
                mlocationClient = new AMapLocationClient(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode stops the client after a single result, so each start gives one
            // callback.
            mLocationOption.setOnceLocation(true);//设置一次定位

            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            LogUtil.d(TAG, "定位开始2");
        }
        // 启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // These stay empty on failure; the success branch overwrites them.
        String latitudeStr = "";
        String longitudeStr = "";
        String cityStr = "";
        String employeesSignUrl = "";
        // An AMap error code of 0 means the fix succeeded.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            // Locale.US symbols force a dot as the decimal separator, and the pattern keeps six
            // decimals, so 39.9087241 becomes 39.908724 and 116.4 becomes 116.400000.
            DecimalFormat df = new DecimalFormat("###.000000", new DecimalFormatSymbols(Locale.US));
            latitudeStr = df.format(amapLocation.getLatitude());//获取纬度
            longitudeStr = df.format(amapLocation.getLongitude());//获取经度
            cityStr = amapLocation.getCity();
            LogUtil.d(TAG, "onLocationChanged: --cityStr--" + cityStr
                    + "--length--" + (cityStr == null ? 0 : cityStr.length()));

            // 去掉末尾的“市”后再编码
            if (!TextUtils.isEmpty(cityStr) && cityStr.contains("市") && cityStr.length() > 2) {
                try {
                    // Cuts at the last 市 and URL-encodes the rest as UTF-8, so 北京市 becomes 北京
                    // before encoding; names without 市, or of two characters or fewer, send an
                    // empty city.
                    int endIndex = cityStr.lastIndexOf("市");
                    String subCity = cityStr.substring(0, endIndex);
                    Log.d(TAG, "onLocationChanged: ----subCity--" + subCity);
                    cityStr = URLEncoder.encode(subCity, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    cityStr = "";
                }
            } else {
                cityStr = "";
            }
            // Produces newUrl?latitude=…&longitude=…&city=…, for example
            // …?latitude=39.908724&longitude=116.400000&city= followed by the encoded city.
            StringBuilder stringBuilder =
                    new StringBuilder(newUrl)
                            .append("?")
                            .append("latitude=")
                            .append(latitudeStr)
                            .append("&longitude=")
                            .append(longitudeStr)
                            .append("&city=")
                            .append(cityStr);
            employeesSignUrl = stringBuilder.toString();
            LogUtil.d(TAG, "onLocationChanged: --employeesSignUrl--" + employeesSignUrl);
            dismissDialog();
            // WebviewActivity receives the full URL and also the formatted coordinates on their
            // own.
            Bundle bundle = new Bundle();
            bundle.putString("stydu_h5_url", employeesSignUrl);
            bundle.putString("latitude", latitudeStr);
            bundle.putString("longitude", longitudeStr);
            Router.newIntent()
                    .data(bundle)
                    .from(this)
                    .to(WebviewActivity.class)
                    .launch();
        } else {
            //定位失败
            dismissDialog();
            // On failure the user gets a toast, and the AMap error code and message are logged
            // when a location object exists.
            com.blankj.utilcode.util.ToastUtils.showLong("定位失败，请确认网络连接是否正常或GPS是否打开!");
            LogUtil.d(TAG, "onLocationChanged:--定位失败 ");
            if (amapLocation != null) {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();

                LogUtil.d(TAG, errText);
            }
        }
    }

    /**
     * Does nothing before the dialog has been created, so any error path can call it.
     */
    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Sets the client and option to null after releasing them, so a later initLocation would build
     * them again.
     */
    private void destroyLocation() {
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
    }

    /**
     * Dismisses the dialog so it does not outlive the window, then releases the location client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        destroyLocation();
    }


    /**
     * 从服务器获取数据
     */
    private void requstAllPlugins() {
        // Adds each available app as an unflagged entry, keyed for submission by its app number.
        // Errors are ignored, which leaves the full grid empty.
        NetApi.getInstance().
                getAllApp(mRoleType)
                .subscribe(new ResultSubscriber<List<AllAppModel>>() {
                    @Override
                    public void onNext(List<AllAppModel> modelList) {
                        for (AllAppModel allAppModel : modelList) {
                            GridViewModel model = new GridViewModel();
                            model.setName(allAppModel.getTitle());
                            model.setPicUrl(allAppModel.getImg());
                            model.setLink(allAppModel.getLink());
                            model.setImg(allAppModel.getImg());
                            model.setTitle(allAppModel.getTitle());
                            model.setAdd(false);
                            model.setAppNumber(allAppModel.getAppNumber());

                            allPuginsList.add(model);
                            // Called for each item even though it depends only on the chosen list.
                            ctrlNullTv();
                            allPluginAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        //判断是不是已经添加过的数据 需要覆盖 变色
                        if (exsitPluginsList.size() != 0) {
                            // Compares every chosen app with every full-list entry by name, so 5
                            // chosen and 40 available apps make 200 comparisons.
                            for (int i = 0; i < exsitPluginsList.size(); i++) {
                                for (int k = 0; k < allPuginsList.size(); k++) {
                                    if (TextUtils.equals(exsitPluginsList.get(i).getName(), allPuginsList.get(k).getName())) {
                                        allPuginsList.get(k).setAdd(true);
                                        allPluginAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 初始化全部属性Gridview
     */
    private void initAllPluginsGv() {
        // As with the chosen grid, the adapter holds allPuginsList itself.
        allPluginAdapter = new WdGvAdapter(this, allPuginsList, allPuglinsGv);
        allPuglinsGv.setAdapter(allPluginAdapter);
        allPuglinsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridViewModel model = allPuginsList.get(position);
                if (isEdit) {//处于编辑状态

                    String name = model.getName();
                    // A flagged entry removes every chosen app with the same name and clears its
                    // own flag; an unflagged entry is appended unless the chosen list already has
                    // that name, in which case the handler returns without refreshing.
                    if (model.isAdd()) {
                        Iterator<GridViewModel> iterator = exsitPluginsList.iterator();
                        Log.d(TAG, "onItemClick: ---------1111--aaa");
                        while (iterator.hasNext()) {
                            String next = iterator.next().getName();
                            if (TextUtils.equals(name, next)) {
                                iterator.remove();
                                model.setAdd(false);
                            }
                        }

                    } else {
                        for (int i = 0; i < exsitPluginsList.size(); i++) {
                            if (TextUtils.equals(exsitPluginsList.get(i).getName(), name)) {
                                return;
                            }
                        }
                        // The same GridViewModel instance goes into both lists, so flags set on it
                        // later show in both grids.
                        exsitPluginsList.add(model);
                        model.setAdd(true);
                    }
                    Log.d(TAG, "onItemClick: ---------333");
                    exsitPluginsAdapter.notifyDataSetChanged();
                    allPluginAdapter.notifyDataSetChanged();
                    ctrlNullTv();
                } else {
                    // Same launch path as in the chosen grid, including the shared newUrl and the
                    // recent-use record.
                    newUrl = JumpUtil.jump(TopicManagerActivity.this, model, position, new JumpUtil.CallBack() {
                        @Override
                        public void showLoading() {
                            showLoginDialog("定位中");
                            doTrainOrEmployeeWithGps();
                        }

                        @Override
                        public void toQadPage() {
                            toQad();
                        }

                        @Override
                        public void updataRecent(String sid, String link, String name, String pic) {
                            RecentUsedAppMode appMode = new RecentUsedAppMode();
                            appMode.setCurrentTime(System.currentTimeMillis());
                            appMode.setSid(Long.valueOf(sid));
                            appMode.setLink(link);
                            appMode.setName(name);
                            appMode.setPicUrl(pic);
                            appMode.setTeacherType(isAssistTeacher ? "teacherTypeAssist" : "teacherTypeNormal");
                            usedAppModeDao.insertOrReplace(appMode);
                        }
                    });

                }


            }
        });
    }

    /**
     * Must run after every change to the chosen list: it shows the placeholder text instead of the
     * grid when the list is empty.
     */
    private void ctrlNullTv() {
        if (exsitPluginsList.size() == 0) {
            nullTv.setVisibility(View.VISIBLE);
            exsitPluginsGv.setVisibility(View.GONE);
        } else {
            nullTv.setVisibility(View.GONE);
            exsitPluginsGv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
