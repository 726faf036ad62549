/*
 * Shows AskBean items as item_attention rows, with the newest first. setData sorts the given list
 * by createTime in descending order and then passes it to the base adapter. onBindViewHolder then
 * fills one row per item: a circular head image, the message, a status text, a time label that
 * depends on the item's age, the label, a star score and an unread dot. A row click goes to the
 * base adapter's item click listener, if one is set, with the position, the item, TAG_VIEW and the
 * holder.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.base.libBase.SimpleRecAdapter;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.model.AskBean;
import com.welnefen.wdappteach.utils.UiUtil;

import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AttentionAdapter extends SimpleRecAdapter<AskBean, AttentionAdapter.ViewHolder> {
    private static final String TAG = "AttentionAdapter";

    public static final int TAG_VIEW = 0;
    private RecyclerView recyclerView;

    public AttentionAdapter(Context c) {
        super(c);
    }

    public AttentionAdapter(Context c, RecyclerView recyclerView) {
        super(c);
        this.recyclerView = recyclerView;
    }

    //设置对话数据
    public void setData(List<AskBean> dataList) {
        // Collections.sort reorders the caller's own list in place, so the caller sees the new
        // order too. The list must be modifiable.
        Collections.sort(dataList, new AskBeanComparator());
        super.setData(dataList);
    }

    //使用自定义比较器排序
    public class AskBeanComparator implements Comparator<AskBean> {
        //这里从大到小排序
        @Override
        public int compare(AskBean o1, AskBean o2) {
            //降序
            if (o1.getCreateTime() > o2.getCreateTime()) {
                // A negative result puts o1 first. With createTimes of 200 and 100, the item at
                // 200 is shown above the item at 100.
                return -1;
            }
            else if (o1.getCreateTime() < o2.getCreateTime()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // data is the base adapter's list. setData has already sorted it newest first, so position
        // 0 is the most recent item.
        final AskBean model = data.get(position);
        String headUrl = model.getHeadImg();
        // An empty or null head image URL falls back to the default student head URL, so Glide
        // always gets an address.
        if (TextUtils.isEmpty(headUrl)) {
            headUrl = NetConstant.CHAT_DEFAULT_STU_HEAD_URL();
        }
        // The placeholder shows while the image loads. CircleCrop crops the loaded image to a
        // circle.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.head_default).transform(new CircleCrop());
        Glide.with(context).load(headUrl).apply(requestOptions).into(holder.headIv);
        holder.attentContent.setText(model.getMessage());

        String state = model.getStatus();
        // A status outside "1" to "4" keeps this default text, and this bind leaves startll's
        // visibility as it was.
        String stateString = "不在线";
        switch (state) {
            case "1":
                stateString = "不在线";
                holder.startll.setVisibility(View.INVISIBLE);
                break;
            case "2":
                stateString = "答疑中";
                holder.startll.setVisibility(View.INVISIBLE);
                break;
            case "3":
                stateString = "未评价";
                holder.startll.setVisibility(View.INVISIBLE);
                break;
            case "4":
                stateString = "";
                // Only status "4" shows the star row, and its status text is empty. Statuses "1"
                // to "3" hide the stars but keep their space.
                holder.startll.setVisibility(View.VISIBLE);
                break;
        }
        holder.attentionState.setText(stateString);
        // Dividing by 1000 gives seconds, so createTime is compared as a seconds timestamp.
        long currentTimeMillis = System.currentTimeMillis() / 1000;//秒级时间戳
        String createTimeString = String.valueOf(model.getCreateTime());
        // The item's age in seconds, used only by the branch for older than nine days.
        long timeLong = currentTimeMillis - Long.parseLong(createTimeString);
        try {
            // The checks run in order: today, yesterday, older than nine days, then anything else.
            // An item from five days ago has an age of 432000 seconds, which is below 777600, so
            // it takes the long2DateStr3 branch.
            if (UiUtil.IsToday(UiUtil.long2DateStr0(createTimeString))) {
                holder.attentionTime.setText(UiUtil.long2DateStr2(createTimeString));
            } else if (UiUtil.IsYesterday(UiUtil.long2DateStr0(createTimeString))) {//判断是否是昨天
                holder.attentionTime.setText("昨天");
            } else if (timeLong > 9 * 24 * 3600) {//9天前
                holder.attentionTime.setText(UiUtil.long2DateStr6(createTimeString));
            } else {
                String theTime = UiUtil.long2DateStr3(createTimeString);
                holder.attentionTime.setText(theTime);
            }
        } catch (ParseException e) {
            // On a ParseException the time text is not set, so the view keeps its previous text.
            e.printStackTrace();
        }
        holder.attentTitle.setText(model.getLabel());
        // The score string is parsed as a whole number. A value that is not an integer throws
        // NumberFormatException during the bind.
        holder.start.setRating(Integer.parseInt(model.getScore()));
        holder.ivMsgDot.setVisibility(model.isUnread() ? View.VISIBLE : View.INVISIBLE);

        // Each bind replaces the row's listener with one that holds this bind's position and item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, model, TAG_VIEW, holder);
                }
            }
        });
    }

    /**
     * Sorts in place with the same newest-first comparator and returns the list it was given, not
     * a copy.
     */
    public List<AskBean> sortData(List<AskBean> dataList) {
        Collections.sort(dataList, new AskBeanComparator());
        return dataList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_attention;
    }

    /**
     * Its fields are filled by ButterKnife through AttentionAdapter$ViewHolder_ViewBinding and are
     * non-private so that binding can write them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head_iv)
        ImageView headIv;
        @BindView(R.id.attent_content)
        TextView attentContent;
        @BindView(R.id.attention_state)
        TextView attentionState;
        @BindView(R.id.attention_time)
        TextView attentionTime;
        @BindView(R.id.attent_title)
        TextView attentTitle;
        @BindView(R.id.start)
        RatingBar start;
        @BindView(R.id.start_ll)
        LinearLayout startll;
        @BindView(R.id.iv_msg_dot)
        ImageView ivMsgDot;

        public ViewHolder(View itemView) {
            super(itemView);
            // This must run in the constructor, because onBindViewHolder uses every bound field
            // without a null check.
            ButterKnife.bind(this, itemView);
        }
    }

}
