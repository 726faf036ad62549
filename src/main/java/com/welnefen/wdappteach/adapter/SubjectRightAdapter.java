/*
 * Shows the children of one subject tree node as a right-hand list, and reports each tap with the
 * row index and the child bean. setData takes a node and replaces the shown rows with that node's
 * children.
 */
package com.welnefen.wdappteach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.CourseListBean;

import java.util.List;

public class SubjectRightAdapter extends RecyclerView.Adapter<SubjectRightAdapter.RightViewHolder> {

    /**
     * Null before the first setData call, or when a node has null children; getItemCount then
     * reports zero.
     */
    private List<CourseListBean.SubjectTreeBean.ChildrenBean> dataList;
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public RightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RightViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_right_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RightViewHolder holder, int position) {

        // Captured by the click listener below, so each tap reports the child this row showed when
        // it was bound.
        CourseListBean.SubjectTreeBean.ChildrenBean childrenBean = dataList.get(position);

        holder.tvRightName.setText(childrenBean.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickItem(position, childrenBean);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setData(CourseListBean.SubjectTreeBean treeBean) {
        // Keeps the node's own children list rather than a copy, then redraws every row because
        // the whole list may differ.
        this.dataList = treeBean.getChildren();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnItemClickListener {
        void clickItem(int position, CourseListBean.SubjectTreeBean.ChildrenBean childrenBean);
    }

    static class RightViewHolder extends RecyclerView.ViewHolder{
        TextView tvRightName;

        RightViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRightName = itemView.findViewById(R.id.tv_right_name);
        }
    }
}
