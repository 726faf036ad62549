/*
 * Shows the right column of a two-level subject filter: the children of whichever subject was last
 * passed to setData, one name per row. A click reports that row's position and child to the
 * listener, if one is set. The list stays empty until setData is called.
 */
package com.welnefen.wdappteach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.PracticeOnClassAppDataBean;

import java.util.List;

public class PracticeTypeFilterRightAdapter extends RecyclerView.Adapter<PracticeTypeFilterRightAdapter.RightViewHolder> {

    /**
     * Null until setData, and getItemCount then returns 0, so no row is bound.
     */
    private List<PracticeOnClassAppDataBean.SubjectTreeBean.ChildrenBean> dataList;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public RightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RightViewHolder( LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hw_filter_right_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RightViewHolder holder, int position) {
        PracticeOnClassAppDataBean.SubjectTreeBean.ChildrenBean childrenBean = dataList.get(position);
        holder.tvRightName.setText(childrenBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    // Both position and childrenBean are captured when the row is bound.
                    mOnItemClickListener.clickItem(position,childrenBean);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener=mOnItemClickListener;
    }

    /**
     * subjectTreeBean must be non-null; if its children list is null, the column shows empty.
     */
    public void setData(PracticeOnClassAppDataBean.SubjectTreeBean subjectTreeBean) {
        this.dataList=subjectTreeBean.getChildren();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return dataList==null?0:dataList.size();
    }


    static class RightViewHolder extends RecyclerView.ViewHolder {
        TextView tvRightName;
        RightViewHolder(View view) {
            super(view);
            // Looks up the view with findViewById rather than a binding library, so an id missing
            // from the layout leaves tvRightName null.
            tvRightName= view.findViewById(R.id.tv_right_name);
        }
    }

    public interface OnItemClickListener {
        void clickItem(int position, PracticeOnClassAppDataBean.SubjectTreeBean.ChildrenBean childrenBean);
    }
}
