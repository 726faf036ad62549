/*
 * Shows the left column of a two-level subject filter. It lists SubjectTreeBean names and styles
 * each row by its selected flag: white background, blue text and a visible marker line when set,
 * gray otherwise. A click first reports the subject and position to the listener, then moves the
 * flag from the row at selectPosition to the clicked row and redraws. Selection state lives on the
 * beans, so it survives row recycling.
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
import com.welnefen.wdappteach.bean.PracticeOnClassAppDataBean;

import java.util.List;

public class PracticeTypeFilterLeftAdapter extends RecyclerView.Adapter<PracticeTypeFilterLeftAdapter.LeftViewHolder> {

    private final List<PracticeOnClassAppDataBean.SubjectTreeBean> dataList;
    private final Context context;
    /**
     * Index of the row whose flag this adapter last set; it starts at 0, so the first click on
     * another row clears row 0's flag.
     */
    private int selectPosition=0;
    private OnItemClickListener mOnItemClickListener;

    public PracticeTypeFilterLeftAdapter(Context mContext, List<PracticeOnClassAppDataBean.SubjectTreeBean> dataList) {
        this.dataList=dataList;
        this.context=mContext;

    }


    @Override
    public LeftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeftViewHolder( LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hw_filter_left_list,parent,false));
    }

    @Override
    public void onBindViewHolder(LeftViewHolder holder, int position) {
        PracticeOnClassAppDataBean.SubjectTreeBean subjectTreeBean = dataList.get(position);
        holder.tvLeftName.setText(subjectTreeBean.getName());
        // Both branches set all three properties, because holders are reused across rows.
        if (subjectTreeBean.isSelected()) {
            holder.tvLeftBlueLine.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            holder.tvLeftName.setTextColor(ContextCompat.getColor(context,R.color.title_blue));
        } else {
            // INVISIBLE keeps the line's space, so names stay aligned whether a row is selected or
            // not.
            holder.tvLeftBlueLine.setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context,R.color.color_fff4f4f8));
            holder.tvLeftName.setTextColor(ContextCompat.getColor(context,R.color.gray_2222));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a click does nothing, and the highlight does not move either.
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.clickItem(subjectTreeBean,position);
                    // With selectPosition 0 and a click on row 2, row 0 is unset, row 2 is set and
                    // selectPosition becomes 2; clicking row 2 again only calls the listener.
                    if (selectPosition!=position){
                        dataList.get(selectPosition).setSelected(false);
                        dataList.get(position).setSelected(true);
                        selectPosition=position;
                        // A full refresh restyles both the old and the new selected row.
                        notifyDataSetChanged();
                    }

                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }


    static class LeftViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeftName,tvLeftBlueLine;
        LeftViewHolder(View view) {
            super(view);
            tvLeftName= view.findViewById(R.id.tv_left_name);
            tvLeftBlueLine=view.findViewById(R.id.tv_left_blue_line);
        }
    }

    public interface OnItemClickListener {
        void clickItem(PracticeOnClassAppDataBean.SubjectTreeBean subjectTreeBean,int position);

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener=mOnItemClickListener;
    }
}
