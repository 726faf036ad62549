/*
 * Lists one row per student for a homework detail screen. Each row shows the student's name,
 * score, finish time and a trailing label. The label's text and color, and whether a click does
 * anything, depend on the student's status string. Rows stay empty until setData supplies a list,
 * which the adapter keeps and redraws in full. A row click goes to the registered listener with
 * the student and its current position, but only for status "1" or "2". Rows with status "0" show
 * as not done and ignore clicks.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.HwDetailBean;

import java.util.List;

public class HwDetailStudentAdapter extends RecyclerView.Adapter<HwDetailStudentAdapter.StudentHolder> {

    /**
     * Held by reference from setData and null until then. Every size and get call reads this same
     * list.
     */
    private List<HwDetailBean.StudentCompleteDetailBean.StudentsBean> dataList;
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener;


    public HwDetailStudentAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public StudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HwDetailStudentAdapter.StudentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hw_detail_student_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StudentHolder holder, int position) {
        HwDetailBean.StudentCompleteDetailBean.StudentsBean studentsBean = dataList.get(position);

        holder.tvName.setText(studentsBean.getName());
        holder.tvScore.setText(studentsBean.getScore());

        // Status "0" shows a dash for the time and a grey "not done" label. "1" and "2" share one
        // look: the real time and a blue "view" label. Any other value sets neither view.
        switch (studentsBean.getStatus()) {
            case "0":
                holder.tvFinishTime.setText("--");
                holder.tvNotFinishView.setText("未做题");
                holder.tvNotFinishView.setTextColor(ContextCompat.getColor(mContext, R.color.color_666));
                break;
            case "1":
            case "2":
                holder.tvFinishTime.setText(studentsBean.getTime());
                holder.tvNotFinishView.setText("查看");
                holder.tvNotFinishView.setTextColor(ContextCompat.getColor(mContext, R.color.col_327FFF));
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The status check is made again at click time, so an undone row stays inert
                    // even when a listener is registered.
                    if (TextUtils.equals(studentsBean.getStatus(), "1") ||
                            TextUtils.equals(studentsBean.getStatus(), "2")) {
                        // The position is read from the holder when clicked, not captured at bind
                        // time, so it follows any moves since the row was bound.
                        mOnItemClickListener.clickItem(studentsBean, holder.getAdapterPosition());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list before the first setData counts as zero rows, so onBindViewHolder is never
        // asked for an item from it.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Keeps the caller's list itself, not a copy. Later edits to that list reach the screen only
     * after another notify call.
     */
    public void setData(List<HwDetailBean.StudentCompleteDetailBean.StudentsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    static class StudentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_finish_time)
        TextView tvFinishTime;
        @BindView(R.id.tv_not_finish_view)
        TextView tvNotFinishView;

        StudentHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class. The returned
            // unbinder is not kept, so the views stay bound for the holder's lifetime.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void clickItem(HwDetailBean.StudentCompleteDetailBean.StudentsBean studentBean, int position);
    }

}
