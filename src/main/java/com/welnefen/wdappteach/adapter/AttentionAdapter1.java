/*
 * Lists AskBean items as item_readed rows, newest first. setData sorts the given list by
 * createTime in descending order before passing it to the base adapter. onBindViewHolder fills
 * each row with a circular avatar, a plan marker, the message, name, phone, a status text, a time
 * label based on age, the label, a rating and an unread dot. The rating and evaluation text appear
 * only for status "4". A row click goes to the item click listener, if one is set, with the
 * position, item, TAG_VIEW and holder.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.model.AskBean;
import com.welnefen.wdappteach.utils.UiUtil;

import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AttentionAdapter1 extends SimpleRecAdapter<AskBean, AttentionAdapter1.ViewHolder> {
    private static final String TAG = "AttentionAdapter";

    public static final int TAG_VIEW = 0;

    public AttentionAdapter1(Context c) {
        super(c);
    }

    //设置对话数据
    public void setData(List<AskBean> dataList) {
        // The caller's list is reordered in place before the base adapter stores it, so it must be
        // modifiable.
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
                // Returning -1 when o1 is newer puts larger createTime values first. Items with
                // equal times keep their relative order, because Collections.sort is stable.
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
        // data is the base adapter's list, already sorted newest first by setData.
        final AskBean model = data.get(position);
        //头像
        String headUrl = model.getHeadImg();
        if (TextUtils.isEmpty(headUrl)) {
            // An empty or null avatar URL is replaced by the default student head URL before
            // loading.
            headUrl = NetConstant.CHAT_DEFAULT_STU_HEAD_URL();
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.head_default).transform(new CircleCrop());
        Glide.with(context).load(headUrl).apply(requestOptions).into(holder.ivHead);
        //计划
        int plan = model.getIs_plan();
        // Only is_plan == 1 shows the marker drawable. Any other value hides it with INVISIBLE,
        // which keeps the space in the row.
        if (plan == 1) {
            holder.ivFlag.setBackgroundResource(R.drawable.jiahuaban);
            holder.ivFlag.setVisibility(View.VISIBLE);
        } else {
            holder.ivFlag.setVisibility(View.INVISIBLE);
        }

        holder.tvContent.setText(model.getMessage());//左信息展示
        holder.tvName.setText(model.getName());
        holder.tvPhoneContent.setText(model.getFromMobile());

        //中间状态显示
        String state = model.getStatus();
        // A status outside "1" to "4" keeps this default text. Because it is not "4", it also
        // hides the rating and evaluation text below.
        String stateString = "不在线";
        switch (state) {
            case "1":
                stateString = "不在线";
                break;
            case "2":
                stateString = "答疑中";
                break;
            case "3":
                stateString = "未评价";
                break;
            case "4":
                stateString = "";
                break;
        }

        //评价区域的分数
        if (TextUtils.equals("4", state)) {
            // Visibility is set on both branches, so a reused row never keeps the rating from an
            // earlier item.
            holder.rbScore.setVisibility(View.VISIBLE);//已评价
            holder.tvEvaluate.setVisibility(View.VISIBLE);
        } else {
            holder.rbScore.setVisibility(View.INVISIBLE);
            holder.tvEvaluate.setVisibility(View.INVISIBLE);
        }

        holder.tvState.setText(stateString);
        //时间
        long currentTimeMillis = System.currentTimeMillis() / 1000;//秒级时间戳
        String createTimeString = String.valueOf(model.getCreateTime());
        long timeLong = currentTimeMillis - Long.parseLong(createTimeString);
        // Logs the whole item on every bind.
        XLog.d(TAG, "测试时间--model----" + model);
        try {
            // Today shows the long2DateStr2 form and yesterday shows the fixed text. An age above
            // 777600 seconds (9 × 24 × 3600) uses long2DateStr6, and anything else uses
            // long2DateStr3.
            if (UiUtil.IsToday(UiUtil.long2DateStr0(createTimeString))) {
                holder.tvTime.setText(UiUtil.long2DateStr2(createTimeString));
            } else if (UiUtil.IsYesterday(UiUtil.long2DateStr0(createTimeString))) {//判断是否是昨天
                holder.tvTime.setText("昨天");
            } else if (timeLong > 9 * 24 * 3600) {//9天前
                holder.tvTime.setText(UiUtil.long2DateStr6(createTimeString));
            } else {
                String theTime = UiUtil.long2DateStr3(createTimeString);
                holder.tvTime.setText(theTime);
            }
        } catch (ParseException e) {
            // If parsing fails, tvTime is not set and keeps whatever text the row already had.
            e.printStackTrace();
        }

        holder.tvLabelContent.setText(model.getLabel());
        // The rating is set even when it is hidden. A score that does not parse as an int throws
        // NumberFormatException.
        holder.rbScore.setRating(Integer.parseInt(model.getScore()));
        holder.ivMsgDot.setVisibility(model.isUnread() ? View.VISIBLE : View.INVISIBLE);

        // The listener holds this bind's position and item and replaces the one from any earlier
        // bind of this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, model, TAG_VIEW, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_readed;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_flag)
        ImageView ivFlag;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;//问生姓名
        @BindView(R.id.tv_content)
        TextView tvContent;//左请求内容
        @BindView(R.id.tv_state)
        TextView tvState;//对话状态
        @BindView(R.id.tv_label_content)
        TextView tvLabelContent;//标签内容
        @BindView(R.id.tv_phone_content)
        TextView tvPhoneContent;//问生手机
        @BindView(R.id.rb_score)
        RatingBar rbScore;//对话评价分数
        @BindView(R.id.tv_time)
        TextView tvTime;//对话开始时间
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;//对话状态为4显示
        @BindView(R.id.iv_msg_dot)
        ImageView ivMsgDot;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through AttentionAdapter1$ViewHolder_ViewBinding. It must run
            // before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }


}
