/*
 * Shows the video watch history that is stored in shared preferences as JSON under
 * video_played_list. The user can play an entry or check entries and delete them in bulk.
 * initData(Bundle) parses the stored list, then the private initData puts entries under 24 hours
 * old first and wires the select-all, edit and delete buttons. The same list object goes to
 * MyAdapter and is saved back after deletion. onStart removes entries whose vid repeats, keeping
 * the first one.
 */
package com.welnefen.wdappteach.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnefen.wdappteach.MyApp;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.MyAdapter;
import com.welnefen.wdappteach.bean.respone.H5VideoInfo;
import com.welnefen.wdappteach.bean.VideoPlayedInfo1;
import com.welnefen.wdappteach.ui.DialogHelper;
import com.welnefen.wdappteach.ui.SlideListView;

import java.util.ArrayList;
import java.util.List;

import polvy_player.IjkVideoActicity;

public class VideoCacheActivity extends BaseActivityN {
    private String            TAG                 = "VideoCacheActivity";
    private SlideListView mListView;
    private List<VideoPlayedInfo1> vidPlayedList; //观看记录列表
    private MyAdapter vidPlayedAdapter;
    private TextView clearTv;
    private ImageView backIv;
    private VideoPlayedInfo1 info;
    /**
     * Age groups built in initData; todayList is also passed to MyAdapter.
     */
    private ArrayList<VideoPlayedInfo1> todayList,olderList;
    /**
     * Hours since an entry was saved, as a float; used only while grouping.
     */
    private float time1;
    private MyApp myApp;
    private Button select_all,delete_checkbox;
    private LinearLayout twoButton;
    private TextView edit_tv;
    /**
     * Count of checked entries; set only by select-all.
     */
    private int checkNum;
    /**
     * True while not in edit mode; each press of the edit button flips it.
     */
    private boolean isEdit= true;
    /**
     * 0 means the next select-all press checks everything, 1 means it unchecks everything; it
     * alternates after each press.
     */
    private int flag=0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_cache;
    }

    @Override
    public void setListener() {

    }


    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            System.out.println(TAG + "点击第条" + position + "---条目");
            VideoPlayedInfo1 videoItemData = vidPlayedList.get(position);
            String vidStr = videoItemData.vid;
            String title = videoItemData.title;
            // The entry's num field is passed to the player as the video type.
            int videoType = videoItemData.num;
            String classId = videoItemData.classId;
            goPlayerView(vidStr, title, videoType, classId);
        }
    };
    /**
     * Reorders vidPlayedList in place so entries newer than 24 hours come first, keeping their
     * relative order within each group. Example: an entry saved 30 hours ago gives 30 and goes to
     * olderList; one saved 23.9 hours ago gives 23 and stays in todayList.
     */
    private void initData() {
        info = new VideoPlayedInfo1();
        todayList = new ArrayList<>();
        olderList = new ArrayList<>();
        for(VideoPlayedInfo1 info:vidPlayedList){
            // 已过去的整小时数
            time1 = (System.currentTimeMillis() - info.getTime()) / 3600000L;
            if (time1 < 24) {
                todayList.add(info);
            } else {
                olderList.add(info);
            }
        }

        // Cleared and refilled rather than replaced, so the same list object is later handed to
        // MyAdapter and the click listener.
        vidPlayedList.clear();
        vidPlayedList.addAll(todayList);
        vidPlayedList.addAll(olderList);

        // Toggles between checking and unchecking every entry; the label shows what the next press
        // will do.
        select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag==0){
                    for(VideoPlayedInfo1 info:vidPlayedList){
                        info.setChecked(true);
                    }
                    checkNum = vidPlayedList.size();
                    select_all.setText("取消全选");
                }else if(flag ==1){
                    for(VideoPlayedInfo1 info:vidPlayedList){
                        info.setChecked(false);
                    }
                    checkNum=0;
                    select_all.setText("全选");
                }
                vidPlayedAdapter.notifyDataSetChanged();
                flag = (flag+1)%2;
            }
        });
        edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode shows the checkboxes and the select-all/delete row; leaving
                // it hides both.
                if(isEdit){
                    edit_tv.setText("取消");
                    vidPlayedAdapter.showCheckBox();
                    twoButton.setVisibility(View.VISIBLE);
                    isEdit = !isEdit;
                }else{
                    edit_tv.setText("编辑");
                    vidPlayedAdapter.visiableCheckBox();
                    twoButton.setVisibility(View.GONE);
                    isEdit = !isEdit;
                }
            }
        });
        delete_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the whole list after the adapter deletes the checked items, so whatever
                // remains in vidPlayedList becomes the stored history.
                if (vidPlayedAdapter != null) {
                    //调用Adapter删除单选框选中的条目
                    vidPlayedAdapter.deleteCheckedItems();
                    vidPlayedAdapter.notifyDataSetChanged();
                }
                //将当前数组对象保存到SP
                SPUtils.save(getApplicationContext(), "video_played_list", new Gson().toJson(vidPlayedList));
                // Once nothing is left, the edit button and the button row are hidden.
                edit_tv.setVisibility(vidPlayedList.size()==0?View.GONE:View.VISIBLE);
                twoButton.setVisibility(vidPlayedList.size()==0?View.GONE:View.VISIBLE);
            }
        });
    }

    /**
     * Asks for confirmation, then empties the list, saves it as an empty JSON array and refreshes
     * the adapter. Cancel does nothing.
     */
    private View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogHelper.createConfirmDialog(VideoCacheActivity.this, "提示", "是否清空列表",
                    "确定", "取消", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (vidPlayedList != null) {
                                vidPlayedList.clear();
                                System.out.println("IjkVideoActicity-----video_played_list-----" + vidPlayedList);
                                SPUtils.save(getApplicationContext(), "video_played_list", new Gson().toJson(vidPlayedList));
                                //刷新视频播放列表
                                if (vidPlayedAdapter != null) {
                                    vidPlayedAdapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }, -1).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // The list stays null until initData(Bundle) has loaded it; after that, duplicates are
        // removed in place on every start.
        if(vidPlayedList!=null){
            removeDuplicateList(vidPlayedList);//去重功能
        }
        super.onStart();
    }

    public void goPlayerView(String vidStr, String title, int videoType, String classId) {
        IjkVideoActicity.intentTo2(VideoCacheActivity.this, IjkVideoActicity.PlayMode.landScape,
                IjkVideoActicity.PlayType.vid, vidStr, false, title, videoType, classId);
    }

    /**
     * Removes later entries whose vid equals an earlier one, keeping the first. The inner loop
     * runs from the end toward i, so a removal never shifts an index it has yet to visit. Example:
     * vids a, b, a, c, b become a, b, c. Every entry reached at index j must have a non-null vid.
     */
    public static void removeDuplicateList(List<? extends H5VideoInfo> list) {
        if (list != null) {
            for (int i = 0; i < list.size() - 1; i++) {
                for (int j = list.size() - 1; j > i; j--) {
                    if (list.get(j).vid.equals(list.get(i).vid)) {//H5VideoInfo泛型
                        list.remove(j);
                    }
                }
            }
            System.out.println(list);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        backIv = (ImageView) findViewById(R.id.base_head1_left_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView = (SlideListView) findViewById(R.id.video_cache_lv);
        LinearLayout emptyView = (LinearLayout) findViewById(R.id.emptyView);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty);
        //全选
        select_all = (Button) findViewById(R.id.select_all);
        //删除
        delete_checkbox = (Button) findViewById(R.id.delete_checkbox);
        //编辑
        edit_tv = (TextView) findViewById(R.id.edit_tv);
        //两个按钮布局
        twoButton = (LinearLayout) findViewById(R.id.two_button);

        tv.setText("还木有观看记录再逛逛吧");
        // The played list as this screen and MyAdapter saved it; none saved yet is an empty list.
        vidPlayedList = new Gson().fromJson(SPUtils.getString(this, "video_played_list"), new TypeToken<List<VideoPlayedInfo1>>() {}.getType());
        if (vidPlayedList == null) vidPlayedList = new ArrayList<>();
        initData();

        // The edit button is hidden when there is no history to edit.
        edit_tv.setVisibility(vidPlayedList.size()==0?View.GONE:View.VISIBLE);

        // The empty view with the no-history text is shown while the adapter has no rows.
        mListView.setEmptyView(emptyView);

        mListView.initSlideMode(SlideListView.MOD_RIGHT);
        System.out.println(TAG+"视频/缓存-------");
        vidPlayedAdapter = new MyAdapter(VideoCacheActivity.this, vidPlayedList,mListView,todayList);
        mListView.setAdapter(vidPlayedAdapter);

        mListView.setOnItemClickListener(itemClickListener);

    }

}
