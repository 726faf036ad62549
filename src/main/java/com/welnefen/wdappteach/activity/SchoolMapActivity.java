/*
 * Shows campuses near the user on a map. Once location permissions are granted, the map's location
 * layer triggers a single high-accuracy fix, and that fix starts a keyword POI search within 10 km
 * of the user. Search results fill the count text, the list and one marker per result. Tapping a
 * row, or receiving a sticky LatLonPointEvent, adds a titled marker, centres the map on it and
 * replaces the list with a detail panel. The user's fix (mLatitude/mLongitude) and the selected
 * point (latitude2/longitude2) are shared fields that the navigation button later reads. Order
 * matters: initMap must run before setUpMap, and a fix must exist before any search runs.
 */
package com.welnefen.wdappteach.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.squareup.picasso.Picasso;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.MapAdapter;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.model.CityAreaModel;
import com.welnefen.wdappteach.model.ConsultModel;
import com.welnefen.wdappteach.model.LatLonPointEvent;
import com.welnefen.wdappteach.net.NetApi;
import com.welnefen.wdappteach.net.ResultSubscriber;
import com.welnefen.wdappteach.net.exception.ApiException;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the map's location source, the location client's listener, the POI search listener, the
 * marker click listener and the permission callback, so every asynchronous result comes back to
 * this one instance.
 */
public class SchoolMapActivity extends BaseActivity1 implements LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener, AMap.OnMarkerClickListener, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    String TAG = "SchoolMapActivity";
    @BindView(R.id.base_head_left_iv)
    ImageView baseHeadLeftIv;
    @BindView(R.id.base_head_center_title_tv)
    TextView baseHeadCenterTitleTv;
    @BindView(R.id.base_head_right_course_tv)
    TextView baseHeadRightCourseTv;
    @BindView(R.id.map_num_tv)
    TextView mapNumTv;
    @BindView(R.id.map_lv)
    ListView mListView;
    @BindView(R.id.choose_map_iv)
    ImageView chooseMapIv;
    @BindView(R.id.choose_map_title)
    TextView chooseMapTitle;
    @BindView(R.id.choose_map_address_tv)
    TextView chooseMapAddressTv;
    @BindView(R.id.choose_map_range)
    TextView chooseMapRange;
    @BindView(R.id.choose_map_rel)
    RelativeLayout chooseMapRel;
    @BindView(R.id.choose_map_address_iv)
    ImageView chooseMapAddressIv;
    @BindView(R.id.two_button_ll)
    LinearLayout twoButtonll;
    @BindView(R.id.navigation_ll)
    LinearLayout navigationLl;
    @BindView(R.id.phone_ll)
    LinearLayout phoneLl;
    /**
     * Stays null until initMap runs, which happens only after permissions are granted.
     */
    private AMap aMap = null;
    private MapView mapView = null;
    /**
     * Set by activate and cleared by deactivate; while it is null, onLocationChanged ignores
     * incoming fixes.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and nulled in deactivate, so each activation after a deactivate
     * builds a fresh client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private PoiResult poiResult;
    private PoiSearch poiSearch;
    /**
     * Kept so that onPoiSearched can drop results that belong to an earlier query object.
     */
    private PoiSearch.Query query;
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Replaced on every successful search; the adapter, the row click handler and the marker loop
     * all read this same list.
     */
    private ArrayList<PoiItem> poiItems;
    private UiSettings mUiSettings;
    private MarkerOptions markerOption;
    private MarkerOptions markerOption1;
    /**
     * Null until the first successful fix; doSearchQuery and showLatLonPoint both check it before
     * using the user's position.
     */
    private LatLonPoint myLocationPoint;
    private LatLonPoint poiPoint;
    private LatLonPoint cityAreaPoint;
    /**
     * Inflated once in initData from R.layout.overlay; overlayText points at its text view.
     */
    private View overlay;
    private TextView overlayText;
    /**
     * Stay 0.0 until a fix arrives, and are sent as the start point to the navigation screen.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Hold the most recently selected destination; a list tap and a LatLonPointEvent both write
     * them, and the last writer wins.
     */
    private double latitude2;
    private double longitude2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_map;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        baseHeadCenterTitleTv.setText("附近校区");
        baseHeadRightCourseTv.setText("列表");
        // Stays hidden until a location fix succeeds, so the list screen cannot be opened before
        // any search has run.
        baseHeadRightCourseTv.setVisibility(View.GONE);

        mapView = (MapView) findViewById(R.id.mapView);
        // The MapView must receive the saved state before getMap is called in initMap.
        mapView.onCreate(savedInstanceState);


        overlay = View.inflate(this, R.layout.overlay, null);
        overlayText = (TextView) overlay.findViewById(R.id.overlay_tv);
        //动态权限申请
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE};
        // If all four permissions are already held, the map is set up at once; otherwise they are
        // requested with code 0, and initMap runs later from onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            LogUtil.d(TAG, "已获取所有权限");
            initMap();
        } else {
            EasyPermissions.requestPermissions(this, "使用地图需要权限，请点击确定允许权限", 0, perms);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The results are forwarded to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.d(TAG, "获取成功的权限" + perms);
        initMap();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.d(TAG, "获取失败的权限" + perms.toString());
        // The settings dialog is shown only for permanently denied permissions; after an ordinary
        // denial nothing happens and the map stays uninitialised.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("请去设置界面开启位置权限")
                    .build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initMap() {
        // Guarded so that a second call does not fetch the map or register the marker listener
        // again; setUpMap still runs on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            XLog.d(TAG, "开始添加UIsettings");
            aMap.setOnMarkerClickListener(this);// 添加点击marker监听事件
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setScaleControlsEnabled(true);
        }
        setUpMap();
    }


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering this as the location source means enabling the location layer below makes
        // the map call activate, which starts the location client.
        aMap.setLocationSource(this);// 设置定位监听
        mUiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 定位一次，且将视角移动到地图中心点。
    }


    /**
     * 定位回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 marks a successful fix; any other code is only logged.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // Forwarding the fix to the map's listener is what draws the user's position on
                // the map.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                mLatitude = amapLocation.getLatitude();
                mLongitude = amapLocation.getLongitude();
                LogUtil.d(TAG, "测试定位经纬度--经度=" + mLongitude + "--纬度=" + mLatitude);
                // Stored as a LatLonPoint because the POI search bound needs that type.
                myLocationPoint = new LatLonPoint(mLatitude, mLongitude);
                LogUtil.d(TAG, "定位成功");
                baseHeadRightCourseTv.setVisibility(View.VISIBLE);

                // Every successful fix starts a fresh first-page search centred on the new
                // position.
                doSearchQuery();
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtil.d(TAG, errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is built only when none exists, so repeated activate calls without a
        // deactivate reuse the running client.
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置为单次定位
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            // 开始定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore any fix that arrives after
        // deactivation.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Each search starts from page 0, and only page 0 is ever requested, so at most 10 results
        // are shown.
        currentPage = 0;
        // The type and city are left empty, so the results are limited only by the circular bound
        // set below.
        query = new PoiSearch.Query("示例教育", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        // Without a fix there is no centre for the bound, so no search is sent.
        if (myLocationPoint != null) {
            try {
                poiSearch = new PoiSearch(this, query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            poiSearch.setOnPoiSearchListener(this);
            // Searches within a 10000-metre radius of the fix; the true flag asks for the results
            // sorted by distance.
            poiSearch.setBound(new PoiSearch.SearchBound(myLocationPoint, 10000, true));
            // Runs asynchronously; the results arrive in onPoiSearched.
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public boolean onMarkerClick(
            Marker arg0) {
        // Returning false leaves the map's default marker click behaviour in place.
        return false;
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {
    }

    /**
     * 展示Listview
     */
    private void initListView() {
        // A new adapter is built for each successful search, wrapping the current poiItems.
        MapAdapter adapter = new MapAdapter(this, poiItems);
        LogUtil.d(TAG, "Listview的初始化" + poiItems.toString());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // The position indexes into poiItems as it is when the tap happens.
                String title = poiItems.get(position).getTitle();
                String address = poiItems.get(position).getSnippet();
                // Stored as the destination that the navigation button later sends.
                poiPoint = poiItems.get(position).getLatLonPoint();
                latitude2 = poiPoint.getLatitude();
                longitude2 = poiPoint.getLongitude();
                LatLng latLng = new LatLng(latitude2, longitude2);

                markerOption = new MarkerOptions().icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.map)).position(latLng).title(title).snippet(address)
                        .draggable(true);

                // Each tap adds another marker; markers from earlier taps and from the search
                // remain on the map.
                aMap.addMarker(markerOption).showInfoWindow();
                // 将地图移动到定位点
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                // 设置地址显示
                chooseMapAddressTv.setText(address);
                // Shows the POI's distance from the search centre in metres, e.g. a distance of
                // 1250 is shown as "1250m".
                chooseMapRange.setText(poiItems.get(position).getDistance() + "m");
                chooseMapTitle.setText(title);
                List<Photo> photos = poiItems.get(position).getPhotos();
                // Only the first photo is loaded.
                if (photos.size() != 0) {
                    Picasso.with(context).load(photos.get(0).getUrl()).into(chooseMapAddressIv);
                } else {
                    chooseMapAddressIv.setImageDrawable(null);
                }

                // Switches from the result list to the detail panel with the navigation and phone
                // buttons.
                mListView.setVisibility(View.GONE);
                chooseMapRel.setVisibility(View.VISIBLE);
                twoButtonll.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at that
     * size, then renders it through the drawing cache into the Bitmap it returns.
     */
    private Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(bitmap);

        return bmp;
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates while the screen is not in the foreground.
        deactivate();
        // Removing the sticky event keeps a selection that has already been shown from being
        // delivered again when onStart registers.
        LatLonPointEvent latLonPointEvent = EventBus.getDefault().getStickyEvent(LatLonPointEvent.class);
        if (latLonPointEvent != null) {
            EventBus.getDefault().removeStickyEvent(latLonPointEvent);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState
    (Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client may already be null here, because onPause calls deactivate.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        XLog.d(TAG, "注册eventbus");
        // Registering delivers any pending sticky LatLonPointEvent straight away, on the main
        // thread, to onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so events are received only while the activity
        // is started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPoiSearched
            (PoiResult result, int rcode) {
        // Only result code CODE_AMAP_SUCCESS is handled. Any other code leaves the list, count and markers
        // unchanged and shows no message.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results whose query is not the latest one stored in query are ignored.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();
                    LogUtil.d(TAG, "取得第一页的poiitem数据，页数从数字0开始");
                    LogUtil.d(TAG, "搜索的list----" + poiItems.toString());
                    if (poiItems != null && poiItems.size() > 0) {
                        mapNumTv.setText("共找到“示例教育”相关" + poiItems.size() + "条");
                        initListView();
                        LogUtil.d(TAG, "添加覆盖物之前" + poiItems.size());
                        // Adds one untitled marker per result at its coordinates; the detail
                        // fields are filled only on a row tap.
                        UiUtil.runOnThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < poiItems.size(); i++) {
                                    LatLng latLonPoint = new LatLng(poiItems.get(i).getLatLonPoint().getLatitude(), poiItems.get(i).getLatLonPoint().getLongitude());
                                    addMarkersToMap(latLonPoint);
                                }
                            }
                        });

                    } else {
                        UiUtil.showSingleToast(context, "你所在的地方附近无校区");
                        mapNumTv.setText("共找到“示例教育”相关0条");
                    }

                }
            } else {
                // A success code with a null result or a null query is also reported as having no
                // campus nearby.
                UiUtil.showSingleToast(context, "你所在的地方附近无校区");
            }
        }
    }

    /**
     * These markers carry no title or snippet, and each call overwrites markerOption.
     */
    private void addMarkersToMap(LatLng latLonPoint) {
        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory
                .fromResource(R.drawable.map)).position(latLonPoint).draggable(true);
        aMap.addMarker(markerOption);

    }

    @OnClick({R.id.base_head_left_iv, R.id.base_head_right_course_tv, R.id.navigation_ll, R.id.phone_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_head_left_iv:
                finish();
                break;
            // Opens the list screen, which becomes reachable only after a fix has made this button
            // visible.
            case R.id.base_head_right_course_tv:
                startActivity(new Intent(this, SchoolMapListActivity.class));
                break;
            case R.id.navigation_ll:
                // Passes both points as doubles; if no fix or no selection has happened yet, the
                // missing pair is sent as 0.0, 0.0.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude1", mLatitude);
                bundle.putDouble("longitude1", mLongitude);
                bundle.putDouble("latitude2", latitude2);
                bundle.putDouble("longitude2", longitude2);
                intent.putExtras(bundle);
                LogUtil.d(TAG + mLatitude + "--1----" + mLongitude);
                LogUtil.d(TAG + latitude2 + "--2----" + longitude2);
                intent.setClass(this, MapNaviActivity.class);
                startActivity(intent);
                break;
            case R.id.phone_ll:
                // The consult number is fetched from the server on every tap; an empty number is
                // silently ignored.
                NetApi.getInstance().getConsultPhone().subscribe(new ResultSubscriber<ConsultModel>() {
                    @Override
                    public void onNext(ConsultModel consult) {
                        super.onNext(consult);
                        String phoneNum = consult.getPhoneNum();
                        if (!TextUtils.isEmpty(phoneNum)) {
                            UiUtil.dialConsult(SchoolMapActivity.this,phoneNum);

                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Failures are only logged and the user gets no feedback.
                        XLog.d(SchoolMapActivity.this.TAG, "----fail---" + e.getDisplayMessage());
                    }
                });
                break;
        }
    }

    /**
     * Because the subscription is sticky, an event posted before this activity registered is still
     * delivered when registration happens in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LatLonPointEvent mLocationEvent) {
        CityAreaModel cityAreaModel = mLocationEvent.getCityAreaModel();
        XLog.d("LatLonPointEvent", cityAreaModel.toString());
        showLatLonPoint(cityAreaModel);

    }

    /**
     * Mirrors the list row tap, but the data comes from a CityAreaModel supplied by the event.
     */
    private void showLatLonPoint(CityAreaModel cityAreaModel) {
        String title = cityAreaModel.getTitle();
        String address = cityAreaModel.getAddress();
        cityAreaPoint = cityAreaModel.getLatLonPoint();

        latitude2 = cityAreaPoint.getLatitude();
        longitude2 = cityAreaPoint.getLongitude();
        LatLng latLng = new LatLng(latitude2, longitude2);

        markerOption1 = new MarkerOptions().icon(BitmapDescriptorFactory
                .fromResource(R.drawable.map)).position(latLng).title(title).snippet(address)
                .draggable(true);

        aMap.addMarker(markerOption1).showInfoWindow();
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        chooseMapAddressTv.setText(address);
        // The model carries no distance, so a straight-line distance in metres is computed from
        // the user's fix; the float prints with a decimal, e.g. "1523.4m". Without a fix the field
        // is left blank.
        if (myLocationPoint != null) {
            float distance = AMapUtils.calculateLineDistance(new LatLng(mLatitude, mLongitude), latLng);
            chooseMapRange.setText(distance + "m");
        } else {
            chooseMapRange.setText("");
        }
        chooseMapTitle.setText(title);
        List<Photo> photos = cityAreaModel.getPhotos();
        // As with the list tap, only the first photo is shown.
        if (photos.size() != 0) {
            Picasso.with(context).load(photos.get(0).getUrl()).into(chooseMapAddressIv);
        } else {
            chooseMapAddressIv.setImageDrawable(null);
        }

        // As with a row tap, the list is hidden and the detail panel with its buttons is shown.
        mListView.setVisibility(View.GONE);
        chooseMapRel.setVisibility(View.VISIBLE);
        twoButtonll.setVisibility(View.VISIBLE);
    }

}
