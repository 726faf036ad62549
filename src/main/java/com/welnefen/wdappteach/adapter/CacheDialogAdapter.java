/*
 * Lists video entries with a cache status per row, taking that status from a download database and
 * from live download progress. At construction, each entry whose vid is already in the database
 * gets a progress listener tied to its row index; the listener's callbacks post Messages to
 * mHandler, which edits the visible row view directly instead of going through getView. getView
 * and success callbacks collect finished vid_bitrate keys, which downloadAllFile hands to the
 * download manager off the calling thread. Rows are found through the ListView passed in, so it
 * must be the list this adapter feeds.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.VidCacheModInfo;
import com.welnefen.wdappteach.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import polvy_player.download.PolyvDBservice1;
import polvy_player.download.PolyvDownloadInfo1;

/**
 * 下载列表的适配器
 * 
 */
public class CacheDialogAdapter extends BaseAdapter{
	private static final String TAG = "CacheDialogAdapter";
	private static final int REFRESH_PROGRESS = 1;
	private static final int SUCCESS = 2;
	private static final int FAILURE = 3;

	private ListView mListView;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<VidCacheModInfo> mInfos;
	private PolyvDownloader downloader;
	private PolyvDBservice1 dBservice;
	/**
	 * Keys of the form vid_bitrate for downloads seen as complete, gathered only when a finished
	 * row is drawn or a success callback arrives.
	 */
	private final ArrayList<String> finishKeys;
	
	public CacheDialogAdapter(Context context,List<VidCacheModInfo> infos,ListView listView) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		dBservice = new PolyvDBservice1(mContext);
		mInfos = infos;
		finishKeys = new ArrayList<>();
		mListView = listView;
		
		initDownedLoader();
	}

	private void initDownedLoader() {//下次进入获取下载的进度
		// The loop index becomes the listener's row position, so rows must stay in the order of
		// mInfos; the vid at index 3 reports to row 3.
		for(int i=0;i<mInfos.size();i++) {
			String vid = mInfos.get(i).vid;
			//判断一下需要显示的数据是不是在下载表里
			if(!TextUtils.isEmpty(vid) && dBservice.isAdd(vid)) {
				PolyvDownloadInfo1 downloadInfo = dBservice.queryInfoByVid(vid);
				// The field keeps only the last downloader set up here; each one stays reachable
				// through the manager.
				downloader = PolyvDownloaderManager.getPolyvDownloader(vid, downloadInfo.getBitrate());
				MyDownloadListener listener = new MyDownloadListener(i,downloadInfo);
				downloader.setPolyvDownloadProressListener(listener);
			}
		}
	}

	private void addFinishKeyToList(String vid, int bitrate) {
		// A vid "abc" at bitrate 2 gives "abc_2"; the contains check keeps a finished row that is
		// redrawn many times from adding its key more than once.
		String key = vid + "_" + bitrate;
		if(!finishKeys.contains(key)) {
			finishKeys.add(key);
		}
	}

	public void downloadAllFile(){
		System.out.println("下载VidDownedAdapter---downloadAllFile--已下载的集合--"+finishKeys);
		// The start call runs through UiUtil.runOnThread with whatever keys have been gathered at
		// that moment.
		UiUtil.runOnThread(new Runnable() {
			@Override
			public void run() {
				PolyvDownloaderManager.startUnfinished(finishKeys);
			}
		});
	}

	@Override
	public int getCount() {
		return mInfos == null ? 0 : mInfos.size();
	}

	@Override
	public VidCacheModInfo getItem(int position) {
		return mInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * One holder field is shared by all getView calls; each call reassigns it before use.
	 */
	ViewHolder holder = null;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.listview_cache_item, null);
			holder = new ViewHolder();
			holder.titleTv = (TextView) convertView.findViewById(R.id.tv_title);
			holder.cacheTv = (TextView) convertView.findViewById(R.id.tv_cache);
			holder.cbx = (CheckBox) convertView.findViewById(R.id.cbx);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		VidCacheModInfo info = mInfos.get(position);

		holder.titleTv.setText(info.name);
		//设置缓存状态
		String vid = info.vid;
		// With an empty vid no visibility is set, so a recycled row keeps the previous row's
		// checkbox and status state.
		if(!TextUtils.isEmpty(vid)) {
			boolean add = dBservice.isAdd(vid);
			// A num of zero wins over the database state: the row shows the over-limit text and
			// hides the checkbox even if the video is in the database.
			if (info.num==0) {//过期视频
				holder.cacheTv.setText("超出5次");
				holder.cbx.setVisibility(View.GONE);
				holder.cacheTv.setVisibility(View.VISIBLE);
			} else if (add) {//如果数据库里有改数据,等下判断下载进度
				PolyvDownloadInfo1 downloadInfo = dBservice.queryInfoByVid(vid);//获取数据库下载进度数据
				long percent = downloadInfo.getPercent();//已下载长度
				long total = downloadInfo.getTotal();//视频总长度
				holder.cbx.setVisibility(View.GONE);
				holder.cacheTv.setVisibility(View.VISIBLE);
				// Finished means a nonzero stored total equal to the stored downloaded length: 500
				// of 500 is finished, while 200 of 500, or a total of 0, checks the live
				// downloader.
				if (total != 0 && total == percent) {//已缓存完成
					addFinishKeyToList(downloadInfo.getVid(), downloadInfo.getBitrate());
					holder.cacheTv.setText("已缓存");
				}else{
					// When that downloader is not running, the status text is cleared.
					if(PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate()).isDownloading()){
						holder.cacheTv.setText("缓存中");
					}else{
						holder.cacheTv.setText("");
					}
				}
			} else {
				// Entries not in the database show the checkbox in place of the status text.
				holder.cbx.setVisibility(View.VISIBLE);
				holder.cacheTv.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
	
	/*
	 * 监听下载
	 */
	protected class MyDownloadListener implements PolyvDownloadProgressListener{
		
		//position 表明哪条下载item
		private int position;
		private long total;
		private PolyvDownloadInfo1 info;
		
		public MyDownloadListener(int position, PolyvDownloadInfo1 info){
			this.position = position;
			this.info = info;
			System.out.println(TAG + "-----MyDownloadListener------");
		}
		
		public void setPosition(int position){
			this.position = position;
		}

		@Override
		public void onDownload(long current, long total) {
			// Percent comes from long division: 250 of 1000 gives 25; a total of 0 throws
			// ArithmeticException.
			int percent = (int) ((current * 100) / total);//得到下载百分比
			// Stored so onDownloadSuccess can record the download as total of total.
			this.total = total;

			Message msg = mHandler.obtainMessage();
		 	msg.arg1 = position;
			msg.obj = percent;
			msg.what = REFRESH_PROGRESS;
			// The database is written before the message is sent, so a getView redraw at this
			// point already reads the new progress.
			dBservice.updatePercent(info, current, total);
			mHandler.sendMessage(msg);
		}

		@Override
		public void onDownloadSuccess() {
			addFinishKeyToList(info.getVid(), info.getBitrate());
			Message msg = mHandler.obtainMessage();
			msg.arg1 = position;
			msg.what = SUCCESS;
			// Writes the last total reported by onDownload as both lengths; if no progress
			// callback came first, that total is still 0.
			dBservice.updatePercent(info, total, total);
			mHandler.sendMessage(msg);
		}

		@Override
		public void onDownloadFail(PolyvDownloaderErrorReason failReason) {
			Message msg = mHandler.obtainMessage();
			msg.arg1 = position;
			msg.what = FAILURE;
			// Failure is not written to the database; only the visible row changes.
			msg.obj = failReason.getType();
			mHandler.sendMessage(msg);
		}
		
	}

	/**
	 * 接受消息处理
	 */
	private Handler mHandler = new Handler() {
		// The no-argument Handler binds to the looper of the thread that builds the adapter, so
		// callbacks from download threads are applied on that thread.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			System.out.println(TAG + "-----handler---------");

			int position = msg.arg1;
			// first is the row's offset from the top visible row, last its offset from the bottom
			// one; with rows 4 to 9 visible, position 6 gives 2 and -3 and child 2 is updated,
			// while position 11 gives last 2 and is skipped.
			int first = position - mListView.getFirstVisiblePosition();
			int last = position - mListView.getLastVisiblePosition();
			
			//如果下载的部分不在显示区域内，则不更新当前项
			if(first >=0 && last <=0){
				View view = mListView.getChildAt(first);//getChildAt获取的是当前显示的子项，之前的不算
				TextView cacheTv = (TextView) view.findViewById(R.id.tv_cache);
					switch (msg.what) {
						case REFRESH_PROGRESS:
							// The percent is unpacked, but the row shows only the fixed
							// in-progress label.
							int percent = (int) msg.obj;
							cacheTv.setVisibility(View.VISIBLE);
							cacheTv.setText("缓存中");
							break;
						case SUCCESS:
							cacheTv.setVisibility(View.VISIBLE);
							cacheTv.setText("已缓存");
							break;
						// Failure puts the row back in the not-cached look: status hidden,
						// checkbox shown.
						case FAILURE:
							cacheTv.setVisibility(View.GONE);
							CheckBox checkBox= (CheckBox) view.findViewById(R.id.cbx);
							checkBox.setVisibility(View.VISIBLE);
							break;
					}
			}
			
		}
	};

	private class ViewHolder {
		TextView  titleTv;
		TextView cacheTv;
		CheckBox cbx;
	}
	
}
