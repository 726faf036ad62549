/*
 * Lists course sessions in a RecyclerView. Each row is filled from a CoursesBean with class and
 * school names, date and time span, type, sign-in count and a sign status text. setData swaps in a
 * new list and redraws all rows. Each row's button passes its bean to the listener set through
 * setOnItemClickListener.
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
import com.welnefen.wdappteach.bean.PreachTimeListBean;

import java.util.List;

public class PreachTimeListAdapter extends RecyclerView.Adapter<PreachTimeListAdapter.PreachTimeHolder> {

    private List<PreachTimeListBean.CoursesBean> dataList;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public PreachTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreachTimeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preach_time_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PreachTimeHolder holder, int position) {
        // Reads the row's bean from the current list; position must be below the size reported by
        // getItemCount.
        final PreachTimeListBean.CoursesBean coursesBean = dataList.get(position);
        holder.tvTitle.setText(coursesBean.getClassName());
        holder.tvLocation.setText(coursesBean.getSchoolName());
        // Builds the text as the date, one space, the start time, 至 and then the end time.
        holder.tvTime.setText(coursesBean.getCourseDate() + " " + coursesBean.getCourseStartTime() + "至" + coursesBean.getCourseEndTime());
        holder.tvType.setText(coursesBean.getType());
        // Turns the count into text before setText; if the count is an int, passing it directly
        // would make setText treat it as a string resource id.
        holder.tvSignPeopleNum.setText(String.valueOf(coursesBean.getSignInNum()));

        // The listener field is read at tap time, so a listener set after binding still receives
        // taps. Each bind captures that row's own bean.
        holder.btnSignStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickItem(coursesBean);
                }
            }
        });
        holder.tvSignStatus.setText(coursesBean.getSignStatus());
    }


    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the RecyclerView can ask for a count
        // before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Stores the caller's list itself and redraws every row; later changes to that list appear
     * only after another notify call.
     */
    public void setData(List<PreachTimeListBean.CoursesBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Declared without static, so each holder keeps a reference to its adapter.
     */
    class PreachTimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_sign_people_num)
        TextView tvSignPeopleNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_sign_status)
        TextView tvSignStatus;
        @BindView(R.id.btn_sign_student)
        Button btnSignStudent;

        PreachTimeHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view; each id must exist in
            // item_preach_time_list.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void clickItem(PreachTimeListBean.CoursesBean coursesBean);
    }
}
