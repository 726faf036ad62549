/*
 * Drives a ListView of watch-history videos. Each row shows a title, a Glide-loaded thumbnail, the
 * watched percentage and a header that marks where today's entries and earlier entries begin. The
 * first todayList.size() entries of list count as today's, so both delete paths remove from
 * todayList alongside list to keep that boundary right. A swipe delete removes one row and saves
 * the rest as JSON under "video_played_list". In checkbox mode, check state lives on each item,
 * and deleteCheckedItems removes every checked item.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.rhcommon.utils.SPUtils;
import com.google.gson.Gson;
import com.welnefen.wdappteach.MyApp;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.VideoPlayedInfo1;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.ui.SlideListView;
import com.welnefen.wdappteach.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MyAdapter extends BaseAdapter {

    /**
     * Rows in display order, with today's entries at the front; the delete paths shrink this same
     * list in place.
     */
    private List<VideoPlayedInfo1> list;//历史记录数据

    private final Context context;//上下文
    private String TAG = "MyAdapter";
    private final MyApp myApp;
    /**
     * When true, getView shows each row's CheckBox and binds it to the item's own checked flag.
     */
    private boolean isVisiable = false;//CheckBox是否可见
    private HashMap<String, VideoPlayedInfo1> checkedList = new HashMap<>();//记录checkBox选中的状态
    /**
     * Scratch list of checked indices, filled and emptied within one deleteCheckedItems call.
     */
    private final ArrayList<Integer> selectItemList;//记录checkBox选中的状态
    private final SlideListView listView;
    private List<VideoPlayedInfo1> todayList;
    /**
     * Static, so all instances share one map, and each new adapter replaces it; keys run from 0 to
     * list.size()-1.
     */
    private static HashMap<Integer, Boolean> isSelected;
    private long time1;


    /**
     * todayList is read for its size and shrunk when today's entries are deleted, so the first
     * todayList.size() entries of list are taken to be today's. list must be non-null here because
     * initSelectedDate reads its size.
     */
    public MyAdapter(Context context, List<VideoPlayedInfo1> list, SlideListView listView, List<VideoPlayedInfo1> todayList) {
        this.context = context;
        this.list = list;
        this.todayList = todayList;
        this.listView = listView;
        selectItemList = new ArrayList<>();
        isSelected = new HashMap<Integer, Boolean>();
        initSelectedDate();
        myApp = (MyApp) context.getApplicationContext();
    }

    /**
     * Marks every current position unselected; later changes to list do not resize the map.
     */
    private void initSelectedDate() {
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        MyAdapter.isSelected = isSelected;
    }


    @Override
    public int getCount() {
        // A null list shows as zero rows rather than failing.
        if (list == null)
            return 0;
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final ViewHolder holder;

        // A row is inflated and given a holder only once, then recycled through its tag, so every
        // field below must be set again on each bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_video, null);
            holder = new ViewHolder();
            holder.titleTV = convertView.findViewById(R.id.item_video_title_tv);
            holder.perTv = convertView.findViewById(R.id.item_video_time_tv);
            holder.thumbnailIV = convertView.findViewById(R.id.item_video_iv);
            holder.deleteTV = convertView.findViewById(R.id.tv_delete);
            holder.itemtimeIV = convertView.findViewById(R.id.item_time_iv);
            holder.itemtimeTV = convertView.findViewById(R.id.item_time_tv);
            holder.itemtime = convertView.findViewById(R.id.item_time);
            holder.checkBox = convertView.findViewById(R.id.video_checkbox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VideoPlayedInfo1 info = list.get(position);

        if (info != null) {
            // With todayList size 3, position 0 gets the "today" header, position 3 gets the
            // "earlier" header, and positions 1, 2 and 4 onward hide it.
            if (todayList.size() != 0) {
                if (position == 0) {
                    holder.itemtime.setVisibility(View.VISIBLE);
                    holder.itemtimeIV.setImageResource(R.drawable.jintian);
                    holder.itemtimeTV.setText("今天");
                } else if (position == todayList.size()) {
                    holder.itemtime.setVisibility(View.VISIBLE);
                    holder.itemtimeIV.setImageResource(R.drawable.gengzao);
                    holder.itemtimeTV.setText("更早");
                } else {
                    holder.itemtime.setVisibility(View.GONE);
                }
            } else {
                // With no entries from today, only position 0 shows a header, and it reads
                // "earlier".
                if (position == 0) {
                    holder.itemtime.setVisibility(View.VISIBLE);
                    holder.itemtimeIV.setImageResource(R.drawable.gengzao);
                    holder.itemtimeTV.setText("更早");
                } else {
                    holder.itemtime.setVisibility(View.GONE);
                }
            }
            holder.titleTV.setText(info.title);
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context.getApplicationContext())
                    .load(NetConstant.formatUrl(info.thumbnail))
                    .apply(options)
                    .into(holder.thumbnailIV);
            // For curPer 40 this shows "watched 40%".
            holder.perTv.setText("已观看" + info.curPer + "%");
            if (isVisiable) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(info.isChecked());
                // The listener is set again on each bind so a recycled CheckBox writes to the item
                // now shown, and its state survives recycling.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        info.setChecked(cb.isChecked());
                    }
                });
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            holder.deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only indices below todayList.size() are today's. With size 3, deleting
                    // position 1 leaves size 2, and the "earlier" header moves up to position 2.
                    if (position < todayList.size()) {
                        todayList.remove(position);
                    }
                    list.remove(position);
                    // The remaining list is saved, then the swiped row is slid back so the next
                    // row does not show in the open state.
                    SPUtils.save(context.getApplicationContext(), "video_played_list", new Gson().toJson(list));
                    notifyDataSetChanged();
                    listView.slideBack();
                    LogUtil.d("listView", "listView item滑动到原来的位置");
                }
            });

        }
        return convertView;
    }

    private class ViewHolder {
        TextView titleTV;
        TextView perTv;
        ImageView itemtimeIV;
        TextView itemtimeTV;
        ImageView thumbnailIV;
        TextView deleteTV;
        LinearLayout itemtime;
        CheckBox checkBox;

    }

    /**
     * 删除模式 ，每一项前CheckBox都显示
     */
    public void showCheckBox() {
        // 显示CheckBox
        isVisiable = true;
        notifyDataSetChanged();
    }

    public void visiableCheckBox() {
        isVisiable = false;
        notifyDataSetChanged();
    }

    public void deleteCheckedItems() {
        // Collects checked indices in ascending order.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                selectItemList.add(new Integer(i));
            }
        }
        LogUtil.d(TAG, "-删除前--selectItemList--" + selectItemList);
        LogUtil.d(TAG, "-删除前--selectItemList.size--" + selectItemList.size());
        ArrayList<VideoPlayedInfo1> deleteList = new ArrayList<VideoPlayedInfo1>();
        // If nothing is checked, nothing is removed and no redraw happens.
        if (selectItemList != null && selectItemList.size() > 0) {
            for (int i = 0; i < selectItemList.size(); i++) {
                LogUtil.d(TAG, "-删除前--selectItemList.size--" + selectItemList.size());
                Integer i1 =  selectItemList.get(i);
                // Indices are turned into objects before any removal, while they still point at
                // the right entries.
                VideoPlayedInfo1 itemInfo = list.get(i1);
                // 将选中的字节点添加到删除的集合中
                deleteList.add(itemInfo);
                LogUtil.d(TAG, "-i--" + i);

                LogUtil.d(TAG, "-itemInfo--" + itemInfo);

            }
            // Removal runs from the highest index down so earlier removals don't shift later ones;
            // with 0 and 2 checked and todayList size 3, index 2 goes first, then index 0.
            for (int i = selectItemList.size() - 1; i >= 0; i--) {
                if (selectItemList.get(i) < todayList.size()) {
                    todayList.remove(selectItemList.get(i).intValue());
                }
            }
            // 从集合中删除选中的item
            Iterator<VideoPlayedInfo1> iterator = list.iterator();
            while (iterator.hasNext())
                if (deleteList.contains(iterator.next()))
                    iterator.remove();

            // Clears the flags so the remaining items show unchecked the next time checkbox mode
            // is entered.
            for (VideoPlayedInfo1 info : list) {
                info.setChecked(false);
            }
            notifyDataSetChanged();
        }
        LogUtil.d(TAG, "删除后" + selectItemList);
        selectItemList.clear();
    }

}
