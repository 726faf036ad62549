package com.welnefen.wdappteach.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.libbase.utils.CommonLiveData;
import com.common.rhcommon.utils.SPUtils;
import com.google.gson.JsonSyntaxException;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.welnefen.wdappteach.MyApp;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.FragmentAdapter;
import com.welnefen.wdappteach.bean.CheckPlanStudent;
import com.welnefen.wdappteach.bean.UpdateInfoNew;
import com.welnefen.wdappteach.common.AndroidWorkaround;
import com.welnefen.wdappteach.common.AppManager;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.fragment1.MineFragment;
import com.welnefen.wdappteach.fragment1.QuestionFragment2;
import com.welnefen.wdappteach.fragment1.WorkFragment;
import com.welnefen.wdappteach.model.HomeQuestionListBean;
import com.welnefen.wdappteach.model.MsgEvent;
import com.welnefen.wdappteach.model.TokenEvent;
import com.welnefen.wdappteach.net.NetApi;
import com.welnefen.wdappteach.net.ResultSubscriber;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.net.exception.ApiException;
import com.welnefen.wdappteach.push.JpushInitHelper;
import com.welnefen.wdappteach.service.BadgeIntentService;
import com.welnefen.wdappteach.statusFolder.MyStatusBarUtils;
import com.welnefen.wdappteach.ui.CanBanScrollViewPager;
import com.welnefen.wdappteach.ui.TipsDialog2;
import com.welnefen.wdappteach.ui.dialog.PrivacyPolicyDialog;
import com.welnefen.wdappteach.ui.pop.AppUpdatePop;
import com.welnefen.wdappteach.ui.pop.HomeQuestionPop;
import com.welnefen.wdappteach.utils.AppUtil;
import com.welnefen.wdappteach.utils.SafeUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseActivityN implements RadioGroup.OnCheckedChangeListener {
    protected static final String TAG = MainActivity.class.getSimpleName();
    public static final String REFRESH_ACTION="com.welnefen.wdappteach.refresh_action";   //刷新广播Action

    @BindView(R.id.vp_content)
    CanBanScrollViewPager mViewPager;
    @BindView(R.id.rg_nav_bar)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_study)
    RadioButton mRbStudy;
    @BindView(R.id.rb_question)
    RadioButton mRbQuestion;
    @BindView(R.id.rb_mine)
    RadioButton mRbMine;
    @BindView(R.id.btn_question_dot)
    Button btnQuestionDot;

    List<Fragment> fragmentList = new ArrayList<>();
    private FragmentAdapter mAdapter;
    private Badge mBadgeView;
    private String mSumMoney;
    private String mToken;   //token
    private String userPhone;
    private int msgUnreadNum;
    private int curFragmentId = R.id.rb_question;
    private TipsDialog2 updateDialog2;

    //更新app
    private String download;
    private String newVersion;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mToken = SPUtils.getString(this,"token");
        userPhone = SPUtils.getString(this, "username");
        requestCheckToken();
    }

    //初始化极光推送
    private void initJpush(){
        new JpushInitHelper(this,true);
    }

    private void requestCheckToken(){
        Map<String, String> params = new HashMap<>();
        params.put("token", SafeUtil.encrypt(mToken));
        PostRequest request = (PostRequest)OkGo.post(NetConstant.CHECK_TOKEN_URL())
                .tag(this);
        request.upJson(getSingleGson().toJson(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try{
                            JSONObject jsonObject = new JSONObject(json);
                            int status = jsonObject.getInt("status");
                            if (1 != status){   //token 过期
                                mToken = "";
                                SPUtils.save(context,"token",mToken);
                                MyApp.userBase.clear();
                            }
                        } catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.d(response.body());
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        SPUtils.save(MainActivity.this, "unread_msg_num_" + userPhone, msgUnreadNum);
    }

    private void initADPageState() {
        //启动广告页
        if (SPUtils.getBoolean(this,"isFirstEnter")){  //第一次登陆
            SPUtils.save(this,"need_ad_page", true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonLiveData.get().withUnPeek("change_start",boolean.class).removeObserver(changeEnvirObserver);
        changeEnvirObserver = null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (AppUtil.isApkDebugable(this)) {
            CommonLiveData.get().withUnPeek("change_start",boolean.class).observeForever(changeEnvirObserver);
        }
        ButterKnife.bind(this);
        MyStatusBarUtils.setStatusBar(this, getResources().getColor(R.color.gray_f7f7f7));
        //解决 底部导航栏 覆盖在 界面上的问题。
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)){
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        initJpush();
        curFragmentId = getIntent().getIntExtra("cur_fragment_id", R.id.rb_question);
        initContentView();
        initADPageState();//初始化启动广告页
        checkAppIsUpdate();
        showPrivacyPolicy();
        checkQuestionList();

    }

    private void checkAppIsUpdate() {
        long time = SPUtils.getLong(this, "update_app_time");
        //从未检查过或已到下次检查时间才检查更新
        if (time == 0 || TimeUtils.getNowMills() > time){
            checkForceUpdateApp();
        }
    }

    private void checkForceUpdateApp() {
        RemoteInvoke.createRemote(NetConstant.UPDATE_APP_URL_NEW(),null).invokeGet(this, new RxResultCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(Object o, String msg) {
                UpdateInfoNew updateInfo = JSON.parseObject(o.toString(),UpdateInfoNew.class);
                long time = TimeUtils.getNowMills() + updateInfo.getInterval_time();
                SPUtils.save(MainActivity.this, "update_app_time",time);
                int isForce = updateInfo.getIs_force();
                if (isForce == 3) {
                    //禁止更新
                    return;
                }

                if (updateInfo.getVersionCode() > AppUtils.getAppVersionCode()){
                    if (TextUtils.isEmpty(updateInfo.getDownload_url())){  //没有下载路径不想更新
                        return;
                    }

                    AppUpdatePop appUpdatePop = new AppUpdatePop(MainActivity.this);
                    appUpdatePop.setBackPressEnable(true)
                            .setOutSideTouchable(false)
                            .setOutSideDismiss(false)
                            .setPopupGravity(Gravity.CENTER)
                            .showPopupWindow();
                    appUpdatePop.setForceUpdate(isForce == 1, updateInfo.getDescription());
                    appUpdatePop.setOnBtnClickListener(new AppUpdatePop.OnBtnClickListener() {
                        @Override
                        public void onBtnClick(int type) {
                            if (type == 888) {  //取消
                                if((System.currentTimeMillis()-exitTime) > 2000){
                                    ToastUtils.showShort("亲，再点击一次退出应用啦!");
                                    exitTime = System.currentTimeMillis();
                                } else {
                                    finish();
                                    System.exit(0);
                                }
                            } else {   //确定更新
                                UpdateConfiguration configuration = new UpdateConfiguration()
                                        .setJumpInstallPage(true)
                                        .setShowNotification(true)
                                        .setShowBgdToast(false)
                                        .setOnDownloadListener(new OnDownloadListenerAdapter(){
                                            @Override
                                            public void start() {
                                                appUpdatePop.getProgressView().setVisibility(View.VISIBLE);
                                                appUpdatePop.getProgressView().setMax(100);
                                                appUpdatePop.getConfirmButton().setText("下载中...");
                                            }

                                            @Override
                                            public void downloading(int max, int progress) {
                                                appUpdatePop.updateProgress((int) (progress / (double) max * 100));
                                            }

                                            @Override
                                            public void done(File apk) {
                                                appUpdatePop.updateProgress(0);
                                                appUpdatePop.getProgressView().setVisibility(View.INVISIBLE);
                                                appUpdatePop.getConfirmButton().setText("立即更新");
                                            }

                                            @Override
                                            public void cancel() {
                                                appUpdatePop.getProgressView().setVisibility(View.INVISIBLE);
                                                appUpdatePop.getConfirmButton().setText("立即更新");
                                            }

                                            @Override
                                            public void error(Exception e) {
                                                ToastUtils.showShort("下载失败，请重试或在应用宝市场更新");

                                                appUpdatePop.getProgressView().setVisibility(View.INVISIBLE);
                                                appUpdatePop.getConfirmButton().setText("立即更新");
                                            }

                                        });
                                DownloadManager manager = DownloadManager.getInstance(MainActivity.this);
                                manager.setApkName("kjkt.apk")
                                        .setApkUrl(updateInfo.getDownload_url())
                                        .setSmallIcon(R.drawable.js_logo)
                                        .setConfiguration(configuration)
                                        .download();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Object o, String msg) {
            }

            @Override
            public void accept() {
            }

            @Override
            public void onComplete() {
            }
        });

    }

    private void checkQuestionList(){
        NetApi.getInstance()
                .getHomeQuestionList()
                .subscribe(new ResultSubscriber<List<HomeQuestionListBean>>() {
            @Override
            public void onNext(List<HomeQuestionListBean> items) {
                super.onNext(items);
                if (items != null && items.size() > 0){
                    HomeQuestionPop questionPop = new HomeQuestionPop(MainActivity.this);
                    questionPop.setBackPressEnable(false)
                            .setOutSideTouchable(false)
                            .setOutSideDismiss(false)
                            .setPopupGravity(Gravity.CENTER)
                            .showPopupWindow();
                    questionPop.setData(items);
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e(e.toString());
            }
        });
    }

    private void showPrivacyPolicy() {
        //之前没有同意过隐私政策
        if (!SPUtils.getBoolean(this, "agreePrivacyPolicy")) {
            PrivacyPolicyDialog policyDialog = new PrivacyPolicyDialog(this);
            policyDialog.setCancelable(false);
            policyDialog.show();
            policyDialog.setOnConfirmClickListener(new PrivacyPolicyDialog.OnClickListener() {
                @Override
                public void confirm(boolean isAgree) {
                    if (isAgree) {
                        SPUtils.save(MainActivity.this,"agreePrivacyPolicy",true);
                    } else {
                        AppManager.getAppManager().appExit(MainActivity.this);
                    }
                }
            });

            policyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {  //监听返回键
                        AppManager.getAppManager().appExit(MainActivity.this);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void checkPlanStudent() {
        GetRequest request = (GetRequest) OkGo.get(NetConstant.CHECK_PLANSTUDENT_URL()).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CheckPlanStudent checkPlanStudent = getSingleGson().fromJson(response.body(),CheckPlanStudent.class);
                    if (checkPlanStudent.getCode() == 200){
                        if (!TextUtils.equals("0",checkPlanStudent.getData().getStudent_notake_count())){
                            //有待领学员
                            TipsDialog2 mDialog = new TipsDialog2(MainActivity.this, "您当前有计划班学员待领取，请及时查看。",
                                    "去领取","取消");
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.show();
                            mDialog.setClicklistener(new TipsDialog2.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    String url = NetConstant.PLANSTUDENT_URL()+ "?phone=" +
                                            SPUtils.getString(context, "username");
                                    Bundle bundle0 = new Bundle();
                                    bundle0.putString("stydu_h5_url", url);
                                    openActivity(WebviewActivity.class, bundle0);
                                }

                                @Override
                                public void doCancelIv() {
                                    mDialog.dismiss();
                                }

                                @Override
                                public void doCancelBt() {
                                    mDialog.dismiss();
                                }
                            });
                        }
                    }
                } catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void initContentView() {
        mToken = SPUtils.getString(this,"token");
                fragmentList.add(WorkFragment.newInstance());
                fragmentList.add(new QuestionFragment2());
                fragmentList.add(MineFragment.newInstance());
        if (mAdapter == null){
            mAdapter = new FragmentAdapter(getSupportFragmentManager(),
                    fragmentList);
        }
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(2);
        /* 缓存当前页面和两边的各2个页面*/
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroup.check(R.id.rb_study);
        msgUnreadNum = getInitUnreadItemNum();
        initBadgeView(msgUnreadNum);
    }

    public int getInitUnreadItemNum(){
        int initCount = SPUtils.getInt(this,"unread_msg_num_"+SPUtils.getString(this, "username"));
        return initCount;
    }

    /**
     * RadioGroup 的 点击事件监听器
     *
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View rb = group.findViewById(checkedId);
        int id  = group.indexOfChild(rb);

        switch (id){
            case 0:
                mViewPager.setCurrentItem(0);
                break;
            case 1:
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }


    private long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                if((System.currentTimeMillis()-exitTime) > 2000){
                    Toast.makeText(getApplicationContext(), "亲，再点击一次退出应用啦!", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    AppManager.getAppManager().appExit(MainActivity.this);
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsgUnreadCountEvent(MsgEvent event) {
        msgUnreadNum = event.getCount();
        SPUtils.save(this, "unread_msg_num_" + userPhone, msgUnreadNum);
        initBadgeView(msgUnreadNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginMsg(TokenEvent event) {
        checkQuestionList();
    }

    private void initBadgeView(int bageNum) {
        if (TextUtils.isEmpty(mToken)) {
            bageNum = 0;
        }
        String sys = AppUtil.getSystem();
        boolean isSpecial = sys.equals("sys_miui");
        if (bageNum != 0) {
            //设置桌面角标数量
            ShortcutBadger.applyCount(this, bageNum);
            if (isSpecial) {
                Intent intent = new Intent(this, BadgeIntentService.class);
                intent.putExtra("badgeCount", bageNum);
                startService(intent);
            }
        } else {
            ShortcutBadger.removeCount(this);
        }
        if (mBadgeView == null) {
            mBadgeView = new QBadgeView(this).bindTarget(btnQuestionDot).setBadgeGravity(Gravity.END|Gravity.TOP).
                    setGravityOffset(40, 0,true)
                    .setBadgeTextSize(8, true)
                    .setBadgeBackgroundColor(0xffe51c32)
                    .setBadgeTextColor(Color.WHITE);
        }
        mBadgeView.setBadgeNumber(bageNum != 0 ? -1 : 0);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_wd1;
    }

    @Override
    public void setListener() {

    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /*
     * ==================================================================================================
     * 切换环境相关
     * ==================================================================================================
     */
    private Observer changeEnvirObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (aBoolean) {
                AppUtil.logout();
                AppUtil.reStartApp();
            }
        }
    };
}
