/*
 * Renders the left column of a course type filter as a single-select list. The selected row shows
 * its blue line, a white background and blue text, and the other rows use a grey style. Selection
 * is stored in each bean's isSelected flag, while selectPosition remembers which index to clear
 * next. A tap first notifies the listener, then moves the flag and redraws every row.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.CourseTypeListBean;

import java.util.List;

/**
 * 可选课程分类列表-Adapter
 */

public class CourseTypeFilterLeftAdapter extends RecyclerView.Adapter<CourseTypeFilterLeftAdapter.LeftViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private final List<CourseTypeListBean> dataList;
    private final Context context;
    /**
     * Starts at 0, so the first tap on another row clears the flag of item 0 whether or not it was
     * set.
     */
    private int selectPosition = 0;

    public CourseTypeFilterLeftAdapter(Context context, List<CourseTypeListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public LeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_filter_left_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LeftViewHolder holder,final int position) {
        CourseTypeListBean bean = dataList.get(position);
        holder.tvLeftName.setText(bean.name);

        if (bean.isSelected) {//选中
            holder.tvLeftBlueLine.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.tvLeftName.setTextColor(ContextCompat.getColor(context, R.color.title_blue));
        } else {//未选中
            // INVISIBLE rather than GONE keeps the line's space in the layout.
            holder.tvLeftBlueLine.setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff4f4f8));
            holder.tvLeftName.setTextColor(ContextCompat.getColor(context, R.color.gray_2222));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps change nothing, not even the highlight.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickItem(bean, position);

                    // Example: selectPosition is 0 and row 3 is tapped. Item 0 becomes false, item
                    // 3 becomes true, selectPosition becomes 3, and every row rebinds. Tapping the
                    // selected row again only calls the listener.
                    if (selectPosition != position) {//选中位置不同，更新列表
                        dataList.get(selectPosition).isSelected = false;
                        dataList.get(position).isSelected = true;
                        selectPosition = position;
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads it.
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnItemClickListener{

        void clickItem(CourseTypeListBean bean, int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }


    static class LeftViewHolder extends RecyclerView.ViewHolder {

        TextView tvLeftBlueLine ,tvLeftName;

        LeftViewHolder(@NonNull View view) {
            super(view);
            tvLeftName = view.findViewById(R.id.tv_left_name);
            tvLeftBlueLine = view.findViewById(R.id.tv_left_blue_line);
        }
    }
}
