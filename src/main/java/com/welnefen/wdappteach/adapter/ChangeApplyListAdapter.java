/*
 * Shows change-apply requests in a RecyclerView, one row per ListsBean with its name, mobile,
 * gmcp, km, apply time and content, plus a confirm button that hands that row's bean to a
 * listener. ButterKnife fills each holder's view fields when the holder is made, and setData
 * replaces the list and redraws every row. Until setData runs the list is empty, and the listener
 * is checked for null on each click.
 */
package com.welnefen.wdappteach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.respone.ChangeApplyBean;
import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 转班申请列表
 */
public class ChangeApplyListAdapter extends RecyclerView.Adapter<ChangeApplyListAdapter.StudentAppraiseHolder> {
    /**
     * Null until setData is called; getItemCount reports 0 then.
     */
    private List<ChangeApplyBean.ListsBean> dataList;//数据
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void clickItem(ChangeApplyBean.ListsBean listsBean);
    }

    @Override
    public StudentAppraiseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentAppraiseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_apply_list, parent, false));
    }

    @Override
    public void onBindViewHolder(StudentAppraiseHolder holder, int position) {
        final ChangeApplyBean.ListsBean listsBean = dataList.get(position);
        holder.tvChangeName.setText(listsBean.name);
        holder.tvChangePhone.setText(listsBean.mobile);
        holder.tvOrderName.setText(listsBean.gmcp);
        holder.tvSubjectName.setText(listsBean.km);
        // apply_date is multiplied by 1000L, in long arithmetic, to give milliseconds
        // (1,600,000,000 becomes 1,600,000,000,000), then formatted with a new SimpleDateFormat
        // per bind in the default locale and time zone.
        holder.tvApplyTime.setText(TimeUtils.millis2String(listsBean.apply_date * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        holder.tvContent.setText(listsBean.content);

        // The listener captures the bean bound now; rebinding the holder replaces it, so a click
        // always reports the row's current bean.
        holder.btnApplyConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.clickItem(listsBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setData(List<ChangeApplyBean.ListsBean> dataList) {
        // Null is accepted and shows an empty list; the caller's list is kept by reference.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    static class StudentAppraiseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_change_name)
        TextView tvChangeName;
        @BindView(R.id.tv_change_phone)
        TextView tvChangePhone;
        @BindView(R.id.tv_order_name)
        TextView tvOrderName;
        @BindView(R.id.tv_subject_name)
        TextView tvSubjectName;
        @BindView(R.id.tv_apply_time)
        TextView tvApplyTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.btn_apply_confirm)
        Button btnApplyConfirm;

        StudentAppraiseHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding; the returned Unbinder is
            // dropped, so the fields stay set for the holder's life.
            ButterKnife.bind(this, itemView);
        }
    }
}
