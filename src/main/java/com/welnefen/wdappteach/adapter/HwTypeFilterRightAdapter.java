/*
 * Shows the children of one subject tree node as a plain list of names. setData takes the given
 * node's child list and redraws all rows. Before that the list is null and nothing is shown. A
 * click on a row hands its bind-time position and its child node to the listener, when one is
 * registered.
 */
package com.welnefen.wdappteach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.HomeworkAppDataBean;

import java.util.List;

public class HwTypeFilterRightAdapter extends RecyclerView.Adapter<HwTypeFilterRightAdapter.RightViewHolder> {

    /**
     * The child list of the node last passed to setData, held by reference and null before the
     * first call.
     */
    private List<HomeworkAppDataBean.SubjectTreeBean.ChildrenBean> dataList;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public HwTypeFilterRightAdapter.RightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HwTypeFilterRightAdapter.RightViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hw_filter_right_list, parent, false));
    }

    @Override
    public void onBindViewHolder(HwTypeFilterRightAdapter.RightViewHolder holder, int position) {
        HomeworkAppDataBean.SubjectTreeBean.ChildrenBean childrenBean = dataList.get(position);
        holder.tvRightName.setText(childrenBean.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is the one captured when the row was bound, not re-read from
                    // the holder at click time.
                    mOnItemClickListener.clickItem(position, childrenBean);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setData(HomeworkAppDataBean.SubjectTreeBean dataBean) {
        // Takes the node's own child list, not a copy. If getChildren returns null, getItemCount
        // reports zero rows.
        this.dataList = dataBean.getChildren();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class RightViewHolder extends RecyclerView.ViewHolder {

        TextView tvRightName;

        public RightViewHolder(View itemView) {
            super(itemView);

            tvRightName = itemView.findViewById(R.id.tv_right_name);
        }
    }

    public interface OnItemClickListener {
        void clickItem(int position, HomeworkAppDataBean.SubjectTreeBean.ChildrenBean childrenBean);
    }
}
