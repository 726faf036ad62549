/*
 * Shows a multi-select list of videos passed in the starting intent under "list", and queues the
 * chosen ones for offline download through the Polyv SDK. initData builds the list and its
 * listeners, and each row tap adds or removes that position in selectItemList. The start button
 * walks those positions. For each one, getFileSizeRequest asks the Polyv REST service for file
 * sizes, and its response calls loadCacheDown. That method loads the video metadata, records a
 * download entry through PolyvDBservice1 unless one exists, and starts the downloader. These
 * network and SDK callbacks can complete after the button handler has already called finish.
 */
package com.welnefen.wdappteach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.Video;
import com.google.gson.Gson;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.CacheDialogAdapter;
import com.welnefen.wdappteach.bean.VidCacheModInfo;
import com.welnefen.wdappteach.bean.VidFileSizeInfo;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import polvy_player.download.PolyvDBservice1;
import polvy_player.download.PolyvDownloadInfo1;

public class CacheDialogActivity extends BaseActivityN {

    /**
     * Filled from the intent extras; ListView positions and the entries of selectItemList both
     * index into this list.
     */
    private ArrayList<VidCacheModInfo> cacheInoList;
    private CacheDialogAdapter multipleAdapter;
    private static final String TAG = "缓存弹窗";
    private ListView listview;
    /**
     * Boxed list positions of selected rows whose num is nonzero; startLoadCache reads them in
     * insertion order.
     */
    private List<Integer> selectItemList;
    /**
     * Created along with the activity on the main thread, so runnables posted from SDK callbacks
     * run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Polyv REST endpoint queried once per selected video; readtoken travels with each request as
     * a form parameter.
     */
    private String fileSizeUrl = "http://v.polyv.net/uc/services/rest?method=getById";
    private String readtoken = "YOUR_POLYV_READTOKEN";

    /**
     * One shared listener serves all three buttons and tells them apart by view id.
     */
    private void setOnClickListener(ImageButton ibExit, Button btnLookCache, Button btnStartCache) {
        MyCacheClickListener listener = new MyCacheClickListener();
        ibExit.setOnClickListener(listener);
        btnLookCache.setOnClickListener(listener);
        btnStartCache.setOnClickListener(listener);
    }

    /**
     * With no intent, cacheInoList stays null, and the adapter built in initData receives null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        cacheInoList = extras.getParcelableArrayList("list");
        LogUtil.d(TAG + "data--cacheInoList--" + cacheInoList);
        if (cacheInoList != null) {
            cacheInoList.size();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImageButton ibExit = findViewById(R.id.ib_exit);
        Button btnLookCache = (Button) findViewById(R.id.btn_look_cache);
        Button btnStartCache = (Button) findViewById(R.id.btn_start_cache);
        listview = (ListView) findViewById(R.id.lv_cache);
        getIntentData();
        setOnClickListener(ibExit,btnLookCache,btnStartCache);
        LogUtil.d(TAG + "onCreate--data-listview--");
        multipleAdapter = new CacheDialogAdapter(this, cacheInoList, listview);
        selectItemList = new ArrayList<>();
        listview.setAdapter(multipleAdapter);
        listview.setItemsCanFocus(false);
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listview.setOnItemClickListener(new MyItemClickListener());
    }

    public class MyCacheClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ib_exit:
                    LogUtil.d(TAG + "-退出-");
                    finish();
                    break;
                case R.id.btn_start_cache:
                    LogUtil.d(TAG + "-确定按钮--selectItemList选择-" + selectItemList);
                    // An empty selection skips the downloads but still closes the dialog and shows
                    // the toast.
                    if (selectItemList != null && selectItemList.size() > 0) {
                        startLoadCache(selectItemList);
                    }
                    CacheDialogActivity.this.finish();

                    Toast.makeText(CacheDialogActivity.this, "开始缓存", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.btn_look_cache:
                    LogUtil.d(TAG + "-查看缓存-");
                    startActivity(new Intent(CacheDialogActivity.this, VideoDownedActivity.class));
                    //显示已下载
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each selected position starts its own network request. With positions [0, 2], two
     * independent requests run and may finish in either order.
     */
    private void startLoadCache(List<Integer> selectItemList) {
        for (Integer integer : selectItemList) {
            LogUtil.d(TAG, "多选选择--确定--勾选selectItem1--" + selectItemList);
            // A null or empty list ends the loop on its first pass.
            if (cacheInoList == null || cacheInoList.size() == 0) {
                break;
            }
            VidCacheModInfo vidCacheModInfo = cacheInoList.get(integer);

            getFileSizeRequest(vidCacheModInfo);
        }
    }

    /**
     * Called from a request callback with the size list of one video. The first entry of
     * filesizeList and the literal 1 go into PolyvDownloadInfo1, and the same 1 selects the
     * downloader through getPolyvDownloader(vid, 1).
     */
    public void loadCacheDown(final VidCacheModInfo vidCacheModInfo, final List<Integer> filesizeList) {

        final String vid = vidCacheModInfo.vid;
        final String classid = vidCacheModInfo.classid;
        final String title = vidCacheModInfo.name;
        final int num = vidCacheModInfo.num;
        // Thumbnail address is built by appending vid as the query value.
        final String thumbnail = "http://v.polyv.net/uc/video/getImage?vid=" + vid;
        LogUtil.d("测试下载分辨率--vid--" + vid + "---title---" + title + "--接口fileSizeList--" + filesizeList);

        Video.loadVideo(vid, new Video.OnVideoLoaded() {
            @Override
            public void onloaded(Video video) {
                // A null Video ends the callback without queuing anything.
                if (video == null) return;
                LogUtil.d(TAG, "多选选择--确定--缓存");
                Integer integer = filesizeList.get(0);
                PolyvDownloadInfo1 polyvDownloadInfo1 = new PolyvDownloadInfo1(vid, video.getDuration(), integer, 1, thumbnail, num, classid);
                polyvDownloadInfo1.setTitle(title);
                LogUtil.d(TAG, "多选选择--确定--polyvDownloadInfo1---" + polyvDownloadInfo1);

                PolyvDBservice1 polyvDBservice = new PolyvDBservice1(CacheDialogActivity.this);
                // isAdd checks for an existing entry, so a video already in the table is neither
                // inserted nor started again; in that case only a toast is shown.
                boolean isAdd = polyvDBservice.isAdd(polyvDownloadInfo1);

                if (!isAdd) {
                    polyvDBservice.addDownloadFile(polyvDownloadInfo1);
                    System.out.println(TAG + "----" + "缓存下载load---1---" + polyvDownloadInfo1);
                    PolyvDownloaderManager.getPolyvDownloader(vid,1).start();
                    System.out.println(TAG + "----" + "缓存下载load--2----");

                } else {
                    // The toast goes through mHandler so it is shown on the main thread, whatever
                    // thread the SDK callback runs on.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CacheDialogActivity.this, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        });
    }


    public class MyItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // In multiple choice mode the ListView has already toggled this row's checked state
            // before calling the listener, so this reads the new state.
            boolean itemChecked1 = listview.isItemChecked(position);

            LogUtil.d(TAG + "条目position1--" + position + "----条目选择----" + itemChecked1);
            CheckBox cbx = view.findViewById(R.id.cbx);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            VidCacheModInfo vidCacheModInfo = cacheInoList.get(position);
            // The row checkbox is flipped by hand to mirror that toggle, because the list's
            // checked state is stored apart from the checkbox widget.
            if (cbx.isChecked()) {
                cbx.setChecked(false);
            } else {
                Log.d(TAG, "取消该选项");
                cbx.setChecked(true);
            }

            // Checked rows turn blue and are recorded only when num is nonzero. Unchecked rows are
            // removed by value through Integer.valueOf, because remove(int) would remove by index:
            // removing position 3 from [3, 5] must leave [5], not look for index 3.
            if (listview.isItemChecked(position)) {
                tvTitle.setTextColor(getResources().getColor(R.color.blue_title));
                if (vidCacheModInfo.num != 0) {
                    LogUtil.d(TAG, "测试条目选中-");
                    selectItemList.add(position);
                }

            } else {
                tvTitle.setTextColor(getResources().getColor(R.color.dark_gray));
                selectItemList.remove(Integer.valueOf(position));
            }
            // A num of 0 overrides the colour with red and hides the checkbox; such rows never
            // enter selectItemList.
            if (vidCacheModInfo.num == 0) {
                tvTitle.setTextColor(getResources().getColor(R.color.red));
                cbx.setVisibility(View.GONE);
                LogUtil.d(TAG, "测试info.num---" + vidCacheModInfo.num);
            }
            LogUtil.d(TAG + "条目position--" + position + "---cbx状态---" + cbx.isClickable());
            // Rebinds every visible row through the adapter after the direct view changes above.
            multipleAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Posts vid and readtoken with the H5 headers, then parses a non-empty response with Gson and
     * passes on only the filesize list of the first data element. Network errors are only logged,
     * and empty or missing data ends the chain without a message.
     */
    public void getFileSizeRequest(VidCacheModInfo vidCacheModInfo) {
        LogUtil.d("测试下载", "vidCacheModInfo---" + vidCacheModInfo);
        String vid = vidCacheModInfo.vid;
        OkHttpUtils.getInstance().post().headers(UiUtil.addH5Header(this)).url(fileSizeUrl)
                .addParams("readtoken", readtoken)
                .addParams("vid", vid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("测试下载", "网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (TextUtils.isEmpty(response)) return;
                        VidFileSizeInfo vidFileSizeInfo = new Gson().fromJson(response, VidFileSizeInfo.class);
                        if (vidFileSizeInfo == null) return;
                        List<VidFileSizeInfo.DataBean> data = vidFileSizeInfo.data;
                        if (data != null && !data.isEmpty()) {
                            VidFileSizeInfo.DataBean dataBean = data.get(0);
                            LogUtil.d("测试下载", "response--dataBean---" + dataBean);
                            List<Integer> filesizeList = dataBean.filesize;
                            LogUtil.d("测试下载", "response--filesizeList---" + filesizeList);
                            loadCacheDown(vidCacheModInfo, filesizeList);
                        }
                    }


                });
    }

    @Override
    public int getLayoutId() {
        // Layout that the base activity inflates before initData looks up its views.
        return R.layout.activity_cache_dialog;
    }


}
