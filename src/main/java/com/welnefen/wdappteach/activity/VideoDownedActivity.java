/*
 * Lists the locally recorded video downloads and lets the user play finished ones, start or pause
 * all downloads, select and delete items, and see external storage usage. initData(Bundle) looks
 * up the views and then calls the private initData(), which loads the records from
 * PolyvDBservice1, builds the adapter, wires the select, edit and delete buttons, and fills the
 * storage bar. Row selection lives in VidDownedAdapter's static map keyed by list position, which
 * both the select-all listener and the adapter's deletion read. The fields isEdit, flag and isStop
 * are two-state toggles flipped by their button listeners.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.VidDownedAdapter;
import com.welnefen.wdappteach.ui.SlideListView;
import com.welnefen.wdappteach.utils.LogUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.LinkedList;

import polvy_player.download.PolyvDBservice1;
import polvy_player.download.PolyvDownloadInfo1;

/**
 * 視頻下載页面 Activity
 */
public class VideoDownedActivity extends BaseActivityN {
    private String TAG = "VideoDownedActivity";
    private static final int START_ALL = 10;
    private static final int STOP_ALL = 11;
    private LinkedList<PolyvDownloadInfo1> infos;
    private PolyvDBservice1 service;
    private VidDownedAdapter adapter;
    private SlideListView mListView;
    /**
     * True while not editing; the edit_tv listener flips it on each tap.
     */
    private boolean isEdit = true;
    private ImageView ivBack;
    private RelativeLayout tvDownAll,sdcardProgress;
    private ImageView allStart_iv;
    private TextView allStart_tv,progresstv;
    private ProgressBar sdProgress;
    private LinearLayout twoButton;
    private Button select_all;
    private Button delete_checkbox;
    private TextView edit_tv;
    private int checkNum; // 记录选中的条目数量
    /**
     * Moves 0 to 1 to 0 through (flag + 1) % 2 after each select_all tap.
     */
    private int flag = 0; //0:全选,1取消全选
    private boolean isItemStopDown = false;//是否停止下载item条目


    @Override
    public void setListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_downed;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mListView = findViewById(R.id.video_cache_lv);
        LinearLayout emptyView = findViewById(R.id.emptyView);
        mListView.setEmptyView(emptyView);
        mListView.initSlideMode(SlideListView.MOD_RIGHT);
        LogUtil.d(TAG,"oncreate---listView条目数量" + mListView.getChildCount());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                LogUtil.d(TAG,"oncreate---onItemClick--position--"+position);
                // 子视图下标需减去第一个可见条目的位置
                View item = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
                TextView viewById = item.findViewById(R.id.video_state_tv);
                // Playback is decided by the row's visible state text, so only rows already
                // showing 已完成 open the player; other taps are ignored.
                if (viewById.getText().equals("已完成")) {
                    LogUtil.d(TAG,"oncreate---onItemClick--position--"+position+"播放");
                    // position is used directly as an index into infos, the list the adapter was
                    // built from.
                    PolyvDownloadInfo1 info = infos.get(position);
                    if (info == null)
                        return;
                    LogUtil.d(TAG,"oncreate---onItemClick--position--"+position+"--vid--"+info.getVid()+"---bit-"+info.getBitrate());
                    adapter.goPlayerView(info.getVid(), info.getTitle(), info.getNum(),info.getClassId());
                }
            }

        });

        ivBack = findViewById(R.id.base_head1_left_iv);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        tvDownAll = findViewById(R.id.tv_down_all);//全部开始，全部暂停button
        allStart_iv = findViewById(R.id.allStart_iv);
        allStart_tv = findViewById(R.id.allStart_tv);
        sdcardProgress = findViewById(R.id.sdcard_progress);
        sdProgress = findViewById(R.id.rel_progress);
        progresstv = findViewById(R.id.text_progress);

        twoButton = findViewById(R.id.two_button);//底部全选，删除
        select_all = (Button)findViewById(R.id.select_all);
        delete_checkbox = (Button)findViewById(R.id.delete_checkbox);

        edit_tv = findViewById(R.id.edit_tv);
        // Must run after every findViewById above, since the private initData sets listeners on
        // select_all, edit_tv and delete_checkbox and writes to sdProgress and progresstv.
        initData();
        // Relies on infos and adapter having just been assigned by initData().
        edit_tv.setVisibility(infos.size()==0?View.GONE:View.VISIBLE);
        LogUtil.d("测试select_all","隐藏所有按键"+adapter.isVisibleAllDownedBtn());
        // The start/pause-all bar is hidden when the list is empty or the adapter reports
        // isVisibleAllDownedBtn() as true.
        tvDownAll.setVisibility(adapter.getCount() == 0 ||adapter.isVisibleAllDownedBtn()?View.GONE:View.VISIBLE);
        tvDownAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isStop starts false, so the first tap takes the else branch, calling stopAll and
                // labelling the bar 全部开始; the next tap calls downloadAllFile. The flip at the end
                // keeps them alternating.
                if (isStop){
                    allStart_tv.setText("全部暂停");
                    allStart_iv.setImageResource(R.drawable.allstop);
                    adapter.downloadAllFile();
                    adapter.updateAllButton(true);
                }else{
                    allStart_tv.setText("全部开始");
                    allStart_iv.setImageResource(R.drawable.allstart);
                    adapter.stopAll();
                    adapter.updateAllButton(false);
                }
                isStop = !isStop;
            }
        });
    }
    private boolean isStop = false;

    private void initData() {
        service = new PolyvDBservice1(this);
        infos = service.getDownloadFiles();
        // Repeat calls reuse the existing adapter and only ask it to refresh.
        if (adapter == null) {
            adapter = new VidDownedAdapter(this, infos, mListView);
        } else {
            adapter.notifyDataSetChanged();
        }
        mListView.setAdapter(adapter);
        //全选/取消全选
        select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // With 3 items and flag 0, positions 0, 1 and 2 are marked true and checkNum
                // becomes 3; the following tap clears them and sets checkNum to 0.
                if (flag == 0) {
                    for (int i = 0; i < infos.size(); i++) {
                        VidDownedAdapter.getIsSelected().put(i, true);
                    }
                    checkNum = infos.size();
                    select_all.setText("取消全选");
                } else if (flag == 1) {
                    for (int i = 0; i < infos.size(); i++) {
                        VidDownedAdapter.getIsSelected().put(i, false);
                    }
                    checkNum = 0;
                    select_all.setText("全选");
                }
                adapter.notifyDataSetChanged();
                flag = (flag + 1) % 2;

            }
        });

        edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering edit mode hides the start/pause-all bar and the storage bar and shows
                // the select/delete buttons; leaving reverses this and recomputes the bar's
                // visibility with the same rule used at startup.
                if ( isEdit ){
                    edit_tv.setText("取消");
                    tvDownAll.setVisibility(View.GONE);
                    adapter.showCheckBox();
                    sdcardProgress.setVisibility(View.GONE);
                    twoButton.setVisibility(View.VISIBLE);
                    isEdit = !isEdit;
                }else {
                    edit_tv.setText("编辑");
                    tvDownAll.setVisibility(adapter.getCount() == 0 ||adapter.isVisibleAllDownedBtn()?View.GONE:View.VISIBLE);
                    adapter.visiableCheckBox();
                    sdcardProgress.setVisibility(View.VISIBLE);
                    twoButton.setVisibility(View.GONE);
                    isEdit = !isEdit;
                }
            }
        });

        //删除选中的条目
        delete_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (adapter != null){
                    // The adapter works out which rows to remove from its own checked state.
                    adapter.deleteCheckedItems();
                }
            }
        });

        System.out.println("视频下载页面,开始获取内存大小1");
        LogUtil.d("视频下载页面","开始获取内存大小1");
        readSDCard();
    }

    /**
     * 读取SD卡空间，设置progressbar的值
     */
    private void readSDCard() {
        LogUtil.d("视频下载页面","开始获取内存大小");
        String state = Environment.getExternalStorageState();
        // When external storage is not mounted, the progress bar and text keep their layout
        // defaults.
        if(Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir =Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            long availCount = sf.getAvailableBlocks();
            // Converts blocks to gigabytes; for example, 15,000,000 blocks of 4096 bytes is
            // 61,440,000,000 bytes, about 57.22 after dividing by 1024 three times.
            float f1=blockCount*(float)blockSize/1024.0f/1024.0f/1024.0f;//总空间
            float f2=availCount*(float)blockSize/1024.0f/1024.0f/1024.0f;//可用空间
            String totalSpace = new DecimalFormat("0.00").format(f1);//格式化数
            String freeSpace = new DecimalFormat("0.00").format(f2);//格式化数
            String blocSize = String.valueOf(blockSize);
            String blcCount = String.valueOf(blockCount);
            String availCoun = String.valueOf(availCount);
            LogUtil.d("----------------","block大小:" + blocSize + ",block数目:" + blcCount
                    + ",SD卡总大小:" + totalSpace + "G");
            LogUtil.d("----------------","可用的block数目：:" + availCoun + ",SD卡剩余空间:" + freeSpace
                    + "G");
            // Percentage of space used; with 57.22 total and 20.00 free, this gives about 65.05,
            // and the cast to int sets the bar to 65.
            float d =  (f1-f2)/f1*100;
            LogUtil.d("----------------","f2/f1*100="+d);
            sdProgress.setProgress((int) d);
            progresstv.setText("总空间"+totalSpace+"G | "+" 剩余"+freeSpace+"G");
        }
    }

}
