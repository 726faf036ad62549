/*
 * Shows preach sessions in a RecyclerView, one row per ListBean, with title, type, time span, a
 * coloured attendance count and sign-in and sign-out buttons. setData replaces the list and
 * redraws every row. onCreateViewHolder inflates a row and records the Context that
 * onBindViewHolder later needs for colours and drawables. Each bind enables or greys out the two
 * buttons according to the bean's status string. It then wires both buttons to the single listener
 * set through setOnItemClickListener, passing the bean and a code that tells the buttons apart.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.PreachSignListBean;

import java.util.List;

public class PreachSignListAdapter extends RecyclerView.Adapter<PreachSignListAdapter.PreachListViewHolder> {

    private List<PreachSignListBean.ListBean> dataList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first row is created;
     * RecyclerView creates a holder before binding it, so onBindViewHolder sees it set.
     */
    private Context context;

    @Override
    public PreachListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new PreachListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preach_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PreachListViewHolder holder, int position) {
        // Indexes the current list directly, so position must be below the size reported by
        // getItemCount.
        final PreachSignListBean.ListBean listBean = dataList.get(position);
        holder.tvPreachTitle.setText(listBean.getName());
        holder.tvPreachType.setText("宣讲类型：" + listBean.getType());
        holder.tvPreachStartTime.setText("开始时间：" + listBean.getStartTime() + " - 结束时间：" + listBean.getEndTime());
        // The label before the number is five characters long, so the span from index 5 to the end
        // colours only the attendance value. For attendance 12 the text has length 7, and indices
        // 5 to 7 take the blue_title colour.
        SpannableString spannable = new SpannableString("实到人数：" + listBean.getAttendance());
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_title)),
                5, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each case sets background, enabled state and text on both buttons, so a recycled row
        // keeps nothing from its previous item. A status other than "0", "1" or "2" matches no
        // case and leaves the buttons as they last were.
        switch (listBean.getStatus()) {
            case "2":
                holder.btnPreachSignIn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_corners_6));
                holder.btnPreachSignIn.setEnabled(false);
                holder.btnPreachSignOut.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_corners_6));
                holder.btnPreachSignOut.setEnabled(false);
                holder.btnPreachSignIn.setText("已签到");
                holder.btnPreachSignOut.setText("已签退");
                break;
            case "1":
                holder.btnPreachSignIn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_corners_6));
                holder.btnPreachSignIn.setEnabled(false);
                holder.btnPreachSignIn.setText("已签到");
                holder.btnPreachSignOut.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_yellow_corners_6));
                holder.btnPreachSignOut.setEnabled(true);
                holder.btnPreachSignOut.setText("签退");
                break;
            case "0":
                holder.btnPreachSignIn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_corners_6));
                holder.btnPreachSignIn.setEnabled(true);
                holder.btnPreachSignOut.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_yellow_corners_6));
                holder.btnPreachSignOut.setEnabled(true);
                holder.btnPreachSignIn.setText("签到");
                holder.btnPreachSignOut.setText("签退");
                break;
        }

        holder.tvPreachRealArrivalPerson.setText(spannable);
        // mOnItemClickListener is read when the button is tapped, not when the row is bound, so a
        // listener set after binding is still called. The bean is captured at each bind, so a
        // rebound holder reports its new item.
        holder.btnPreachSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The sign-in button passes 111 and the sign-out button passes 222; receivers
                    // tell the two buttons apart only by this value.
                    mOnItemClickListener.ClickItem(listBean, 111);
                }
            }
        });
        holder.btnPreachSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.ClickItem(listBean, 222);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes taps on either button do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void ClickItem(PreachSignListBean.ListBean listBean, int isSignIn);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before any
        // data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list appear on screen
     * only after another notify call.
     */
    public void setData(List<PreachSignListBean.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    static class PreachListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_preach_title)
        TextView tvPreachTitle;
        @BindView(R.id.tv_preach_type)
        TextView tvPreachType;


        @BindView(R.id.tv_preach_start_time)
        TextView tvPreachStartTime;
        @BindView(R.id.tv_preach_real_arrival_person)
        TextView tvPreachRealArrivalPerson;
        @BindView(R.id.btn_preach_sign_in)
        Button btnPreachSignIn;
        @BindView(R.id.btn_preach_sign_out)
        Button btnPreachSignOut;

        PreachListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
