/*
 * Shows the child entries of one course-type bean as a RecyclerView list of names, and reports a
 * tapped row to one optional listener. setData swaps in the bean's children list and rebinds every
 * row. Until setData is called, or when children is null, getItemCount reports zero. The adapter
 * then creates no rows.
 */
package com.welnefen.wdappteach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.CourseTypeListBean;

import java.util.List;

public class CourseFilterRightAdapter extends RecyclerView.Adapter<CourseFilterRightAdapter.RightViewHolder> {
    private List<CourseTypeListBean.ChildrenBean> dataList;
    private OnItemClickListener mOnItemClickListener;

    public CourseFilterRightAdapter() {
    }

    @Override
    public RightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RightViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_filter_right_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RightViewHolder holder, final int position) {
        // The click handler captures this bind's position and bean, so the callback receives the
        // row's values as of its last bind.
        final CourseTypeListBean.ChildrenBean childrenBean = dataList.get(position);
        holder.tvRightName.setText(childrenBean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, taps are silently ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickItem(position, childrenBean);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The bean passed in must be non-null, but its children list may be null, which shows as
     * empty. The list is kept by reference, not copied.
     */
    public void setData(CourseTypeListBean courseTypeListBean) {
        dataList = courseTypeListBean.children;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class RightViewHolder extends RecyclerView.ViewHolder {

        TextView tvRightName;

        RightViewHolder(View itemView) {
            super(itemView);
            tvRightName = itemView.findViewById(R.id.tv_right_name);
        }

    }

    public interface OnItemClickListener {
        void clickItem(int pos, CourseTypeListBean.ChildrenBean childrenBean);
    }
}
