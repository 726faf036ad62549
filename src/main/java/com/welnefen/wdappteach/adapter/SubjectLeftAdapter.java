/*
 * Shows the top level of a subject tree as a left-hand list with a single highlighted row. Each
 * row is styled from its bean's selected flag: a white background, blue text and a visible marker
 * line when selected, and grey otherwise. A tap first informs the listener, then moves the
 * selected flag from the row at selectPosition to the tapped row and redraws. Selection state
 * therefore lives in the beans, while selectPosition tracks which bean holds it.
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
import com.welnefen.wdappteach.bean.CourseListBean;

import java.util.List;

public class SubjectLeftAdapter extends RecyclerView.Adapter<SubjectLeftAdapter.LeftViewHolder> {

    private final List<CourseListBean.SubjectTreeBean> dataList;
    private final Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the row whose bean carries the selected flag; it starts at the first row, so the
     * flags and this index agree only if the first bean starts out selected.
     */
    private int selectPosition = 0;

    public SubjectLeftAdapter(Context context, List<CourseListBean.SubjectTreeBean> treeBeans) {
        // The list is kept by reference, so selection flags set here are seen by whoever owns the
        // list.
        this.dataList = treeBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public LeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_left_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LeftViewHolder holder, int position) {

        CourseListBean.SubjectTreeBean treeBean = dataList.get(position);

        holder.tvLeftName.setText(treeBean.getName());

        // Both branches set every styled property, so a recycled row never keeps the look of the
        // row it showed before.
        if (treeBean.isSelected()) {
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
                // Selection changes only while a listener is set; without one, a tap does nothing
                // at all.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickItem(treeBean, position);
                    // Tapping the row that is already selected informs the listener again but
                    // skips the redraw. For example, with row 0 selected, tapping row 2 clears
                    // bean 0, flags bean 2, sets selectPosition to 2 and redraws all rows.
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

    static class LeftViewHolder extends RecyclerView.ViewHolder{

        TextView tvLeftName;
        TextView tvLeftBlueLine;

        LeftViewHolder(@NonNull View itemView) {
            super(itemView);

            tvLeftName = itemView.findViewById(R.id.tv_left_name);
            tvLeftBlueLine = itemView.findViewById(R.id.tv_left_blue_line);
        }
    }

    public interface OnItemClickListener{
        void clickItem(CourseListBean.SubjectTreeBean treeBean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
