/*
 * Loads the teacher's workbench app sections for a role from the server, shows them in a sectioned
 * list, and keeps a per-role "recent apps" grid of at most four entries in a local greenDAO table.
 * Each load runs through requestTags: onNext turns the reply into WorkAppInfo sections and saves
 * the role, and onCompleted then refreshes the header and banner, the list adapter and the recent
 * grid, in that order. Tapping an app either opens a native screen chosen by its sid or opens a
 * web page. That page's link first has its {token} and {subject} placeholders filled from
 * preferences. For some web pages a one-shot location fix is needed first: the target URL is kept
 * in newUrl, and onLocationChanged appends the coordinates to it before opening the page. The
 * subject popup saves the chosen subject's id and name in preferences, and these feed the
 * {subject} placeholder and the title shown when the fragment becomes visible again.
 */
package com.welnefen.wdappteach.fragment1;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.rhcommon.utils.SPUtils;
import com.common.rhwork.activity.LectureOneActivity;
import com.common.rhwork.activity.PracticalCompletionActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.welnefen.wdappteach.MyApp;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.AppHomeworkActivity;
import com.welnefen.wdappteach.activity.AppPracticeOnClassActivity;
import com.welnefen.wdappteach.activity.ChangeApplyActivity;
import com.welnefen.wdappteach.activity.CourseListSearchActivity;
import com.welnefen.wdappteach.activity.CourseTimeActivity;
import com.welnefen.wdappteach.activity.EndClassActivity;
import com.welnefen.wdappteach.activity.MoningNightClassesActivity;
import com.welnefen.wdappteach.activity.PreachSignActivity;
import com.welnefen.wdappteach.activity.PreachTimeActivity;
import com.welnefen.wdappteach.activity.QadActivity;
import com.welnefen.wdappteach.activity.SchoolMapActivity;
import com.welnefen.wdappteach.activity.SignAgainActivity;
import com.welnefen.wdappteach.activity.StudentAppraiseActivity;
import com.welnefen.wdappteach.activity.TopicManagerActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.adapter.RecentAppAdapter;
import com.welnefen.wdappteach.adapter.WorkAppAdapter;
import com.welnefen.wdappteach.adapter.WorkAppInfo;
import com.welnefen.wdappteach.bean.RecentUsedAppMode;
import com.welnefen.wdappteach.bean.RecentUsedAppModeDao;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.library.router.Router;
import com.welnefen.wdappteach.model.WorkAppModel;
import com.welnefen.wdappteach.net.NetApi;
import com.welnefen.wdappteach.net.ResultSubscriber;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.net.exception.ApiException;
import com.welnefen.wdappteach.ui.CoursePopuWin;
import com.welnefen.wdappteach.ui.RhDialogHelper;
import com.welnefen.wdappteach.utils.ACache;
import com.welnefen.wdappteach.utils.JumpUtil;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 老师工作台页面
 */
public class WorkFragment extends WdBaseFragment implements AMapLocationListener {
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;
    /**
     * Log tag shared by every log call in this fragment.
     */
    private static String TAG = "WorkFragment";
    @BindView(R.id.work_lv)
    ListView mListView;
    @BindView(R.id.work_rel)
    LinearLayout workEmptyRel;
    @BindView(R.id.null_tv)
    TextView nullTv;
    @BindView(R.id.tv_home_frg_top_left)
    TextView tvHomeFrgTopLeft;
    @BindView(R.id.tv_home_frg_banner_btn)
    TextView tvBannerBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_home_frg_banner_content)
    TextView tvBannerContent;
    @BindView(R.id.ll_to_get_plan_student)
    LinearLayout llBannerPlanContainer;
    @BindView(R.id.ll_top_left_container)
    LinearLayout llTopLeftContainer;
    @BindView(R.id.retry_connect_net)
    LinearLayout retryConnectNet;
    @BindView(R.id.rcv_home_frg_top_recent_app)
    RecyclerView rcvRecentApp;
    /**
     * Title shown when the fragment becomes visible again; it is read from the preference that the
     * subject popup writes.
     */
    private String subjectName;
    /**
     * Teacher id sent with every workbench request; it is reloaded from preferences in initData
     * and in onResume.
     */
    private String teacherid;
    private WorkAppAdapter workAppAdapter;
    /**
     * Sections built by the latest successful requestTags reply; the list adapter and JumpUtil
     * both index into this list by section and position.
     */
    private ArrayList<WorkAppInfo> workList;
    /**
     * Latest server reply; initTopAndBannerView, initRecentAppData and the banner button all read
     * role, switch and banner data from it.
     */
    private WorkAppModel mWorkAppModel;
    private boolean isStopTurning;
    /**
     * Role sent to the server; 2 is shown as the assisting teacher and any other value as the
     * lecturing teacher, and 0 is replaced by 1 before use.
     */
    private int mRoleType;
    private View topLeftView;
    private CustomPopWindow topLeftPopWindow;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Target URL of the most recent app tap; onLocationChanged reads it, so it must be set before
     * doTrainOrEmployeeWithGps starts a location request.
     */
    private String newUrl = "";
    private RhDialogHelper rhDialogHelper;
    /**
     * Latitude and longitude of the last successful fix, formatted with six decimals; they stay
     * empty until a fix arrives.
     */
    private String mLatitude = "";
    private String mLongitude = "";
    /**
     * Set from the reply's ischange flag; when false, tapping the top-left role label does
     * nothing.
     */
    private boolean isCanChangeRole;
    /**
     * Selects which partition of the recent-apps table is read and written, tagged
     * teacherTypeAssist or teacherTypeNormal; it is derived from the reply's role in
     * initRecentAppData.
     */
    private boolean isAssistTeacher = false;
    private RecentAppAdapter recentAppAdapter;
    /**
     * DAO for the recent-apps table; it is assigned in initRecentApp, which must run before any
     * reply reaches initRecentAppData.
     */
    private RecentUsedAppModeDao usedAppModeDao;
    private ACache aCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    public void setListener() {

    }

    /**
     * On each resume, reloads the teacher id and refreshes the workbench. With no network it shows
     * only the retry view. After a logout the saved role is reset to 1 and the current role is
     * read back from it before the request.
     */
    @Override
    public void onResume() {
        super.onResume();
        teacherid = SPUtils.getString(context, "teacher_id");
        String token = SPUtils.getString(context, "token");
        LogUtils.d(TAG,"-onResume--hasToken--"+!TextUtils.isEmpty(token));
        if (!NetworkUtils.isConnected(getContext())) {
            mListView.setVisibility(View.GONE);
            nullTv.setVisibility(View.GONE);
            retryConnectNet.setVisibility(View.VISIBLE);
        } else {
            // The haveLogout flag is cleared here so the role reset happens once per logout.
            if (SPUtils.getBoolean(getActivity(), "haveLogout")) {
                SPUtils.save(getActivity(), "haveLogout", false);
                SPUtils.save(getActivity(), "teacherRole", 1);
                mRoleType = SPUtils.getInt(getActivity(), "teacherRole");
            }
            requestTags(mRoleType);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    public static WorkFragment newInstance() {
        return new WorkFragment();
    }

    /**
     * Startup order matters: the role is resolved from preferences first, the popup and subject
     * data are prepared next, and initRecentApp must set up the DAO and adapter before the first
     * reply reaches initRecentAppData in onCompleted.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //第一次进入工作台菜单默认是授课老师
        teacherid = SPUtils.getString(context, "teacher_id");
        if (SPUtils.getBoolean(getActivity(), "haveLogout")) {
            SPUtils.save(getActivity(), "haveLogout", false);
            SPUtils.save(getActivity(), "teacherRole", 1);
        }
        mRoleType = SPUtils.getInt(getActivity(), "teacherRole");
        LogUtils.d(TAG, "teacherid=" + teacherid);
        // A stored role of 0 is treated as the lecturing role, so the first request always sends 1
        // or the saved nonzero role.
        if (mRoleType == 0) {
            //老师角色返回异常时按照默认就是授课去展示
            mRoleType = 1;
        }

        initTopLeftPopWindow();
        getCoursePopuWinData();//获取年级科目数据

        // Retry hides its own view and repeats the request with the current role; onError shows it
        // again if the request fails.
        retryConnectNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("测试retry");
                retryConnectNet.setVisibility(View.GONE);
                requestTags(mRoleType);
            }
        });
        requestTags(mRoleType);
        initRecentApp();
    }

    /**
     * Builds the role-switch popup once. Its two items request role 2 and role 1 and then close
     * the popup. The reply's role, saved in requestTags, then becomes the current role.
     */
    private void initTopLeftPopWindow() {
        topLeftView = LayoutInflater.from(context).inflate(R.layout.pop_layout_home_frg_top, null, false);
        topLeftView.findViewById(R.id.tv_teacher_jiaofu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTags(2);
                if (topLeftPopWindow != null) {
                    topLeftPopWindow.dissmiss();
                }
            }
        });
        topLeftView.findViewById(R.id.tv_teacher_shouke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTags(1);
                if (topLeftPopWindow != null) {
                    topLeftPopWindow.dissmiss();
                }
            }
        });

        topLeftPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(topLeftView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create();
    }

    /**
     * 初始化最近使用模块
     */
    private void initRecentApp() {
        // A four-column grid fits the at most four recent apps kept per role.
        recentAppAdapter = new RecentAppAdapter(getActivity());
        rcvRecentApp.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rcvRecentApp.setAdapter(recentAppAdapter);
        usedAppModeDao = MyApp.getInstance().getDaoSession().getRecentUsedAppModeDao();
        // A tap on a recent app repeats the launch logic for that app, and then re-records it so
        // that it moves to the front of the recent list.
        recentAppAdapter.setOnItemClickListener(new RecentAppAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecentUsedAppMode mode) {
                String lKink = mode.getLink();
                String sID = mode.getSid().toString();
                String lName = mode.getName();
                LogUtil.d(TAG,"应用title--"+lName+"---id--"+sID+"--url地址--"+lKink);
                boolean isH5pg = false;
                // A non-empty link means a web app. The token and subject id replace the {token}
                // and {subject} placeholders; for example, "…/a?t={token}" with token "abc"
                // becomes "…/a?t=abc".
                if(!TextUtils.isEmpty(lKink.trim())){
                    String[][] holderAndValues={{"\\{token\\}",getToken()},{"\\{subject\\}",getSubjectId()}};
                    newUrl = replaceUrl(lKink,holderAndValues);
                    LogUtil.d(TAG,"新的url地址----"+newUrl);
                    // The sids 100210, 100213 and 100214 set the flag that openWebViewUi passes as
                    // cancel_pull_to_refresh_web.
                    switch (sID){
                        case "100210":
                        case "100213":
                        case "100214":
                            isH5pg = true;
                            break;
                    }
                    // Training and personnel pages need coordinates, so newUrl is saved first and
                    // the page opens later from onLocationChanged. The coupon and QR-code pages
                    // get the username appended as a phone query parameter instead.
                    if(newUrl.contains(NetConstant.TRAIN__PLUGIN_URL())||
                            newUrl.contains(NetConstant.PERSON___PLUGIN_URL())){
                        //需要定位的页面
                        showLoginDialog("定位中");
                        doTrainOrEmployeeWithGps();
                    }else if(newUrl.contains(NetConstant.COUPON_PLUGIN_URL())||
                            newUrl.contains(NetConstant.QRCODE_PLUGIN_URL())){
                        //URL需追加username参数
                        String userName = SPUtils.getString(context,"username");
                        openWebViewUi(newUrl+"?phone="+userName,false);
                    }else{
                        openWebViewUi(newUrl,isH5pg);
                    }
                }else{
                    // An empty link means a native screen chosen by sid; an unknown sid only shows
                    // a "not yet open" toast, yet still gets recorded below.
                    switch (sID){
                        case "100201":
                            PreachSignActivity.start(getActivity());
                            break;//授课签到
                        case "100205"://课后作业
                            AppHomeworkActivity.start(getActivity());
                            break;
                        case "100202"://查看课表
                            CourseTimeActivity.start(getActivity());
                            break;
                        case "100203"://课时变动
                            CourseListSearchActivity.start(getActivity());
                            break;
                        case "100206"://课上练习
                            AppPracticeOnClassActivity.start(getActivity());
                            break;
                        case "100208"://早晚自习
                            MoningNightClassesActivity.start(getActivity());
                            break;
                        case "100209"://实操完成度
                            Router.newIntent()
                                    .from(context)
                                    .to(PracticalCompletionActivity.class)
                                    .launch();
                            break;
                        case "100211"://登录记录
                            PreachTimeActivity.start(getActivity());
                            break;
                        case "100212"://重新签到
                            SignAgainActivity.start(getActivity());
                            break;
                        case "100216"://学员评价
                            StudentAppraiseActivity.start(getActivity());
                            break;
                        case "100217"://质检
                            toQad();
                            break;
                        case "100218"://调课申请
                            ChangeApplyActivity.start(getActivity());
                            break;
                        case "100220"://下课
                            EndClassActivity.start(getActivity());
                            break;
                        case "100223"://讲义一
                            Router.newIntent()
                                    .from(context)
                                    .to(LectureOneActivity.class)
                                    .launch();
                            break;
                        case "10050":
                            startActivity(new Intent(getActivity(), SchoolMapActivity.class));
                            break;
                        default:
                            ToastUtils.showShort("此功能暂未开放，敬请关注");
                            break;
                    }
                }
                //构造RecentUsedAppMode对象并存入列表中
                RecentUsedAppMode recentMode = new RecentUsedAppMode();
                Long currentTime = System.currentTimeMillis();
                recentMode.setCurrentTime(currentTime);
                // The sid came from a Long via toString, so it parses back to the same value.
                recentMode.setSid(Long.valueOf(sID));
                recentMode.setLink(lKink);
                recentMode.setName(lName);
                recentMode.setPicUrl(mode.getPicUrl());
                recentMode.setTeacherType(isAssistTeacher?"teacherTypeAssist":"teacherTypeNormal");
                usedAppModeDao.insertOrReplace(recentMode);
                 // The role's records are read newest first. When there are more than four, the
                 // oldest one, which is the last in the list, is deleted from the table and from
                 // the list. Because each tap inserts at most one row, removing one row keeps the
                 // list at four.
                 List<RecentUsedAppMode> recentUsedAppModes = usedAppModeDao.queryBuilder().where(isAssistTeacher?RecentUsedAppModeDao.Properties.TeacherType.eq("teacherTypeAssist")
                         :RecentUsedAppModeDao.Properties.TeacherType.eq("teacherTypeNormal"))
                         .orderDesc(RecentUsedAppModeDao.Properties.CurrentTime).list();
                if(recentUsedAppModes.size()>4){
                    usedAppModeDao.delete(recentUsedAppModes.get(recentUsedAppModes.size()-1));
                    recentUsedAppModes.remove(recentUsedAppModes.get(recentUsedAppModes.size()-1));
                }
                recentAppAdapter.setData(recentUsedAppModes);
            }
        });
    }

    /**
     * Loads the saved recent apps for the role in the current reply, newest first, and hides the
     * grid when that role has none. It must run after onNext has set mWorkAppModel.
     */
    private void initRecentAppData() {
        isAssistTeacher = mWorkAppModel.getRole()==2;
        QueryBuilder<RecentUsedAppMode> appQueryBuilder =  usedAppModeDao.queryBuilder()
                .where(isAssistTeacher?RecentUsedAppModeDao.Properties.TeacherType.eq("teacherTypeAssist")
                        :RecentUsedAppModeDao.Properties.TeacherType.eq("teacherTypeNormal"));
        List<RecentUsedAppMode> recentUsedAppModes = appQueryBuilder.orderDesc(RecentUsedAppModeDao.Properties.CurrentTime).list();
        if(recentUsedAppModes.size()>0){
            recentAppAdapter.setData(recentUsedAppModes);
            rcvRecentApp.setVisibility(View.VISIBLE);
        }else {
            rcvRecentApp.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Adapter
     */
    private void initListAdapter() {
        // A new adapter is built on each successful load so the list reflects the latest workList.
        workAppAdapter = new WorkAppAdapter(context, workList, getActivity());
        mListView.setAdapter(workAppAdapter);
        // The empty view is hidden once there is a section.
        if (workList.size() > 0) {
            workEmptyRel.setVisibility(View.GONE);
        } else {
            workEmptyRel.setVisibility(View.VISIBLE);
        }
        workAppAdapter.setOnItemClickListener(new WorkAppAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int section,int position) {
                // JumpUtil decides what the tapped app opens and returns the URL that is stored in
                // newUrl. Its callbacks start the location flow, open the QA check, or record the
                // app in the recent list.
                newUrl = JumpUtil.jump(getActivity(), workList, section,position, new JumpUtil.CallBack() {
                    @Override
                    public void showLoading() {
                        showLoginDialog("定位中");
                        doTrainOrEmployeeWithGps();
                    }

                    @Override
                    public void toQadPage() {
                        toQad();
                    }

                    // Same recording rules as a recent-grid tap: keep the newest four for the
                    // current teacher type, then show the grid in case it was hidden because it
                    // was empty.
                    @Override
                    public void updataRecent(String sid, String link,String lName,String surl) {
                        //构造RecentUsedAppMode对象并存入列表中
                        RecentUsedAppMode recentMode = new RecentUsedAppMode();
                        Long currentTime = System.currentTimeMillis();
                        recentMode.setCurrentTime(currentTime);
                        recentMode.setSid(Long.valueOf(sid));
                        recentMode.setLink(link);
                        recentMode.setName(lName);
                        recentMode.setPicUrl(surl);
                        recentMode.setTeacherType(isAssistTeacher?"teacherTypeAssist":"teacherTypeNormal");
                        usedAppModeDao.insertOrReplace(recentMode);
                        List<RecentUsedAppMode> recentUsedAppModes = usedAppModeDao.queryBuilder().where(isAssistTeacher?RecentUsedAppModeDao.Properties.TeacherType.eq("teacherTypeAssist")
                                :RecentUsedAppModeDao.Properties.TeacherType.eq("teacherTypeNormal"))
                                .orderDesc(RecentUsedAppModeDao.Properties.CurrentTime).list();
                        if(recentUsedAppModes.size()>4){
                            usedAppModeDao.delete(recentUsedAppModes.get(recentUsedAppModes.size()-1));
                            recentUsedAppModes.remove(recentUsedAppModes.get(recentUsedAppModes.size()-1));
                        }
                        recentAppAdapter.setData(recentUsedAppModes);
                        rcvRecentApp.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Checks with the server that the logged-in username may use QA, sent as teachermobile. Only a
     * successful onNext opens QadActivity. The loading dialog shown in accept is closed on both
     * error and completion.
     */
    private void toQad() {
        String mUserName = SPUtils.getString(getContext(), "username");
        HashMap<String, String> map = new HashMap<>();
        map.put("teachermobile", mUserName);
        RemoteInvoke.createRemote(NetConstant.CHECK_QAD_PERMISSION(), map)
                .invoke(getActivity(), new RxResultCallback() {
                    @Override
                    public void accept() {
                        showLoginDialog("加载中");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addMyDisposable.
                        addMyDisposable(d);
                    }

                    @Override
                    public void onNext(Object data, String message) {
                        QadActivity.start(getActivity());
                    }

                    @Override
                    public void onError(Object data, String message) {
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    /**
     * 服务器获取老师工作台应用数据并封装到本地定义类WorkAppInfo
     * @param roleType:角色
     */
    private void requestTags(int roleType) {

        // Each reply replaces workList and mWorkAppModel completely. The views are rebuilt only in
        // onCompleted, so a failed request leaves the previous adapter in place and shows the
        // retry view.
        NetApi.getInstance().getWorkApp(teacherid, roleType)
                .subscribe(new ResultSubscriber<WorkAppModel>() {
                    @Override
                    public void onNext(WorkAppModel workAppModel) {
                        super.onNext(workAppModel);
                        mWorkAppModel = workAppModel;
                        // rhDialogHelper is only used when it has been set; otherwise the dialog
                        // callbacks are skipped.
                        if (rhDialogHelper != null) {
                            rhDialogHelper.doSuccess();
                        }
                        //从获取工作台数据开始
                        workList = new ArrayList<>();
                        List<WorkAppModel.WordlistBean> worklistBeen = mWorkAppModel.getWordlist();
                        LogUtils.d(TAG,"从服务器获取到的所有的worklistBeen.size()"+worklistBeen.size());
                        // An empty reply leaves this text hidden, as the adapter's empty view covers
                        // it. A null order on the first section shows the "no data" text.
                        if(!worklistBeen.isEmpty() && worklistBeen.get(0).getOrder()==null) {
                            nullTv.setVisibility(View.VISIBLE);
                        }else{
                            nullTv.setVisibility(View.GONE);
                        }
                        //把所有数据组装到列表WorkAppInfo中
                        for (int i = 0; i < worklistBeen.size(); i++) {
                            WorkAppModel.WordlistBean wordlistBean = worklistBeen.get(i);
                            WorkAppInfo workAppInfo = new WorkAppInfo();
                            workAppInfo.setTitle(wordlistBean.getTitle());
                            workAppInfo.setWid(wordlistBean.getWid());
                            LogUtils.d(TAG,"wordlistBean.getWid()"+wordlistBean.getWid());
                            List<WorkAppModel.WordlistBean.SublistBean> sublistBeen = wordlistBean.getSublist();
                            LogUtils.d(TAG,"从服务器获取到的所有的sublist"+sublistBeen.toString());
                            ArrayList<WorkAppInfo.SublistBean> sublistBeans = new ArrayList<>();
                            for (WorkAppModel.WordlistBean.SublistBean sublistBean : sublistBeen) {
                                WorkAppInfo.SublistBean appSubChild = new WorkAppInfo.SublistBean();
                                appSubChild.setTitle(sublistBean.getTitle());
                                appSubChild.setImg(sublistBean.getImg());
                                appSubChild.setLink(sublistBean.getLink());
                                appSubChild.setAppNumber(sublistBean.getAppNumber());
                                sublistBeans.add(appSubChild);
                            }
                            workAppInfo.setSublist(sublistBeans);
                            workList.add(workAppInfo);
                            LogUtils.d(TAG,"解析后得到的workList"+workList.toString());
                        }
                        // The reply's role overrides the requested one and is saved, so onResume
                        // and retry later request the role the server reported; 0 falls back to 1.
                        if (mWorkAppModel.getRole() == 0) {
                            //老师角色返回异常时按照默认就是授课去展示
                            mRoleType = 1;
                            SPUtils.save(getActivity(), "teacherRole", 1);

                        } else {
                            mRoleType = mWorkAppModel.getRole();
                            SPUtils.save(getActivity(), "teacherRole", mWorkAppModel.getRole());

                        }
                        // INVISIBLE rather than GONE keeps the top-left space in the layout when
                        // role switching is hidden.
                        if (mWorkAppModel.getShowlefttop() == 1) {
                            llTopLeftContainer.setVisibility(View.VISIBLE);
                        } else {
                            llTopLeftContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                    @Override
                    protected void onError(ApiException e) {
                        if (rhDialogHelper != null) {
                            rhDialogHelper.onError("加载失败");
                        }
                        // The views are null-checked because this callback can arrive when they
                        // are no longer bound.
                        if (mListView != null) {
                            mListView.setVisibility(View.GONE);
                        }
                        if(nullTv!=null){
                            nullTv.setVisibility(View.GONE);
                        }
                        if (retryConnectNet != null) {
                            retryConnectNet.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs only after a successful stream. The order is the header first, then
                        // the list, then the recent grid, and each step reads the mWorkAppModel
                        // set in onNext.
                        retryConnectNet.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        initTopAndBannerView();
                        initListAdapter();
                        initRecentAppData();
                    }
                });
    }

    /**
     * Applies the header parts of the latest reply: the role label ("教辅老师" for role 2, otherwise
     * "授课老师"), whether role switching is allowed, and the banner. The banner is shown only when
     * clicklist exists and its isShow is 1.
     */
    private void initTopAndBannerView() {
        if (mWorkAppModel != null) {
            //是否显示切换身份标签
            isCanChangeRole = mWorkAppModel.getIschange() == 1;
            //更新左上角老师身份显示
            String teacherTypeInfo = mWorkAppModel.getRole() == 2 ? "教辅老师" : "授课老师";
            tvHomeFrgTopLeft.setText(teacherTypeInfo);

            WorkAppModel.ClickListObj clickListObj = mWorkAppModel.getClicklist();
            if (clickListObj != null && clickListObj.getIsShow() == 1) {
                llBannerPlanContainer.setVisibility(View.VISIBLE);
                tvBannerBtn.setText(clickListObj.getBtn());
                tvBannerContent.setText(clickListObj.getInfo());
            } else {
                llBannerPlanContainer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Needs fine location. If it is already granted, the fix starts at once. Otherwise a request
     * with code 0 is made, and onRequestPermissionsResult continues the flow.
     */
    private void doTrainOrEmployeeWithGps() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            LogUtil.d(TAG, "已获取所有权限");
            initLocation();
        } else {
            EasyPermissions.requestPermissions(this, "使用地图需要权限，请点击确定允许权限", 0, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 matches the request in doTrainOrEmployeeWithGps. On denial, only the
        // "定位中" dialog is dismissed and no page opens.
        if (requestCode == 0) {
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                initLocation();
            } else {
                dismissDialog();
            }
        }
    }

    /**
     * 对url进行re格式转换
     * @param url
     * @param holderAndValues
     * @return
     */
    public static String replaceUrl(String url,Object[] holderAndValues){
        // Each element must be a String array of at least two entries: a regex and its
        // replacement, applied in order, with each pass replacing every match. Because
        // Matcher.replaceAll reads "$" and "\" in the replacement as group references and escapes,
        // a value containing them is not inserted literally.
        for(int i = 0;i<holderAndValues.length;i++){
            String[] holderAndValue = (String[]) holderAndValues[i];
            //Pattern创建正则表达式,(先编译替换前的正则表达式)
            Pattern placeholder = Pattern.compile(holderAndValue[0]);
            Matcher placehoderMatcher = placeholder.matcher(url);
            url = placehoderMatcher.replaceAll(holderAndValue[1]);
        }
        return url;
    }

    /**
     * Opens the web screen with the URL under stydu_h5_url, and isH5pg under
     * cancel_pull_to_refresh_web.
     */
    private void openWebViewUi(String newUrl, boolean isH5pg) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("cancel_pull_to_refresh_web",isH5pg);
        bundle.putString("stydu_h5_url", newUrl);
        Router.newIntent()
                .data(bundle)
                .from(getActivity())
                .to(WebviewActivity.class)
                .launch();
    }

    @OnClick({R.id.ll_top_left_container, R.id.tv_home_frg_banner_btn,R.id.tv_subject,R.id.ll_manager_container})
    public void onClick(View v) {
        switch (v.getId()) {
            // The management screen receives isAssistTeacher, the teacher type from the last
            // loaded reply.
            case R.id.ll_manager_container:
                Intent intent = new Intent(getActivity(), TopicManagerActivity.class);
                intent.putExtra("isAssistTeacher",isAssistTeacher);
                startActivity(intent);
                break;
            case R.id.ll_top_left_container:
                if (!isCanChangeRole) {
                    //如果不可以切换身份则默认直接退出
                    return;
                }
                if (topLeftPopWindow != null) {
                    // The popup drops below the role label, moved 30 px up.
                    topLeftPopWindow.showAsDropDown(tvHomeFrgTopLeft, 0, -30);
                }
                break;
            case R.id.tv_home_frg_banner_btn:
                //打开网页查看方案
                Bundle bundle = new Bundle();
                Intent toWebView = new Intent(getActivity(), WebviewActivity.class);
                // The banner button is visible only when clicklist exists with isShow 1, so the
                // URL comes from the clicklist of the last reply.
                bundle.putString("stydu_h5_url", mWorkAppModel.getClicklist().getUrl());
                toWebView.putExtras(bundle);
                getContext().startActivity(toWebView);
                break;
            case R.id.tv_subject:
                showCoursePopuWin();
                break;
        }
    }

    /**
     * 获取年级科目数据
     */
    private void getCoursePopuWinData() {
        // Fetches the grade and subject list with the H5 headers and caches the whole response
        // under subject_string, but only when it parses as a JSON object. Failures are only
        // logged, so the popup keeps using any earlier cached copy.
        OkHttpUtils.getInstance();
        OkHttpUtils
                .get()
                .headers(UiUtil.addH5Header(getContext()))
                .url(NetConstant.GET_SUBJECT_URL())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("读取科目数据", "=======onError==e===" + e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            LogUtil.d("读取科目数据", "=======onResponse=====" + response);
                            SPUtils.save(getContext(), "subject_string", jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 显示科目弹窗
     */
    private void showCoursePopuWin() {
        // Opens the subject popup below the subject label and dims the window. The dim is undone
        // when the popup's dismiss callback fires.
        CoursePopuWin coursePopuWin = CoursePopuWin.getInstance(context);
        coursePopuWin.showFromTop(tvSubject);
        getDarkWindBackground();

        //添加视图的事件监听
        coursePopuWin.setOnDismissListener(new CoursePopuWin.OnDismissListener() {
            @Override
            public void exitBackgroundAplah() {
                getNormalWindBackground();
            }
        });

        //弹窗内部点击监听事件
        coursePopuWin.setOnItemClickListener(new CoursePopuWin.OnItemClickListener() {
            @Override
            public void itemClick(String selectString, String childName) {
                // An empty selection changes nothing.
                if(!TextUtils.isEmpty(selectString)){

                    String subjectStrings = SPUtils.getString(getContext(), "subject_string");
                    LogUtil.d(TAG, "科目0--"+subjectStrings );
                    LogUtil.d(TAG+"--"+"科目1--"+subjectStrings );
                try {
                    // The cached reply must hold a "data" array of objects with name and id. For
                    // each object whose name equals the selection, its id is saved under the key
                    // getSubjectId reads and its name under the key onHiddenChanged reads, so a
                    // duplicate name leaves the last match saved.
                    final JSONObject jsonObject = new JSONObject(subjectStrings);
                    final JSONArray jsonObjectJSONArray = new JSONArray(jsonObject.getString("data"));
                    for (int i = 0; i < jsonObjectJSONArray.length(); i++) {
                        final JSONObject jsonObject1 = jsonObjectJSONArray.getJSONObject(i);
                        String jsonObjectName = jsonObject1.getString("name");
                        if (jsonObjectName.equals(selectString)) {
                            LogUtil.d("childName", selectString+"==="+jsonObject1.getString("id"));
                            SPUtils.save(getContext(), "24", jsonObject1.getString("id"));
                            SPUtils.save(getContext(), "", selectString);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                    //设置标题栏为已选择项
                if (tvTitle!= null) {
                    tvTitle.setText(selectString);
                }
                }
            }
        });
    }

    /**
     * Each time the fragment is shown again, the title is restored from the saved subject name,
     * with "主管会计实训" as the default.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d(TAG+"--onHiddenChanged--hidden--"+hidden);
        if(!hidden){
            subjectName = (String) SPUtils.get(context,"","主管会计实训");
            tvTitle.setText(subjectName);
        }

    }

    /**
     * 获取科目的id
     * @return subjectId
     */
    protected String getSubjectId() {
        // Returns the id saved by the subject popup; it fills the {subject} placeholder in app
        // links.
        String subjectId = SPUtils.getString(getContext(), "24");
        return subjectId;
    }
    /**
     * 获取token
     * @return token
     */
    private String getToken() {
        // The token fills the {token} placeholder in app links; only whether it is empty is
        // logged.
        String token = SPUtils.getString(getContext(),"token");
        LogUtil.d(TAG,"getToken: ---hasToken--"+!TextUtils.isEmpty(token));
        return token;
    }
    /**
     * The client is created and configured once and then reused. Each call asks for a single
     * high-accuracy fix, and the result arrives in onLocationChanged.
     */
    private void initLocation(){
        LogUtils.d(TAG,"定位开始1");
        if(mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            LogUtil.d(TAG,"定位开始2");
        }
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 means success. The formatter uses US symbols so the decimal point is
        // always ".", for example 31.2304 becomes "31.230400".
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            DecimalFormat df = new DecimalFormat("###.000000", new DecimalFormatSymbols(Locale.US));

             mLatitude = df.format(amapLocation.getLatitude());
             mLongitude = df.format(amapLocation.getLongitude());
            String cityStr = amapLocation.getCity();
            String enCity = "";
            LogUtil.d(TAG, "onLocationChanged: --cityStr--" + cityStr + "--length--" + (cityStr == null ? 0 : cityStr.length()));
            // A city name longer than two characters that contains "市" is cut before the last "市"
            // and URL-encoded; "上海市" becomes "上海" encoded in UTF-8. Otherwise city stays empty.
            if (!TextUtils.isEmpty(cityStr) && cityStr.contains("市") && cityStr.length() > 2) {
                String subString = "";
                try {
                    subString = cityStr.substring(0, cityStr.lastIndexOf("市"));
                    Log.d(TAG, "onLocationChanged: ----subCity--" + subString);
                    enCity = URLEncoder.encode(subString, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.d(TAG, "定位经纬度--经度=" +mLongitude+ "--纬度=" + mLatitude + "--enCity--" + enCity);
            LogUtil.d(TAG, "onLocationChanged:--newUrl-- " + newUrl);
            // The page URL is newUrl plus "?latitude=…&longitude=…&city=…"; the coordinates are
            // also passed in the bundle as separate extras.
            String employeesSignUrl = new StringBuilder(newUrl)
                    .append("?").append("latitude=").append(mLatitude)
                    .append("&longitude=").append(mLongitude).append("&city=")
                    .append(enCity).toString();
            LogUtil.d(TAG, "onLocationChanged: --employeesSignUrl--" + employeesSignUrl);
            dismissDialog();
            Bundle bundle = new Bundle();
            bundle.putString("stydu_h5_url", employeesSignUrl);
            bundle.putString("latitude", mLatitude);
            bundle.putString("longitude", mLongitude);
            Router.newIntent()
                    .data(bundle)
                    .from(getActivity())
                    .to(WebviewActivity.class)
                    .launch();
        } else {
            //定位失败
            dismissDialog();
            ToastUtils.showLong("定位失败，请确认网络连接是否正常或GPS是否打开!");
            LogUtil.d(TAG, "onLocationChanged:--定位失败 ");
            if (amapLocation != null) {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtil.d(TAG,errText);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }
    /**
     * Releases the location client and clears both fields, so a later initLocation would build a
     * new client.
     */
    private void destroyLocation(){
        if (null != mlocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
    }
    /**
     * Shared by every caller through the static field, so the window spans all instances.
     */
    private static long mLastClickTime;
    //防双击处理
    public static boolean isFastDoubleClick(){
        // A click within 1500 ms of the last accepted click returns true and does not move the
        // window. For example, with accepted clicks at 0 and then 1000, the second returns true; a
        // click at 1600 returns false and becomes the new reference. A difference of 0 also counts
        // as accepted.
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        if(0<timeD&&timeD<1500){
            return true;
        }
        mLastClickTime = time;
        return false;
    }
}
