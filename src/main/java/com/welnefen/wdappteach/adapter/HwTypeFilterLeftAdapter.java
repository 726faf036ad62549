/*
 * Shows the top-level subject tree nodes as a single-choice column. Each row is styled from the
 * node's own selected flag. A click first reports the node and its bind-time position to the
 * listener, then moves the selection. It clears the flag at the remembered index, sets it on the
 * clicked node, and redraws every row. selectPosition starts at 0, so a correct display relies on
 * the list arriving with its first node already flagged. Nothing in this adapter sets that first
 * flag. With no listener registered, clicks neither report nor change the selection.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.HomeworkAppDataBean;

import java.util.List;

public class HwTypeFilterLeftAdapter extends RecyclerView.Adapter<HwTypeFilterLeftAdapter.LeftViewHolder> {

    private final List<HomeworkAppDataBean.SubjectTreeBean> dataList;
    /**
     * Index of the node currently carrying the selected flag. Only the click handler below keeps
     * it in step with the flags.
     */
    private int selectPosition = 0;
    private OnItemClickListener mOnItemClickListener;
    private final Context context;

    public HwTypeFilterLeftAdapter(Context context, List<HomeworkAppDataBean.SubjectTreeBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public LeftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HwTypeFilterLeftAdapter.LeftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hw_filter_left_list, parent, false));
    }

    @Override
    public void onBindViewHolder(LeftViewHolder holder, int position) {
        HomeworkAppDataBean.SubjectTreeBean bean = dataList.get(position);

        holder.tvLeftName.setText(bean.getName());

        // Both branches set all three attributes, so a recycled row never keeps the blue line,
        // background or text color of the node it showed before.
        if (bean.isSelected()) {
            holder.tvLeftBlueLine.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.tvLeftName.setTextColor(ContextCompat.getColor(context, R.color.title_blue));
        } else {
            holder.tvLeftBlueLine.setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff4f4f8));
            holder.tvLeftName.setTextColor(ContextCompat.getColor(context, R.color.gray_2222));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener runs before the selection moves, so during the call the
                    // previously chosen node still holds the flag.
                    mOnItemClickListener.clickItem(bean, position);

                    // A tap on the row that is already selected skips the update and redraw.
                    // Example: selectPosition 0, tap row 2; node 0 is cleared, node 2 is set, and
                    // selectPosition becomes 2.
                    if (selectPosition != position) {
                        dataList.get(selectPosition).setSelected(false);
                        dataList.get(position).setSelected(true);
                        selectPosition = position;
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void clickItem(HomeworkAppDataBean.SubjectTreeBean item, int position);
    }

    static class LeftViewHolder extends RecyclerView.ViewHolder {

        TextView tvLeftName;
        TextView tvLeftBlueLine;

        public LeftViewHolder(View itemView) {
            super(itemView);

            tvLeftName = itemView.findViewById(R.id.tv_left_name);
            tvLeftBlueLine = itemView.findViewById(R.id.tv_left_blue_line);
        }
    }

}
