/*
 * Sets up app-wide services when the process starts. onCreate first stores itself in static
 * fields, then loads the saved login record and configures the browser core, logging, push, three
 * HTTP layers (NetHttp, OkGo with its own OkHttpClient, and NetWorkManager), crash reporting,
 * image preview and a DaoMaster/DaoSession database. It also records map privacy consent. Other
 * code reaches these through the static getters and through getDaoSession and getDb, which return
 * null until onCreate has run the matching step. The order matters: context and instance are set
 * first because the later setup calls and anonymous providers read the static context.
 */
package com.welnefen.wdappteach;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.LogUtils;
import com.common.libbase.App;
import com.common.libnet.NetWorkManager;
import com.common.libnet.data.HttpData;
import com.common.libnet.inter.NetWorkInterface;
import com.common.rhcommon.utils.SPUtils;
import com.common.rhwork.utils.HttpUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.previewlibrary.ZoomMediaLoader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.welnefen.wdappteach.bean.DaoMaster;
import com.welnefen.wdappteach.bean.DaoSession;
import com.welnefen.wdappteach.bean.LoginInfo;
import com.welnefen.wdappteach.common.CrashHandler;
import com.welnefen.wdappteach.common.PolyvClientUitl;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.library.XDroidConf;
import com.blankj.utilcode.util.Utils;
import com.welnefen.wdappteach.net.HeaderInterceptor;
import com.welnefen.wdappteach.net.NetHttp;
import com.welnefen.wdappteach.net.NetProvider;
import com.welnefen.wdappteach.push.JpushInitHelper;
import com.welnefen.wdappteach.utils.AppUtil;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.SPUtils1;
import com.welnefen.wdappteach.utils.TestImageLoader;
import com.welnefen.wdappteach.utils.ToastUtils;
import com.welnefen.wdappteach.utils.UiUtil;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.MemoryCookieStore;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.litepal.LitePal;

public class MyApp extends App {
    /**
     * Set in onCreate, so static access before then sees null.
     */
    public static MyApp instance;

    private static Context context;
    /**
     * 记录信息 软存
     */
    public static LoginInfo userBase;
    /**
     * Read once in onCreate into LogUtil.isDebug, XDroidConf.IsDebug and the crash-report call, so
     * changes after onCreate don't reach those copies.
     */
    public static boolean isDebugLogo;
    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private SQLiteDatabase db;
    public OkHttpClient okHttpClient;

    public static Context getContext() {
        return context;
    }

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load on devices without native multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;

        // Runs before the network setup below, which reads NetConstant values such as the base
        // URL.
        NetConstant.switchEnvironment();

        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {

            }
        });

        UiUtil.init(this);
        Utils.init(this);

        // Restores the saved login record; when none is stored an empty LoginInfo is used, so
        // userBase is non-null after this step.
        userBase = (LoginInfo) SPUtils1.getInstance().getObject("app_login_user_basic");
        if (userBase == null) {
            userBase = new LoginInfo();
        }

        ToastUtils.init();
        initLog();
        LogUtil.isDebug = isDebugLogo;
        XDroidConf.IsDebug = isDebugLogo;

        LitePal.initialize(this);

        initJG();

        configNetHttp();
        PolyvClientUitl.init(this);

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", isDebugLogo);

        initOkHttp();

        setDatabase();

        //预览图片
        ZoomMediaLoader.getInstance().init(new TestImageLoader());

        /**
         * 关闭日志输出
         */
        LogUtils.getConfig().setLogSwitch(false);

        // Both privacy flags for the location SDK are set to shown and agreed before any later use
        // of it.
        AMapLocationClient.updatePrivacyShow(context, true, true);

        AMapLocationClient.updatePrivacyAgree(context, true);
        // The search SDK (POI, district) keeps its own consent.
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);

        initNetWork();
    }

    /**
     * 初始化网络层
     */
    private void initNetWork() {
        NetWorkManager.init(new NetWorkInterface() {
            @Override
            public String hostUrl() {
                // The URL is read on every call rather than captured once, so requests use the
                // value current in NetConstant at that time.
                return NetConstant.getmNewBaseUrl();
            }

            @Override
            public String analysisHeader(@NonNull Gson gson, @NonNull String result) {
                return HttpUtil.INSTANCE.analysisHeader(gson, result);
            }

            @Override
            public void httpLog(@NonNull String log) {
                // 长日志分段输出，后续分段带上请求地址
                if (log.length() >= 666) {
                    String url = HttpUtil.INSTANCE.searchMatchStr(log, "url =.*(?=\nheader)");
                    int start = 0;
                    while (start + 666 < log.length()) {
                        String temp = log.substring(start, start + 666);
                        if (start != 0) {
                            LogUtils.d(url + "\n" + temp);
                        } else {
                            LogUtils.d(temp);
                        }
                        start += 666;
                    }
                    LogUtils.d(url + "\n" + log.substring(start));
                } else {
                    LogUtils.d(log);
                }
            }

            @Override
            public HttpData encryptionBody(@NonNull Request request) {
                // Every request is wrapped with the fixed string test, and userToken returns an
                // empty string.
                return new HttpData(request, "test");
            }

            @Override
            public String userToken() {
                return "";
            }
        });
    }

    private void initJG() {
        // Push setup happens inside the constructor, and the instance is not kept.
        new JpushInitHelper(context, false);
    }

    private void setDatabase() {
        // Opens recentUsedApp.db for writing and builds the single DaoSession that getDaoSession
        // hands out.
        mHelper = new DaoMaster.DevOpenHelper(this, "recentUsedApp.db", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * logcat初始化
     */
    public void initLog() {
        // The chained arguments are evaluated first, so logging is already switched off when
        // LogUtils.d runs.
        LogUtils.d(LogUtils.getConfig()
                .setLogSwitch(false)
                .setConsoleSwitch(false)
                .setGlobalTag(null)
                .setLogHeadSwitch(true)
                .setLog2FileSwitch(false)
                .setDir("")
                .setBorderSwitch(true)
                .setConsoleFilter(2)
                .setFileFilter(2)
                .toString());
    }

    //框架初始化
    public void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时时间
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);   //读取超时
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);//连接超时
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);  //写入超时
        //------------------------------OKGo的配置--------------------------------//

        //日志拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("OkGo");
        httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);        //log打印级别，决定了log显示的详细程度
        httpLoggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别
        // The logging interceptor is added before HeaderInterceptor, so it runs first and logs
        // each request as it was before those common headers were added.
        builder.addInterceptor(httpLoggingInterceptor);
        //添加公共头
        builder.addInterceptor(new HeaderInterceptor(context));
        //Cookies的配置
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));


        // build is called twice, so okHttpClient and the client handed to OkGo are separate
        // instances with the same timeouts, interceptors and cookie jar.
        okHttpClient = builder.build();
        // The common headers are computed once here by getOkGoHeader, so time, token, uid and
        // mobile keep the values read at this moment.
        OkGo.getInstance().init(this)             //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)      //全局统一缓存模式
                .setCacheTime(-1)
                //全局统一缓存时间
                .setRetryCount(3)//全局统一超时重连次数
                .addCommonHeaders(getOkGoHeader()); //全局公共头
    }

    public HttpHeaders getOkGoHeader() {
        HttpHeaders headers = new HttpHeaders();
        // Each call builds a new header set from the stored values; time is the current epoch
        // milliseconds as a decimal string.
        headers.put("time", Long.toString(System.currentTimeMillis()));
        headers.put("token", SPUtils.getString(context, "token"));
        headers.put("uid", SPUtils.getString(context, "userid"));
        headers.put("mobile", SPUtils.getString(context, "username"));
        headers.put("mobileType", "android");
        headers.put("appVersion", AppUtil.getVersionName(context));
        headers.put("sysVersion", AppUtil.getAndroidVersion());
        headers.put("deviceType", AppUtil.getModel());
        return headers;
    }

    protected void initCrashHandler() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        crashHandler.sendPreviousReportsToServer();
    }

    private void configNetHttp() {
        NetHttp.registerProvider(new NetProvider() {
            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public Interceptor[] configInterceptors() {
                // Uses the same HeaderInterceptor as initOkHttp, so NetHttp requests carry the
                // same common headers.
                return new Interceptor[]{new HeaderInterceptor(context)};
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public Cache configCache() {
                return null;
            }
        });
    }
}
