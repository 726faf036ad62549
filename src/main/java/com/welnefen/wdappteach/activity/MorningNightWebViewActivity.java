/*
 * Hosts a lesson page in a WebView and lets the user record a WAV reading of up to ten minutes,
 * then upload it. initData reads the intent extras and configures the WebView, and it also fetches
 * temporary OSS credentials so that an OssService exists before any upload. The record button
 * calls toggleRecording, which switches between resumeRecording and pauseRecording; a one-second
 * Timer drives the on-screen counter and the ten-minute cap. togglePlaying takes the elapsed
 * seconds, stops the recorder, uploads the file to OSS and then reports the file name and duration
 * to the backend through postReturnedResult.
 */
package com.welnefen.wdappteach.activity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.common.rhcommon.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welnefen.wdappteach.MyApp;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.common.oss.OssService;
import com.welnefen.wdappteach.common.oss.OssUploadInterface;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.ui.recordFolder.Util;
import com.welnefen.wdappteach.ui.recordFolder.model.AudioChannel;
import com.welnefen.wdappteach.ui.recordFolder.model.AudioSampleRate;
import com.welnefen.wdappteach.ui.recordFolder.model.AudioSource;
import com.blankj.utilcode.util.LogUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import omrecorder.AudioChunk;
import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.Recorder;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 进入晨检课程正文界面
 */
public class MorningNightWebViewActivity extends BaseActivityN implements PullTransport.OnAudioChunkPulledListener, MediaPlayer.OnCompletionListener {

    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Set from the "position" extra, and 9999 when that extra is absent.
     */
    private int mPosition;
    private String token;
    private String title;
    private String url;
    /**
     * Sent as the "id" parameter when postReturnedResult reports a finished upload.
     */
    private String pageId;
    @BindView(R.id.record)
    ImageView recordView;
    @BindView(R.id.timer)
    TextView timerView;
    @BindView(R.id.play)
    ImageView playView;
    @BindView(R.id.restart)
    ImageView restartView;
    /**
     * Compared with "0" in onPageFinished to decide whether the bottom recording bar appears.
     */
    private String isRead;
    @BindView(R.id.fl_bottom_main)
    FrameLayout fl_bottom_main;
    /**
     * Request code that toggleRecording passes to EasyPermissions when permissions are missing.
     */
    private int REQUEST_CODE_PERMISSION_RECORD = 1;
    /**
     * Object name for the upload, built once per activity in initRecordData, so every upload from
     * one screen reuses the same name.
     */
    private String fileName;
    /**
     * Local WAV path that the recorder writes to and togglePlaying uploads from; the same fixed
     * name is used for every recording.
     */
    private String filePath;
    /**
     * Stays null until loadOSSData gets a "200" response; togglePlaying checks it before
     * uploading.
     */
    private OssService ossService;
    private String accessKeyIdStr;
    private String accessKeySecretStr;
    private String securityTokenStr;
    @BindView(R.id.ll_bottom_record_container)
    LinearLayout llBottomRecordContainer;
    /**
     * Held so that onDestroy can dispose the two network requests if they are still running.
     */
    private Disposable ossInfoDispose, postResultDispose;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.dpv_morning_read_upload)
    ProgressBar dpvMorningReadUpload;
    @BindView(R.id.ll_bottom_upload_container)
    LinearLayout llBottomUploadContainer;

    /**
     * Fetches temporary OSS credentials and builds ossService from them; showLoading is true only
     * on the retry from togglePlaying, so the first silent fetch in initView shows no dialog.
     */
    private void loadOSSData(boolean showLoading) {
        OkGo.<String>post(NetConstant.GET_OSS_INFO2())
                .tag(this)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Keeps the subscription handle so that onDestroy can cancel the request.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ossInfoDispose = disposable;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (showLoading) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            // A body that is not JSON, or a response without "code", throws here
                            // and is only logged by the catch below, which leaves ossService null.
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                accessKeyIdStr = data.getString("AccessKeyId");
                                accessKeySecretStr = data.getString("AccessKeySecret");
                                securityTokenStr = data.getString("SecurityToken");

                                ossService = new OssService();
                                ossService.initOss(MorningNightWebViewActivity.this, accessKeyIdStr, accessKeySecretStr, securityTokenStr);
                            } else {
                                LogUtils.d("OSS信息：", "OSS数据初始化失败！");
                            }
                        } catch (Exception e) {
                            LogUtils.d("OSS信息：", e.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("获取信息失败，请重试");
                        if (showLoading) {
                            cancelLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (showLoading) {
                            cancelLoading();
                        }
                    }
                });
    }

    /**
     * Works out where the recording is stored and what it will be called on OSS; initView must
     * call this before it builds url, because url reads token.
     */
    private void initRecordData() {
        // From API 30 onward the file goes in the app-specific external directory; older versions
        // write to the root of shared external storage.
        if(Build.VERSION.SDK_INT>29){
            filePath = getExternalFilesDir(null).getAbsolutePath() + "/recorded_audio_teacher.wav";
        }else{
            filePath = Environment.getExternalStorageDirectory() + "/recorded_audio_teacher.wav";
        }
        token = SPUtils.getString(MyApp.getContext(), "token");
        // With userid "42" and a clock value of 1234, the name is "42_1234.wav".
        fileName = SPUtils.getString(MyApp.getContext(), "userid") + "_" + System.currentTimeMillis() + ".wav";
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // initView fills title and url from the intent, so it has to run before these two lines
        // use them.
        initView();
        tvTitle.setText(title);
        wv.loadUrl(url);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Keeps the screen awake while the user reads and records.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initRecordData();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        mPosition = intent.getIntExtra("position", 9999);
        // Appends the login token as an extra query parameter, which assumes the passed URL
        // already has a query string.
        url = intent.getStringExtra("url") + "&token=" + token;
        pageId = intent.getStringExtra("id");
        isRead = intent.getStringExtra("isRead");
        setWebView();
        loadOSSData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mnt;
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        // Leaving the screen resets the recorder UI and the counters; a recording that is running
        // is stopped.
        restartRecording(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // restartRecording stops the recorder only while it is running, so stopRecording follows
        // to release a paused recorder too.
        restartRecording(null);
        stopRecording();
        super.onDestroy();
        if (ossService != null) {
            ossService.cancelTask();
        }
        if (ossInfoDispose != null) {
            ossInfoDispose.dispose();
        }
        if (postResultDispose != null) {
            postResultDispose.dispose();
        }
    }

    /**
     * Click handler for the record button; it needs microphone, storage and wake-lock permissions,
     * and asks for them instead of recording when any is missing.
     */
    public void toggleRecording(View view) {
        String[] perms = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Waits 100 ms through Util.wait, then toggles on the current isRecording state: a
            // running recording pauses, and otherwise recording starts or continues.
            Util.wait(100, new Runnable() {
                @Override
                public void run() {

                    if (isRecording) {
                        pauseRecording();
                    } else {
                        resumeRecording();
                    }
                }
            });
        } else {
            EasyPermissions.requestPermissions(this, "请先授权录音权限!", REQUEST_CODE_PERMISSION_RECORD, perms);
        }
    }

    /**
     * Click handler for the finish button; it stops recording and uploads the file, and every
     * failure path restores the recording bar.
     */
    public void togglePlaying(View view) {
        // Read before stopRecording, because stopRecording sets the counter back to zero and the
        // upload would otherwise report 0 seconds.
        int uploadTime = recorderSecondsElapsed;
        llBottomRecordContainer.setVisibility(View.GONE);
        llBottomUploadContainer.setVisibility(View.VISIBLE);
        stopRecording();
        File file = new File(filePath);
        // A missing or empty file means nothing was recorded, so the upload is skipped.
        if (file.exists() && file.length() != 0) {
            if (ossService == null) {
                llBottomRecordContainer.setVisibility(View.VISIBLE);
                llBottomUploadContainer.setVisibility(View.GONE);
                // Credentials were not ready, so they are fetched again with the loading dialog
                // and the user must tap again.
                loadOSSData(true);
                ToastUtils.showShort("请稍后重试！");
            } else {
                ossService.uploadFile("ahwhrhkjcom", fileName, filePath, new OssUploadInterface() {
                    @Override
                    public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {
                        // Rounds the fraction of bytes sent up to a whole percent, for example 1
                        // of 3 bytes gives 33.3, which shows as 34%.
                        double v1 = (double) l / l1;
                        int progress = (int) Math.ceil(v1 * 100);
                        // OSS callbacks can arrive off the main thread, so each view update is
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dpvMorningReadUpload.setMax(100);
                                dpvMorningReadUpload.setProgress(progress);
                                tvProgress.setText("正在上传  " + progress + "%");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The file is on OSS at this point; this call tells the backend
                                // which page it belongs to and how long it lasts.
                                postReturnedResult(fileName, uploadTime);
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                        ToastUtils.showShort("上传失败，请重试！");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                llBottomRecordContainer.setVisibility(View.VISIBLE);
                                llBottomUploadContainer.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
        } else {
            llBottomRecordContainer.setVisibility(View.VISIBLE);
            llBottomUploadContainer.setVisibility(View.GONE);
            ToastUtils.showShort("请稍后重试！");
        }
    }

    /**
     * Reports a finished upload to the backend with the page id, object name and duration in
     * seconds; a "200" code hides the whole bottom bar so no second recording can be made.
     */
    private void postReturnedResult(String fileName, int secondsTime) {
        OkGo.<String>post(NetConstant.UPLOAD_FILE_TO_OSS())
                .tag(this)
                .params("id", pageId)
                .params("filename", fileName)
                .params("filetime", String.valueOf(secondsTime))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Kept so that onDestroy can dispose this request.
                        postResultDispose = disposable;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(Response<String> response) {

                        try {
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                ToastUtils.showShort("上传成功！");
                                fl_bottom_main.setVisibility(View.GONE);
                            } else {
                                llBottomRecordContainer.setVisibility(View.VISIBLE);
                                llBottomUploadContainer.setVisibility(View.GONE);
                                ToastUtils.showShort("上传失败，请重试！");
                                LogUtils.d("OSS上传成功后通知后台：", "通知接口失败！");
                            }
                        } catch (Exception e) {
                            llBottomRecordContainer.setVisibility(View.VISIBLE);
                            llBottomUploadContainer.setVisibility(View.GONE);
                            ToastUtils.showShort("上传失败，请重试！");
                            LogUtils.d("OSS上传后通知后台异常：", e.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        llBottomRecordContainer.setVisibility(View.VISIBLE);
                        llBottomUploadContainer.setVisibility(View.GONE);
                        ToastUtils.showShort("获取信息失败，请重试");
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Resets the recording UI to its starting state and zeroes both counters; the recorder is
     * stopped only while it is actively recording.
     */
    public void restartRecording(View view) {
        if (isRecording) stopRecording();
        restartView.setVisibility(View.INVISIBLE);
        playView.setVisibility(View.INVISIBLE);
        recordView.setImageResource(R.drawable.record_play);
        timerView.setText(R.string.read_and_record);
        recorderSecondsElapsed = 0;
        playerSecondsElapsed = 0;
        recordView.setEnabled(true);
    }

    /**
     * Starts a recording, or continues one, and starts the per-second counter.
     */
    private void resumeRecording() {
        isRecording = true;

        restartView.setVisibility(View.INVISIBLE);
        playView.setVisibility(View.INVISIBLE);
        recordView.setImageResource(R.drawable.record_stop);
        playView.setImageResource(R.drawable.record_play);

        // A new recorder is made only after stopRecording has nulled the old one, so pause and
        // resume add to the same WAV file.
        if (recorder == null) {
            timerView.setText("00′00″");
            // Records 8 kHz stereo from the microphone into filePath, with this activity set as
            // the chunk listener.
            recorder = OmRecorder.wav(new PullTransport.Default(Util.getMic(AudioSource.MIC, AudioChannel.STEREO, AudioSampleRate.HZ_8000), MorningNightWebViewActivity.this),
                    new File(filePath));
        }
        recorder.resumeRecording();

        startTimer();
    }

    private boolean isRecording;
    private Recorder recorder;

    /**
     * Pauses capture without closing the file, and shows the restart and complete buttons so the
     * user can discard the take or upload it.
     */
    private void pauseRecording() {
        isRecording = false;
        timerView.setText("点击继续录制");

        restartView.setVisibility(View.VISIBLE);
        playView.setVisibility(View.VISIBLE);
        recordView.setImageResource(R.drawable.record_play);
        playView.setImageResource(R.drawable.record_complete);

        if (recorder != null) {
            recorder.pauseRecording();
        }

        stopTimer();
    }

    /**
     * Ends capture and drops the recorder so the next resumeRecording starts a new file;
     * togglePlaying and onDestroy rely on this.
     */
    private void stopRecording() {
        recorderSecondsElapsed = 0;
        if (recorder != null) {
            recorder.stopRecording();
            recorder = null;
        }
        stopTimer();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    private Timer timer;

    private void startTimer() {
        // Cancels any earlier timer first so that only one counter ever ticks.
        stopTimer();
        timer = new Timer();
        // The first tick runs at once and later ones every second, on the Timer's own thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                updateTimer();
            }
        }, 0, 1000);
    }

    /**
     * cancel stops later ticks, and nulling the field lets startTimer and the null check here tell
     * whether a timer is running.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Seconds recorded in this take; it stops counting while paused and is zeroed by stopRecording
     * and restartRecording.
     */
    private int recorderSecondsElapsed;
    private int playerSecondsElapsed;

    /**
     * Moves to the UI thread because views and isRecording are changed there, and counts only
     * while recording.
     */
    private void updateTimer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRecording) {
                    // At 600 seconds, which is ten minutes, recording pauses and the record button
                    // is disabled until restartRecording turns it on again.
                    if (recorderSecondsElapsed >= 10 * 60) {
                        pauseRecording();
                        recordView.setEnabled(false);
                        recordView.setImageResource(R.drawable.record_play);
                        ToastUtils.showLong("已达到最大录音时长！");
                    } else {
                        // Because the first tick fires at once, resuming from 0 shows 1 second
                        // straight away.
                        recorderSecondsElapsed++;
                        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(Util.formatSeconds(recorderSecondsElapsed));
                        // Colours characters 4 to 10 of the formatted time, so Util.formatSeconds
                        // must return at least ten characters or setSpan throws.
                        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_3cbaff)),
                                4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        timerView.setText(spanBuilder);
                    }
                }
            }
        });
    }

    /**
     * Configures the WebView for the lesson page: JavaScript and DOM storage on, zoom off, mixed
     * content allowed from Lollipop, and hardware layers from KitKat.
     */
    private void setWebView() {
        WebSettings webSettings = wv.getSettings();
        //提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        //设置是否支持缩放
        webSettings.setSupportZoom(false);
        //设置是否使用其内置的缩放机制
        webSettings.setBuiltInZoomControls(false);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //页面适配屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        //设置默认加载的可视范围是大视野范围
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        //设置默认的文本编码名称
        webSettings.setDefaultTextEncodingName("utf-8");
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //不拦截图片
        webSettings.setBlockNetworkImage(false);
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        wv.requestFocus();
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The client loads each clicked link in this same WebView and shows the recording bar once
        // a page finishes, if the lesson is marked unread.
        wv.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    view.loadUrl(url);
                                    return super.shouldOverrideUrlLoading(view, url);
                                }

                                @Override
                                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                                    ToastUtils.showLong("加载出错，请稍后重试！");
                                }

                                @Override
                                public void onPageFinished(WebView webView, String s) {
                                    super.onPageFinished(webView, s);
                                    // isRead comes from the intent with no default, so a missing
                                    // "isRead" extra makes this call throw.
                                    if (isRead.equals("0")) {
                                        fl_bottom_main.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

        );
        // Drives the top progress bar and hides it once loading reaches 100.
        wv.setWebChromeClient(new WebChromeClient() {
                                  @Override
                                  public void onProgressChanged(WebView view, int newProgress) {
                                      super.onProgressChanged(view, newProgress);
                                      pb.setProgress(newProgress);
                                      if (newProgress >= 100) {
                                          pb.setVisibility(View.GONE);
                                      }
                                  }
                              }

        );

    }

    /**
     * The recorder calls this for each pulled audio chunk, and the chunks need no handling here.
     */
    @Override
    public void onAudioChunkPulled(AudioChunk audioChunk) {

    }

}
