/*
 * Splash screen that stays up for about three seconds and then routes the user. initData records
 * the start time, reads the saved token and logs it masked, then calls loadMainUI, which posts one
 * delayed runnable. That runnable opens GuideActivity when the isFirstEnter flag is false,
 * LoginActivity when the flag is true but the token is empty, and otherwise sets up
 * JpushInitHelper and opens MainActivity, then closes this screen. onDestroy drops the pending
 * runnable, so leaving early cancels the routing.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.common.rhcommon.utils.SPUtils;
import com.jaeger.library.StatusBarUtil;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.push.JpushInitHelper;
import com.welnefen.wdappteach.utils.LogUtil;

/**
 * 欢迎页面
 */
public class WelcomeActivity1 extends BaseActivityN {
    private static String TAG = "WelcomeActivity1";
    private String token;
    private static final int sleepTime = 3000;//三秒后自动进入
    /**
     * Set in initData so loadMainUI can subtract the time already spent.
     */
    private long startTime;

    private Handler handler = new Handler();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so the delayed routing cannot
        // open a screen after this one is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        startTime = SystemClock.uptimeMillis();
        token = SPUtils.getString(WelcomeActivity1.this, "token");
        // The real token is never logged: an empty token is printed as is, anything else as ***.
        XLog.d(TAG, "token" + (TextUtils.isEmpty(token) ? token : "***"), new Object[0]);
        Log.d("sun", "token = " + (TextUtils.isEmpty(token) ? token : "***"));
        loadMainUI();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    //等待剩余时间后进入下一个页面
    public void loadMainUI() {
        final long costTime = SystemClock.uptimeMillis() - startTime;
        // If setup took 40 ms, waitTime is 2960, so the screen shows for about 3000 ms in total;
        // if it took longer than 3000 ms, the negative delay makes the Handler run the routing
        // right away.
        final long waitTime = sleepTime - costTime;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isFirstEnterMain = SPUtils.getBoolean(WelcomeActivity1.this, "isFirstEnter");
                LogUtil.d(TAG, "isFirstEnterMain--" + isFirstEnterMain);

                if (isFirstEnterMain) {
                    XLog.d(TAG, "loadMainUI---" + (TextUtils.isEmpty(token) ? token : "***"), new Object[0]);
                    if (TextUtils.isEmpty(token)) {
                        openActivity(LoginActivity.class);
                    } else {
                        // Push setup happens only on the logged-in path, just before the main
                        // screen opens.
                        new JpushInitHelper(WelcomeActivity1.this, false);
                        openActivity(MainActivity.class);
                    }
                } else {//第一次进入时
                    openActivity(GuideActivity.class);
                }
                // Closes the splash so Back does not return to it.
                finish();
            }
        }, waitTime);

    }

}
