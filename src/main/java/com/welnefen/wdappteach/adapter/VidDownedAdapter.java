/*
 * Backs a list of video downloads: each row shows a PolyvDownloadInfo1's thumbnail, progress,
 * downloaded and total size, a state label and speed, and lets the user start or pause, play,
 * delete one row, or delete checked rows in edit mode. initDownloaders gives each item's
 * downloader, looked up by vid and bitrate, a MyDownloadListener that knows the item's current
 * index. Those listeners post Messages to the handler, which updates the matching row only if it
 * is on screen, changing the views in place without a full rebind. The data list, finishKeys
 * ("vid=bitrate" strings for finished items) and the static isSelected map (index to checked flag)
 * are shared by all paths. After any deletion, listeners and isSelected must be rebuilt so that
 * indexes match data again. Each row's download state is kept as its label text, which the click
 * handlers read to decide whether to start or stop.
 */
package com.welnefen.wdappteach.adapter;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.ui.SlideListView;
import com.welnefen.wdappteach.utils.FileUtil;
import com.welnefen.wdappteach.utils.LogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import polvy_player.IjkVideoActicity;
import polvy_player.download.PolyvDBservice1;
import polvy_player.download.PolyvDownloadInfo1;

public class VidDownedAdapter extends BaseAdapter {
    private Context context;
    /**
     * Indexes into this list are used as row positions, isSelected keys and listener positions, so
     * all three must be rebuilt together whenever an item is removed.
     */
    private LinkedList<PolyvDownloadInfo1> data;
    private String TAG = "VidDownedAdapter";

    /**
     * Only holds the downloader from the last pass of the initDownloaders loop; other methods
     * fetch their own from the manager.
     */
    private PolyvDownloader downloader;
    /**
     * REFRESH_PROGRESS, SUCCESS, FAILURE and NOT_PLAY travel in msg.what, and the first three
     * carry the row index in arg1. NO_WRITE_PERMISSION travels in arg2, which the handler checks
     * before anything else.
     */
    private static final int REFRESH_PROGRESS = 1;
    private static final int SUCCESS = 2;
    private static final int FAILURE = 3;
    private static final int NO_WRITE_PERMISSION=12;
    private static final int DOWN_STOP=10;
    private static final int DOWN_START=11;
    private static final int NOT_PLAY=12;
    private static final int NET_RATE=13;

    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it only refers to the row bound most recently.
     */
    private ViewHolder holder;
    private SlideListView listView;
    private PolyvDBservice1 service;
    /**
     * Completed items as "vid=bitrate" keys; addFinishKeyToList skips duplicates, so the size can
     * be compared with data.size() in isVisibleAllDownedBtn.
     */
    private List<String> finishKeys;
    private List<String> allKeys;
    /**
     * Edit-mode flag, read only in getView, so checkboxes appear or vanish on the next bind.
     */
    private boolean isVisiable = false;
    /**
     * The items removed by the last deleteCheckedItems call, used to strip them from data by
     * equality.
     */
    private LinkedList<PolyvDownloadInfo1> newList;
    private ArrayList<Integer> selectItemList;
    /**
     * Static, so one map is shared by every instance, and each new adapter replaces it in its
     * constructor.
     */
    private static HashMap<Integer, Boolean> isSelected;
    private SparseIntArray id_progress = new SparseIntArray();
    /**
     * Fallback total size for getView when an item reports 0; initDownloaders overwrites it with
     * each random size it generates, so it ends up as the last one.
     */
    private long randomNumFileSize = 10000L;

    /**
     * initDownloaders runs before isSelected is filled; it may assign random sizes to items whose
     * filesize is 0, so getView normally sees a nonzero size.
     */
    public   VidDownedAdapter(Context context,LinkedList<PolyvDownloadInfo1> data, SlideListView listView){
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        service = new PolyvDBservice1(context);
        finishKeys = new ArrayList<String>();
        allKeys = new ArrayList<String>();
        this.listView=listView;

        initDownloaders();
        selectItemList = new ArrayList<>();
        isSelected = new HashMap<Integer, Boolean>();

        //初始化数据
        initSelectedDate();

    }
    //初始化isSelected的数据
    private void initSelectedDate() {

        // Every index from 0 to size-1 needs an entry, because getView and the checkbox listener
        // unbox isSelected.get(position) directly.
        for (int i = 0; i < data.size(); i++) {
            getIsSelected().put(i, false);
        }
    }


    //获得isSelected 对象

    public static HashMap<Integer, Boolean> getIsSelected() {

        return isSelected;
    }

    //设置isSelected 对象

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {

        VidDownedAdapter.isSelected = isSelected;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes after any row above it is deleted.
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        System.out.println(TAG+"-----getView---------");
        if (convertView == null) { //首次加载
            view = inflater.inflate(R.layout.item_video_down, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) view.findViewById(R.id.item_video_title_tv);
            holder.tv_filesize_total = (TextView) view.findViewById(R.id.tv_filesize_total);
            holder.tv_filesize_downed = (TextView) view.findViewById(R.id.tv_filesize_downed);
            holder.thumbnailIV = (ImageView) view.findViewById(R.id.iv_item_video);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            holder.tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            holder.checkBox = (CheckBox) view.findViewById(R.id.video_checkbox);

            holder.tv_net_rate=(TextView)view.findViewById(R.id.tv_net_rate);
            holder.rl_thumbnail=(RelativeLayout) view.findViewById(R.id.rl_thumbnail);
            holder.video_state_iv =(ImageView) view.findViewById(R.id.video_state_iv);
            holder.video_state_tv = (TextView) view.findViewById(R.id.video_state_tv);
            holder.ib_play = (ImageButton)view.findViewById(R.id.ib_play);
            holder.tv_net_rate=(TextView)view.findViewById(R.id.tv_net_rate);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder)view.getTag();

        }
        if (data != null) {
            final PolyvDownloadInfo1 info = data.get(position);
            long filesize =  info.getFilesize();
            // A size of 0 falls back to the adapter-wide value, so the total and downloaded sizes
            // shown are never computed from 0.
            if (filesize == 0) {
                filesize = randomNumFileSize;
                LogUtil.d(TAG,"随机数--getView");
            }
            // percent and total share the same units. The progress bar uses total as max and
            // percent as progress, cast to int.
            long percent = info.getPercent();
            long total = info.getTotal();
            System.out.println(TAG+"---percent---" + percent + "--total--" + total+"--filesize--"+filesize);

            String thumbnail = info.getThumbnail();
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(context.getApplicationContext())
                    .load(NetConstant.formatUrl(thumbnail))
                    .apply(options)
                    .into(holder.thumbnailIV);


            holder.tv_title.setText(info.getTitle());

            holder.progressBar.setTag(position);
            holder.progressBar.setMax((int) total);

            holder.progressBar.setProgress((int) percent);
            System.out.println( TAG+"-----getView------total--rate-");
            boolean isShowPlayView = false;
            LogUtil.d(TAG, "getview--isShowPlayView0--" + isShowPlayView);
            holder.tv_filesize_total.setText(FileUtil.formatFileSize( filesize));
            long filesizeDowned=0;
            // Downloaded size is filesize × percent/total; e.g. filesize 50,000,000, percent 300,
            // total 1200 gives 0.25 and 12,500,000. With total 0 it stays 0, which avoids dividing
            // by zero.
            if(total!=0){
                BigDecimal b1 = new BigDecimal(filesize);
                BigDecimal b2 = new BigDecimal((double)percent/total);
                filesizeDowned=b1.multiply(b2).longValue();
            }
            // Finished means total is nonzero and equal to percent, and it also records the finish
            // key. Otherwise the manager's downloader decides between downloading and paused.
            if (total != 0 && total == percent) {    //下载完成
                isShowPlayView=true;
                addFinishKeyToList(info.getVid(), info.getBitrate());
                holder.video_state_tv.setText("已完成");
                holder.video_state_iv.setImageResource(R.drawable.yiwancheng);
                holder.tv_net_rate.setVisibility(View.INVISIBLE);
                holder.tv_filesize_downed.setText(FileUtil.formatFileSize( filesizeDowned));
            } else if (PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate()).isDownloading()) {//正在下载
                isShowPlayView=false;
                holder.video_state_tv.setText("缓存中");
                holder.video_state_iv.setImageResource(R.drawable.huancunzhong);
                holder.tv_net_rate.setVisibility(View.VISIBLE);

                holder.tv_filesize_downed.setText(FileUtil.formatFileSize( filesizeDowned));

            } else {//暂停状态
                holder.video_state_tv.setText("已暂停");
                holder.video_state_iv.setImageResource(R.drawable.yizanting);
                  holder.tv_net_rate.setVisibility(View.INVISIBLE);
                    holder.tv_filesize_downed.setText(FileUtil.formatFileSize( filesizeDowned));

            }

            LogUtil.d(TAG,"getview--isShowPlayView--" + isShowPlayView);

            if(isShowPlayView){
                holder.ib_play.setVisibility(View.VISIBLE);
            }
            else{
                holder.ib_play.setVisibility(View.INVISIBLE);
            }

            holder.ib_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // A count of 0 only posts NOT_PLAY for a toast; any other value opens the
                        // player with this item's vid, title, count and class id.
                        if(info.getNum()==0){
                            handler.sendEmptyMessage(NOT_PLAY);
                        }else{
                            goPlayerView(info.getVid(),info.getTitle(),info.getNum(),info.getClassId());
                        }

                }
            });

            // The listener holds this row's view, so a tap flips the labels of that row directly
            // instead of rebinding.
            holder.rl_thumbnail.setOnClickListener(new DownloadListener(info.getVid(), info.getBitrate(),position,view));
            holder.tv_delete.setOnClickListener(new DeleteListener(info,position));

            //复选框
            if (isVisiable) {   //如果是编辑状态
                holder.checkBox.setVisibility(View.VISIBLE);
                // Toggles the flag for this position; setIsSelected just stores the same map back
                // into the static field.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSelected.get(position)) {
                            isSelected.put(position, false);
                            setIsSelected(isSelected);
                        } else {
                            isSelected.put(position, true);
                            setIsSelected(isSelected);
                        }
                    }
                });

                // Set after the listener so a recycled row shows this position's own checked
                // state, not the previous item's.
                holder.checkBox.setChecked(getIsSelected().get(position));
            } else {  //如果不是编辑状态
                holder.checkBox.setVisibility(View.GONE);
            }

        }//end if


        return view;
    }

    public void showCheckBox() {
        isVisiable = true;
    }

    public void visiableCheckBox() {
        isVisiable = false;
    }

    /**
     * Collects checked indexes, deletes each item's download and record while indexes still match
     * data, then removes them from data by object, because removing by index inside the loop would
     * shift later positions.
     */
    public void deleteCheckedItems() {
        for (Map.Entry<Integer, Boolean> entry : isSelected.entrySet()) {
            if (entry.getValue() == true) { //将选中的位置记录在集合中
                selectItemList.add(entry.getKey());
            }
        }

        LogUtil.d(TAG, "-deleteCheckedItems--selectItemList--" + selectItemList);

        newList = new LinkedList<>();
        LogUtil.d("-------data-----", "" + data);
        LogUtil.d("-------data-size----","" + data.size());
        if (selectItemList != null && selectItemList.size() > 0) {
            int selectSize = selectItemList.size();
            for (int i = 0; i < selectSize; i++) {
                int position = selectItemList.get(i);
                // Read before anything is removed from data, so every collected index still points
                // at the item that was checked.
                final PolyvDownloadInfo1 polyvDownloadInfo = data.get(position);
                newList.add(polyvDownloadInfo);
                removeFinishKeyToList(polyvDownloadInfo.getVid(), polyvDownloadInfo.getBitrate());
                deleteItemData(polyvDownloadInfo, i);
            }
        }
        LogUtil.d("-----newlist------",""+ newList);
        LogUtil.d("-----newlist-size-----","" + newList.size());
        Iterator<PolyvDownloadInfo1> it = data.iterator();
        while (it.hasNext()) {
            PolyvDownloadInfo1 x = it.next();
            // contains compares with equals, so matching items are removed by identity or
            // equality, not by index.
            if (newList.contains(x)) {
                it.remove();
            }
        }

        selectItemList.clear();
        // Re-registers listeners so each remaining item's listener carries its new index for the
        // handler.
        initDownloaders();

        // Rebuilt so keys run 0 to the new size-1, all unchecked.
        getIsSelected().clear();
        for (int k = 0; k < data.size(); k++) {
            //所有状态变为未选中
            getIsSelected().put(k, false);
        }

        //必须刷新
        notifyDataSetChanged();


        LogUtil.d("-------data删除后-----", "" + data);
        LogUtil.d("-------data删除后size-----", "" + data.size());

    }
    /**
     * For each item, stores a random size into the item when its filesize is 0 and gives its
     * downloader a new MyDownloadListener holding the current index i. It runs at construction and
     * after every deletion.
     */
    private void initDownloaders() {
        for (int i = 0; i < data.size(); i++) {

            PolyvDownloadInfo1 info = data.get(i);
            String vid = info.getVid();

            long filesize =  info.getFilesize();
            if (filesize == 0) {
                // The size is getRandomNum() × 10000; e.g. 9317 gives 93,170,000. It is also kept
                // in randomNumFileSize.
                info.setFilesize( randomNumFileSize = getRandomNum() * 10000 );
            }

            downloader = PolyvDownloaderManager.getPolyvDownloader(vid, info.getBitrate());

            MyDownloadListener listener = new MyDownloadListener(i, info);
            downloader.setPolyvDownloadProressListener(listener);

        }

    }
    public int getRandomNum() {
        final int base = 10000; // 基数
        Random rand = new Random(); // 创建一个Random类的对象rand
        // nextInt(10000) gives 0–9999, % 1001 maps that to 0–1000, and adding 9000 gives
        // 9000–10000; e.g. 4321 % 1001 = 317, so num is 9317.
        int num = rand.nextInt(base) % (base / 10 + 1) + base * 9 / 10; // 生成随机数num，其范围在base * 9 / 10到base之间
        LogUtil.d(TAG, "随机数--" + num);
        return num;
    }

    /**
     * Starts only partly downloaded items (total nonzero and not equal to percent). Items that
     * never reported a total, or that are finished, are skipped, and no row labels change here.
     */
    public void downloadAllFile() {


        System.out.println(TAG + "下载VidDownedAdapter---downloadAllFile--" + "已下载的集合--" + finishKeys);
        for (int i = 0; i <data.size(); i++) {


            PolyvDownloadInfo1 info = data.get(i);
            long total = info.getTotal();
            long percent = info.getPercent();

            if (total != 0 && total != percent) { //部分下载
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
                if (downloader != null) {
                    downloader.start();
                }


            }

        }

    }
    //是否显示全部下载，全部开始，全部暂停
    public boolean isVisibleAllDownedBtn() {
        LogUtil.d(TAG, "finishKeys---" + finishKeys + "finishKeys.size---" + finishKeys.size() + "--data.size---" + data.size());
        boolean visible = false;
        boolean visibleAll = false;


        if (finishKeys.size() == data.size()) { //全部已经缓存好
            visible = true;
        }

        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) { //判断是否全部下载
            PolyvDownloadInfo1 info = data.get(i);
            long total = info.getTotal();
            long percent = info.getPercent();
            if (total != 0 && percent == total) {

                list.add(i);
            }
        }

        if (list.size() == data.size()) {
            visibleAll = true;
        }


        LogUtil.d(TAG, "visible---" + visible + "-visibleAll-" + visibleAll);

        if (visible != true && visibleAll != true) { //没有全部下载
            return false;
        }

        return true;
    }
    public void stopAll() {
        // Delegates to the manager. Row labels are only changed by updateAllButton.
        PolyvDownloaderManager.stopAll();
    }
    /**
     * Only touches rows currently attached to the list, reading their views by id. A row whose
     * label reads finished is left alone. false sets the paused label and hides the speed, and
     * true sets the downloading label and shows it.
     */
    public void updateAllButton(boolean isDownloadStop) {
        LogUtil.d(TAG, "updateAllButton---条目数量" + listView.getChildCount() + "--isStop-" + isDownloadStop);
        for (int position = 0; position < listView.getChildCount(); position++) {
            LogUtil.d(TAG, "updateAllButton--position---" + position);
            //获取每一个条目的video_state_tv
            View itemView = listView.getChildAt(position);
            TextView video_state_tv = (TextView) itemView.findViewById(R.id.video_state_tv);
            ImageView video_state_iv = (ImageView) itemView.findViewById(R.id.video_state_iv);
            TextView tv_net_rate = (TextView) itemView.findViewById(R.id.tv_net_rate);
            if (video_state_tv.getText().equals("已完成")) { //不改变已完成的状态
                continue;
            }

            if (!isDownloadStop) {
                video_state_tv.setText("已暂停");
                LogUtil.d(TAG, "updateAllButton--已暂停--" + "isStop-" + isDownloadStop + "---i-" + position + "---video_state_tv--" + video_state_tv.getText());
                LogUtil.d(TAG, "updateAllButton--已暂停---");
                video_state_iv.setImageResource(R.drawable.yizanting);
                LogUtil.d(TAG, "updateAllButton--已暂停--" + "1-");
                tv_net_rate.setVisibility(View.INVISIBLE);
            } else {
                video_state_tv.setText("缓存中");
                LogUtil.d(TAG, "updateAllButton--缓存中---" + isDownloadStop + "---i-" + position + "---video_state_tv--" + video_state_tv.getText());
                LogUtil.d(TAG, "updateAllButton--缓存中---" + "1");
                video_state_iv.setImageResource(R.drawable.huancunzhong);
                LogUtil.d(TAG, "updateAllButton--缓存中---" + "2");
                tv_net_rate.setVisibility(View.VISIBLE);

            }
        }
    }
    public void goPlayerView(String vid, String title,int number, String classid) {

        // Opens the player in landscape, vid mode, passing the title, play count and class id
        // through.
        IjkVideoActicity.intentTo2(context, IjkVideoActicity.PlayMode.landScape, IjkVideoActicity.PlayType.vid, vid, false,title,number,classid);
    }

    /**
     * Start/pause toggle for one row. The row's own label text decides the action, and the label
     * is changed before the downloader is called.
     */
    class DownloadListener implements View.OnClickListener {
        private final String vid;
        private final int bitRate;
        private int position;
        private View view;

        public DownloadListener(String vid, int bitRate, int position, View view) {
            this.vid = vid;
            this.bitRate = bitRate;
            this.position = position;
            this.view = view;

        }

        @Override
        public void onClick(View arg0) {

            // Without storage write permission it only posts a message with arg2 set, which the
            // handler turns into a toast, and nothing is started.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {//返回值0--PERMISSION_GRANTED   或-1--PERMISSION_DENIED
                Message msg = handler.obtainMessage();
                msg.arg2 = NO_WRITE_PERMISSION;  //存储权限被拒绝
                handler.sendMessage(msg);
                return;
            }

            ImageView video_state_iv = (ImageView) view.findViewById(R.id.video_state_iv);
            TextView tv_state = (TextView) view.findViewById(R.id.video_state_tv);
            TextView tv_net_rate = (TextView) view.findViewById(R.id.tv_net_rate);

            // Waiting is the label the FAILURE handler sets, so tapping a failed row restarts it
            // the same way as a paused one. A finished label matches neither branch, so tapping
            // does nothing.
            if (tv_state.getText().equals("已暂停") || tv_state.getText().equals("等待中")) {
                tv_state.setText("缓存中");
                video_state_iv.setImageResource(R.drawable.huancunzhong);
                tv_net_rate.setVisibility(View.VISIBLE);

                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitRate);
                if (downloader != null) {
                    downloader.start();
                }

            } else if (tv_state.getText().equals("缓存中")) {  //只有缓存才把速度清零
                tv_state.setText("已暂停");
                video_state_iv.setImageResource(R.drawable.yizanting);
                tv_net_rate.setVisibility(View.INVISIBLE);
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitRate);
                if (downloader != null) {
                    downloader.stop();
                }


            }
        }
    }


    /**
     * Caches the row's views in the view tag so recycled rows skip findViewById. getView relies on
     * this for every field.
     */
    private class ViewHolder {
        TextView tv_title, tv_filesize_total, tv_filesize_downed, tv_delete,tv_net_rate,video_state_tv;
        CheckBox checkBox;
        RelativeLayout  rl_thumbnail;
        ImageView  thumbnailIV,video_state_iv  ;
        ProgressBar progressBar;
        ImageButton ib_play;


    }



    private void deleteItemData(final PolyvDownloadInfo1 info, int position) {
        // The downloader is fetched before clearPolyvDownload, so deleteVideo can still be called
        // on it. The database record is removed only when a downloader was returned.
        PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
        PolyvDownloaderManager.clearPolyvDownload(info.getVid(), info.getBitrate());

        if (polyvDownloader != null) {
            polyvDownloader.deleteVideo(info.getVid(), info.getBitrate());
            service.deleteDownloadFile(info);
        }
    }

    private void addFinishKeyToList(String vid, int bitrate) {
        // Keys join vid and bitrate with "=", e.g. vid "abc" at bitrate 2 gives "abc=2", so the
        // same vid at another bitrate is a separate entry.
        String vidRate = vid + "=" + bitrate;
        System.out.println("下载VidDownedAdapter-----addFinishKeyToList------" + vidRate);
        if (!finishKeys.contains(vidRate)) {
            finishKeys.add(vid + "=" + bitrate);
        }
        System.out.println("下载VidDownedAdapter-----addFinishKeyToList------" + finishKeys);
    }

    public void removeFinishKeyToList(String vid, int bitrate) {
        String vidRate = vid + "=" + bitrate;
        if (finishKeys.contains(vidRate)) {
            finishKeys.remove(vidRate);
            System.out.println("下载VidDownedAdapter-----removeFinishKeyToList------" + finishKeys);
        }
    }

    /**
     * Per-item progress listener. It adds up bytes and milliseconds between onDownload calls into
     * a window, and once the window reaches one second it posts the count, total, item size and
     * per-second rate for the handler to draw.
     */
    private class MyDownloadListener implements PolyvDownloadProgressListener {
        private int position;
        private PolyvDownloadInfo1 info;
        private long lastCount=0 ;
        /**
         * Starts at 0, so on the first onDownload distTime equals the current epoch milliseconds.
         * sumTime then passes 1000 at once, and the first report goes out immediately with a rate
         * near 0.
         */
        private long startTime=0;
        private long sumTime=0;
        private long sumCount=0;
        private long rate=0;
        private long total;

        public MyDownloadListener(int position, PolyvDownloadInfo1 info) {
            this.position = position;
            this.info = info;
            System.out.println( TAG+"-----MyDownloadListener------");
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onDownloadSuccess() {
            addFinishKeyToList(info.getVid(), info.getBitrate());

            Message msg = handler.obtainMessage();
            // position is the current index in data; listeners are re-registered after every
            // delete. The handler maps it to a visible row.
            msg.arg1 = position;
            LogUtil.d(TAG,"-----onDownloadSuccess----position--" + position);
            msg.what = SUCCESS;

            service.updatePercent(info, total, total);
            handler.sendMessage(msg);

        }

        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason reason) {
            Message msg = handler.obtainMessage();
            msg.arg1 = position;
            LogUtil.d(TAG,"-----onDownloadFail----position--" + position);
            msg.what = FAILURE;
            msg.obj = reason.getType();
            handler.sendMessage(msg);
        }

        @Override
        public void onDownload(long lastCount,long total) {
            LogUtil.d(TAG,"-----onDownload----count--" + lastCount+"---total---"+total);
            this.total=total;

            LogUtil.d(TAG,"-----onDownload----position--" + position);
            long nowTime = System.currentTimeMillis();
            long distTime = nowTime - startTime;
            startTime=nowTime;
            long distance=lastCount-this.lastCount;
            this.lastCount=lastCount;
            this.sumCount +=distance;
            this.sumTime += distTime;


            LogUtil.d(TAG,"-----onDownload----distTime--"+distTime+"---distance--"+distance+"--sumTime--"+sumTime);
            // 累计满1秒后刷新进度和速度
            if(this.sumTime>=1000){

                 // rate holds the count per second over this window, in the same units as lastCount
                 // and total. The handler converts it to a file size.
                 this.rate=this.sumCount * 1000 / this.sumTime;

                LogUtil.d(TAG,"test---rate--"+this.rate+"---sumTime--"+sumTime+"---distance---"+distance+"---lastCount---"+lastCount);

                Message msg2 = handler.obtainMessage();
                msg2.arg1 = position;
                Bundle bundle=new Bundle();
                bundle.putLong("count",lastCount);
                bundle.putLong("total",total);
                bundle.putLong("file_size",info.getFilesize());

                bundle.putLong("rate",this.rate);
                LogUtil.d(TAG,"onDownload-----position--"+position+"---vid--"+info.getVid()+"--file_size--"+info.getFilesize()+"--count--"+lastCount+"-total--"+total);

                sumCount = 0;
                sumTime=0;
                msg2.setData(bundle);
                msg2.what = REFRESH_PROGRESS;
                handler.sendMessage(msg2);
            }
            service.updatePercent(info, lastCount, total);
        }
    }


    /**
     * A Handler made with the no-argument constructor is bound to the creating thread's Looper,
     * here the one that builds the adapter, so the download callbacks' view updates are all run on
     * it. Permission and play-limit messages are handled first, since they need no row.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            System.out.println( TAG+"-----handler---------");
            if(msg.arg2==NO_WRITE_PERMISSION){
                Toast.makeText(context,"内存权限被拒绝，无法开始下载", Toast.LENGTH_SHORT).show();
                return;
            }

            // 不依赖条目是否可见
            if(msg.what==NOT_PLAY){
                Toast.makeText(context,"播放次数超出5次", Toast.LENGTH_SHORT).show();
                return;
            }


                int position = msg.arg1;
                LogUtil.d(TAG, "-----handler--position---" + position);
                LogUtil.d(TAG, "-----handler--条目数量-" + listView.getChildCount());
                // The message is dropped unless the position is between the first and last visible
                // positions. E.g. first 3, last 8, position 5 gives min 2, so child 2 is used.
                // Off-screen rows are redrawn from data by getView later.
                int min=position - listView.getFirstVisiblePosition();
                int max=position - listView.getLastVisiblePosition();
            if(min<0||max>0)
                return;

                    LogUtil.d(TAG, "-----handler--position-offset--" + min);

                    //获取對應的条目
                    View view = listView.getChildAt(min);

                    switch (msg.what) {
                        case REFRESH_PROGRESS:

                            long total=msg.getData().getLong("total");
                            long filesize=msg.getData().getLong("file_size");
                            long count=msg.getData().getLong("count");
                            long rate=msg.getData().getLong("rate");
                            System.out.println(TAG+"-handler--REFRESH_PROGRESS--count-"+count+"--total-"+total);
                            // Stops before dividing by a zero total.
                            if(total==0)
                                return;
                            // Same formula as getView, using the live count. E.g. count 250 of
                            // total 1000 with filesize 40,000,000 gives 10,000,000.
                            double countD=(double)count/total;
                            BigDecimal b1 = new BigDecimal(filesize);
                            BigDecimal b2 = new BigDecimal(countD);
                            long filesizeDowned=b1.multiply(b2).longValue();

                            LogUtil.d(TAG,"handler-REFRESH_PROGRESS---countD--" + countD+"--filesize--"+filesize);
                            LogUtil.d(TAG,"handler--REFRESH_PROGRESS--file_size---"+filesize+"--file_size格式--"+FileUtil.formatFileSize(filesize));
                            LogUtil.d(TAG,"handler--REFRESH_PROGRESS---downedFileSize--"+filesizeDowned+"--文件大小--"+FileUtil.formatFileSize(filesizeDowned));

                            TextView tv_filesize_downed=(TextView)view.findViewById(R.id.tv_filesize_downed);
                            ProgressBar progressBar =(ProgressBar)view.findViewById(R.id.progressBar);
                            TextView tv_net_rate =(TextView)view.findViewById(R.id.tv_net_rate);
                            progressBar.setMax((int) total);
                            progressBar.setProgress((int) count);
                            tv_filesize_downed.setText(FileUtil.formatFileSize( filesizeDowned));

                            // Converts the rate, given in count units, to a size per second as
                            // rate/total × filesize; e.g. rate 1600, total 100,000, filesize
                            // 50,000,000 gives 800,000 per second.
                            double rateD=(double)rate/total;
                            BigDecimal b3 = new BigDecimal(filesize);
                            BigDecimal b4 = new BigDecimal(rateD);
                            long rateFileLong=b3.multiply(b4).longValue();
                            LogUtil.d(TAG,"handler-REFRESH_PROGRESS---rate--"+rate+"--rateD--"+rateD+"--rateFileLong--"+rateFileLong+"---rateFileSize--"+FileUtil.formatFileSize(rateFileLong)+"/s");

                            tv_net_rate.setText(FileUtil.formatFileSize(rateFileLong)+ "/s");
                            break;
                        case SUCCESS:
                            // Marks the row finished, shows play and hides the speed; the finish
                            // key was already added by the listener.
                            System.out.println( TAG+"-----handler---------SUCCESS");
                            ImageView video_state_iv = (ImageView) view.findViewById(R.id.video_state_iv);
                            TextView tv_state = (TextView) view.findViewById(R.id.video_state_tv);
                            TextView tv_net_rate2 = (TextView) view.findViewById(R.id.tv_net_rate);
                            ImageButton play = (ImageButton) view.findViewById(R.id.ib_play);
                            tv_state.setText("已完成");
                            video_state_iv.setImageResource(R.drawable.yiwancheng);
                            play.setVisibility(View.VISIBLE);
                            tv_net_rate2.setVisibility(View.INVISIBLE);
                            break;

                        case FAILURE:
                            // Sets the waiting label, which DownloadListener treats like paused,
                            // and the speed view is left as it was.
                            ImageView video_state_iv1 = (ImageView) view.findViewById(R.id.video_state_iv);
                            TextView tv_state1 = (TextView) view.findViewById(R.id.video_state_tv);
                            tv_state1.setText("等待中");
                            video_state_iv1.setImageResource(R.drawable.dengdaizhong);
                            break;

                        default:
                            break;
                    }



        }
    };


    /**
     * Deletes one row by its captured position. The captured position is correct only because
     * notifyDataSetChanged rebinds every row after each delete.
     */
    public class DeleteListener implements View.OnClickListener {
        private PolyvDownloadInfo1 info;
        private int position;

        public DeleteListener(PolyvDownloadInfo1 info, int position) {
            this.info = info;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            removeFinishKeyToList(info.getVid(), info.getBitrate());
            // Integer.valueOf makes this remove by value, not by index.
            selectItemList.remove(Integer.valueOf(position));
            VidDownedAdapter.this.deleteItemData(info, position);
            data.remove(position);
            // Shifts checked flags down one place to follow the removed item. E.g. with 5 items,
            // deleting 1 leaves 4, so keys 1–3 take keys 2–4's flags and key 4 is dropped.
            // Boolean.TRUE.equals treats a missing key as false.
            for (int k = position; k < data.size(); k++) {
                isSelected.put(k, Boolean.TRUE.equals(isSelected.get(k + 1)));
            }
            isSelected.remove(data.size());
            // Re-registers listeners so their indexes match the shortened list before any further
            // progress message arrives.
            initDownloaders();
            listView.slideBack();
            notifyDataSetChanged();
            LogUtil.d("listView", "listView item滑动到原来的位置");

        }

    }
}
