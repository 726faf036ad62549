/*
 * Shows inquiries from AskBean items in item_newest rows through the SimpleRecAdapter base, which
 * supplies data, context and the item click callback. onBindViewHolder loads a round avatar with
 * Glide, sets the texts, picks a time label from the creation timestamp and forwards row taps to
 * getRecItemClick. When an inquiry has pictures, initRcycleView builds a horizontal picture list
 * inside the row. Tapping a picture opens ShowImageActivity with the full URL list and the tapped
 * index.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.ShowImageActivity;
import com.welnefen.wdappteach.base.libBase.SimpleRecAdapter;
import com.welnefen.wdappteach.common.AppManager;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.model.AskBean;
import com.welnefen.wdappteach.utils.UiUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/*
    问询页面 adapter
 */
public class AskAdapter1 extends SimpleRecAdapter<AskBean, AskAdapter1.ViewHolder> {

    /**
     * Tag used for the XLog debug output in onBindViewHolder.
     */
    protected static final String TAG = "AskAdapter1";

    private RecyclerView recyclerView;

    public AskAdapter1(Context context) {
        super(context);
    }

    public AskAdapter1(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static final int TAG_VIEW = 0;
    public static final int type0 = 0;
    public static final int type1 = 1;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int positon, List<Object> payloads) {
        super.onBindViewHolder(viewHolder, positon, payloads);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int positon) {
        // data and context come from the SimpleRecAdapter base.
        AskBean model = data.get(positon);
        String headimg = model.getHeadImg();
        // An empty or null head image falls back to the default student avatar URL, so Glide
        // always receives an address.
        if (TextUtils.isEmpty(headimg)) {
            headimg = NetConstant.CHAT_DEFAULT_STU_HEAD_URL();
        }
        // Only is_plan equal to 1 shows the marker; any other value hides it with INVISIBLE, which
        // still keeps its space in the layout.
        if (model.getIs_plan() == 1) {
            viewHolder.askNewIv.setBackgroundResource(R.drawable.jiahuaban);
            viewHolder.askNewIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.askNewIv.setVisibility(View.INVISIBLE);
        }
        // CircleCrop makes the avatar round, and the placeholder shows while the image is loading.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.jiazaizhongchang).transform(new CircleCrop());
        Glide.with(context).load(headimg).apply(options).into(viewHolder.ivHead);
        viewHolder.tvLabelContent.setText(model.getLabel());
        viewHolder.tvContent.setText(model.getMessage());
        viewHolder.tvPhoneContent.setText(model.getMobile());
        viewHolder.tvName.setText(model.getName());
        // createTime is compared in seconds, so the current time is divided by 1000 to match it;
        // Long.parseLong throws for a value that is not a whole number.
        long curTime = System.currentTimeMillis()/1000;
        String temp = String.valueOf(model.getCreateTime());
        long createTime = Long.parseLong(temp);
        long chayi = curTime - createTime;
        XLog.d(TAG,"测试model--"+model);
        try {
            // The checks run in order: today, then yesterday, then age; only a ParseException from
            // the date helpers is caught, and in that case the time text is not set.
            if (UiUtil.IsToday(UiUtil.long2DateStr0(temp))){//判断是否为同一天
                viewHolder.tvTime.setText(UiUtil.long2DateStr2(temp));
            } else if (UiUtil.IsYesterday(UiUtil.long2DateStr0(temp))) {
                viewHolder.tvTime.setText("昨天");
            }else {
                // 9*24*60*60 is 777600 seconds; an inquiry 10 days old is 864000 seconds old and
                // uses long2DateStr6, while one 3 days old uses long2DateStr3.
                if (chayi>9*24*60*60) {
                    viewHolder.tvTime.setText(UiUtil.long2DateStr6(temp));
                }else {
                    viewHolder.tvTime.setText(UiUtil.long2DateStr3(temp));
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The position and model are captured at bind time and passed with tag 0 to the base
        // adapter's item callback, if one is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(positon, model, 0, viewHolder);

            }
        });
        // A null or empty picture list hides the nested list with GONE, so it takes no space in
        // the row.
        List<String> picList = model.getImg();
        if (picList != null && !picList.isEmpty()) {//图片
            initRcycleView(viewHolder, picList, positon);
            viewHolder.rcyPic.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rcyPic.setVisibility(View.GONE);
        }
    }

    /**
     * A new layout manager and adapter are created on every bind, so a recycled row never keeps
     * the pictures of an earlier inquiry.
     */
    private void initRcycleView(ViewHolder viewHolder, List<String> picList, int position) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.rcyPic.setLayoutManager(manager);
        // The picture adapter receives the same list object that is later sent to
        // ShowImageActivity, so the tapped index matches a URL in that list.
        AttentionPicAdapter adapter = new AttentionPicAdapter(context);
        adapter.setData(picList);
        adapter.setRecItemClick(new RecyclerItemCallback<String, AttentionPicAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, AttentionPicAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                if (tag == 0) {
                    // The intent is built and started from the activity that AppManager reports as
                    // current, not from the adapter's context.
                    Intent intent = new Intent(AppManager.getAppManager().currentActivity(), ShowImageActivity.class);
                    // The cast requires getImg to return an ArrayList, because
                    // putStringArrayListExtra accepts only that type.
                    intent.putStringArrayListExtra("show_img_url", (ArrayList<String>) picList);
                    intent.putExtra("show_img_position", position);
                    (AppManager.getAppManager().currentActivity()).startActivity(intent);
                }
            }
        });
        viewHolder.rcyPic.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_newest;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ask_new_iv)
        ImageView askNewIv;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_label_content)
        TextView tvLabelContent;
        @BindView(R.id.tv_phone_content)
        TextView tvPhoneContent;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rcy_pic)
        RecyclerView rcyPic;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
