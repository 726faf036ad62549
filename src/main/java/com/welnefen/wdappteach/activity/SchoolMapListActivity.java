/*
 * The screen runs as a chain of asynchronous map-service callbacks. initData starts a location
 * request; onLocationChanged stores the city and starts a district query; onDistrictSearched fills
 * areaList and then starts the POI query; onPoiSearched builds the left-hand list. The fields
 * city, areaList, poiItems and cityAreaInfos carry data between these steps, so each step depends
 * on the previous one having stored its result. setSubList filters poiItems by district name for
 * the right-hand list each time a district is chosen.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.MapListAdapter1;
import com.welnefen.wdappteach.adapter.MapListAdapter2;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.model.CityAreaInfo;
import com.welnefen.wdappteach.model.CityAreaModel;
import com.welnefen.wdappteach.model.LatLonPointEvent;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Locates the device once, then fetches the city's sub-districts and searches keyword POIs in it.
 * The left list shows districts with at least one match, the right list shows the matches in the
 * selected district. Tapping a match posts a sticky LatLonPointEvent and closes the screen.
 */
public class SchoolMapListActivity extends BaseActivity1 implements
		AMapLocationListener, DistrictSearch.OnDistrictSearchListener,
		PoiSearch.OnPoiSearchListener {


	/**
	 * Set in onLocationChanged. It is used as the keyword for the district search and as the city
	 * limit for the POI query.
	 */
	private String city;
	/**
	 * The districts from areaList that matched at least one POI, in areaList order. Row positions
	 * in maplist1 index into this list.
	 */
	private ArrayList<CityAreaInfo> cityAreaInfos;
	public AMapLocationClientOption mLocationOption = null;
	private AMapLocationClient mlocationClient;
	/**
	 * Every sub-district of the located city, filled in onDistrictSearched. It is created in
	 * initData, so it is empty rather than null when the district search fails.
	 */
	private ArrayList<CityAreaInfo> areaList;
	private PoiSearch poiSearch;
	/**
	 * Only the first page of POI results, at most 50 items.
	 */
	private ArrayList<PoiItem> poiItems;
	/**
	 * Kept so onPoiSearched can discard results whose query is not equal to this one.
	 */
	private PoiSearch.Query query;
	@BindView(R.id.maplist1)
	ListView maplist1;
	@BindView(R.id.maplist2)
	ListView maplist2;
	@BindView(R.id.base_head1_left_iv)
	ImageView baseHead1LeftIv;
	@BindView(R.id.base_head1_center_title_tv)
	TextView baseHead1CenterTitleTv;
	private PoiResult poiResult;


	@Override
	public int getLayoutId() {
		return R.layout.activity_school_maplist;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		areaList = new ArrayList<>();
		baseHead1CenterTitleTv.setText("身边校区");
		try {
			mlocationClient = new AMapLocationClient(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Battery_Saving mode together with once-location means a single fix is requested, so the
		// chain runs only once per screen.
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setNeedAddress(true);
		mlocationClient.setLocationListener(this);
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		// 只定位一次
		mLocationOption.setOnceLocation(true);
		mlocationClient.setLocationOption(mLocationOption);
		XLog.d(TAG, "开始定位", new Object[0]);
		// The fix arrives in onLocationChanged through the listener registered above.
		mlocationClient.startLocation();
	}


	@Override
	public void setListener() {

	}

	@OnClick(R.id.base_head1_left_iv)
	public void onClick() {
		finish();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			XLog.d(TAG, "错误码" + amapLocation.getErrorCode(), new Object[0]);
			// An error code of 0 means success. Any other code is only logged, the chain stops
			// there, and both lists stay without adapters.
			if (amapLocation.getErrorCode() == 0) {
				XLog.d(TAG, "获取的纬度" + amapLocation.getLatitude(), new Object[0]);
				amapLocation.getLocationType();
				amapLocation.getLatitude();
				amapLocation.getLongitude();
				amapLocation.getAccuracy();
				amapLocation.getAddress();
				// The city name alone drives everything that follows.
				city = amapLocation.getCity();
				XLog.d(TAG, "定位的城市" + city, new Object[0]);
				XLog.d(TAG, "定位的城市" + amapLocation.getCity(), new Object[0]);
				getCityDistrictResult();

			} else {
				XLog.d(TAG, "AmapError", "location Error, ErrCode:"
						+ amapLocation.getErrorCode() + ", errInfo:"
						+ amapLocation.getErrorInfo());

			}
		}

	}

	/**
	 * 查询定位城市的下级行政区
	 */
	private void getCityDistrictResult() {

		DistrictSearch districtSearch = null;
		try {
			districtSearch = new DistrictSearch(this);
		} catch (AMapException e) {
			e.printStackTrace();
		}
		DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
		// The city name is the keyword. The reply is read as a list whose first entry holds the
		// city's sub-districts.
		districtSearchQuery.setKeywords(city);
		districtSearch.setQuery(districtSearchQuery);
		districtSearch.setOnDistrictSearchListener(this);
		// Asynchronous; the reply comes to onDistrictSearched.
		districtSearch.searchDistrictAnsy();
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}


	@Override
	public void onDistrictSearched(DistrictResult districtResult) {
		ArrayList<DistrictItem> cityList = new ArrayList<>();
        // If districtResult is null or reports an error, areaList stays empty but the POI search
        // below still runs. onPoiSearched then matches no district, and the left list is shown
        // empty.
        if (districtResult != null) {
            // 获取AMapException信息。
            AMapException aMapException = districtResult.getAMapException();
            if (aMapException.getErrorCode() == AMapException.CODE_AMAP_SUCCESS) {
                // 存储行政区划，包括下级城市信息。
                List<DistrictItem> districtList = districtResult.getDistrict();
				XLog.d(TAG, "获取行政区划数据list"+ districtList.toString(), new Object[0]);
				XLog.d(TAG, "获取行政区划数据list.size"+ districtList.size(), new Object[0]);
                // 获取第一层下属行政区划信息。
                List<DistrictItem> districtList2 = districtList.get(0).getSubDistrict();
                for (DistrictItem subdis : districtList2) {
					CityAreaInfo areaInfo = new CityAreaInfo();
					String subName = subdis.getName();
					String sSameOne = subdis.getAdcode();
					areaInfo.setAreaCode(sSameOne);
					areaInfo.setAreaName(subName);
					areaList.add(areaInfo);
					XLog.d(TAG, "获取的下级区域list"+ subName + sSameOne, new Object[0]);
                }
				XLog.d(TAG, "获取的下级区域list"+ areaList.toString(), new Object[0]);
            } else {
				XLog.d(TAG, "获取行政区划数据错误"+ districtResult.getAMapException().getErrorCode(), new Object[0]);
            }
        }
		// The POI results are sorted into these districts, so the POI search waits for them.
		doSearchQuery(city);
    }

	/**
	 * 在城市内按关键字搜索校区 POI
	 */
	protected void doSearchQuery(String city) {
		// Searches by keyword with no category, restricted to the city. Together with page size 50
		// and page 0, at most 50 matches are considered.
		query = new PoiSearch.Query("仁和会计", "", city);
		query.setPageSize(50);
		query.setPageNum(0);
		try {
			poiSearch = new PoiSearch(this, query);
		} catch (AMapException e) {
			e.printStackTrace();
		}
		poiSearch.setOnPoiSearchListener(this);
		// Asynchronous; the reply comes to onPoiSearched.
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Non-success codes, null results and results for another query are ignored, and nothing
		// is shown.
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getQuery() != null) {
				if (result.getQuery().equals(query)) {
					poiResult = result;
					poiItems = poiResult.getPois();

					LogUtil.d(TAG, "取得第一页的poiitem数据，页数从数字0开始");
					LogUtil.d(TAG, "搜索的list----"+ poiItems.toString());
					// Rebuilt on each accepted result, so districts from an earlier result do not
					// carry over.
					cityAreaInfos = new ArrayList<>();
					if (poiItems != null && poiItems.size() > 0) {
						// 只保留至少有一个校区的下级区域
						for (int i = 0; i < areaList.size(); i++) {
							// The info object is added only when some POI's adName equals the
							// district name. The break stops after the first match, so each
							// district is added at most once. Example: areaList [A, B, C] with
							// POIs in C, A, C gives cityAreaInfos [A, C].
							CityAreaInfo areaInfo = new CityAreaInfo();
							for (int j = 0; j < poiItems.size(); j++) {//遍历返回来的poiitem，获取所在的地区的名称
								if (TextUtils.equals(areaList.get(i).getAreaName(), poiItems.get(j).getAdName())) {
									areaInfo.setAreaName(areaList.get(i).getAreaName());
									areaInfo.setAreaCode(areaList.get(i).getAreaCode());
									cityAreaInfos.add(areaInfo);
									break;
								}
							}
						}
						initListView();
					} else {
						// When no POI came back, only a toast is shown and neither list gets an
						// adapter.
						ToastUtils.showLong("所在城市没校区");
					}


				}
			} else {

			}
		} else {

		}
	}

	private void initListView() {
		// The adapter is set before the empty check, so an empty result still replaces the
		// previous list contents.
		final MapListAdapter1 mapListAdapter1 = new MapListAdapter1(SchoolMapListActivity.this,cityAreaInfos);
		maplist1.setAdapter(mapListAdapter1);
		// With no matching district there is nothing to preselect and the right list is left
		// unchanged.
		if (cityAreaInfos.isEmpty()) {
			return;
		}
		String ads = cityAreaInfos.get(0).getAreaName();
		// The first district is highlighted and its schools are shown right away, so the right
		// list is never blank after a successful search.
		mapListAdapter1.setSelectItem(0);
		setSubList(0,ads);

		maplist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The same cityAreaInfos backs the adapter, so position indexes it directly.
				// notifyDataSetChanged redraws the highlight.
				mapListAdapter1.setSelectItem(position);
				mapListAdapter1.notifyDataSetChanged();
				String ads = cityAreaInfos.get(position).getAreaName();
				setSubList(position,ads);
			}
		});
	}

	private void setSubList(int position,String areaName) {
		final ArrayList<CityAreaModel> data = new ArrayList<>();
		// Uses the same name-equality rule as onPoiSearched, so every listed district yields at
		// least one row here.
		for (int i = 0; i < poiItems.size(); i++) {
			// A model is built for every POI but added only when it matches.
			CityAreaModel cityAreaModel = new CityAreaModel();
			if (TextUtils.equals(areaName, poiItems.get(i).getAdName())) {
				cityAreaModel.setTitle(poiItems.get(i).getTitle());
				cityAreaModel.setAddress(poiItems.get(i).getSnippet());
				cityAreaModel.setTel(poiItems.get(i).getTel());
				cityAreaModel.setLatLonPoint(poiItems.get(i).getLatLonPoint());
				cityAreaModel.setDistance(poiItems.get(i).getDistance());
				cityAreaModel.setPhotos(poiItems.get(i).getPhotos());
						data.add(cityAreaModel);
			}
		}
		XLog.d(TAG, "处理后的data————"+ data.toString(), new Object[0]);
		// A new adapter replaces the previous one on each district change. It receives the
		// district's position and name as well.
		MapListAdapter2 mapListAdapter2 = new MapListAdapter2(SchoolMapListActivity.this,data,position,areaName);
		maplist2.setAdapter(mapListAdapter2);
		maplist2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// This position indexes the filtered data list, not poiItems.
				CityAreaModel cityAreaModel = data.get(position);
				// A sticky post keeps the most recent event of this type for subscribers that
				// register later, so the screen that receives it can still read it after this one
				// closes.
				EventBus.getDefault().postSticky(new LatLonPointEvent(cityAreaModel));
				XLog.d("LatLonPointEvent前一页面", cityAreaModel.getAddress(), new Object[0]);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any pending request before releasing the client.
		mlocationClient.stopLocation();
		mlocationClient.onDestroy();
	}
}
