/*
 * Shows LabelEntity1 items as a single-choice list of checkboxes in item_label rows. mSelectedPos
 * holds the index of the selected item: setData sets it from the items' selected flags, and row
 * clicks move it from one item to another. A click on a different label clears the old item's
 * flag, sets the new one and refreshes both rows, then passes the click to the item click
 * listener. An already selected row is made unclickable at bind time.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.base.libBase.SimpleRecAdapter;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.model.LabelEntity1;

import java.util.List;

public class AttentionLabelsAdapter extends SimpleRecAdapter<LabelEntity1, AttentionLabelsAdapter.ViewHolder> {
    public static final int TAG_VIEW = 1;
    /**
     * -1 means no item is selected. setData does not reset it, so if the new list has no selected
     * item it keeps its previous value.
     */
    private int mSelectedPos = -1;// 选中的position
    /**
     * Per instance, so each new list checks its first label once by default.
     */
    private boolean isHaveInit = false;
    private RecyclerView mRcyLabel;

    public AttentionLabelsAdapter(Context c) {
        super(c);
    }

    public AttentionLabelsAdapter(Context c, RecyclerView rcyTaskList) {
        super(c);
        mRcyLabel = rcyTaskList;
        // Applies the same scan as setData to whatever data the base adapter holds at
        // construction.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                mSelectedPos = i;
            }
        }
    }

    @Override
    public void setData(List<LabelEntity1> datas) {
        super.setData(datas);
        for (int i = 0; i < datas.size(); i++) {
            // If several items are flagged, the loop overwrites the index each time, so the last
            // flagged one wins.
            if (datas.get(i).isSelected()) {
                mSelectedPos = i;
            }
        }
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LabelEntity1 model = data.get(position);
        // item显示
        holder.tvLabel.setText(model.getLabel_name());
        // The checkbox follows the item's selected flag on every bind, so reused rows show the
        // correct state.
        holder.tvLabel.setChecked(data.get(position).isSelected());
        // item 初始化进来的唯一一次点击
        if (position == 0 && !isHaveInit) {
            holder.tvLabel.setChecked(true);
            isHaveInit = true;//为了下次切换标签的时候不再执行同样的代码了
        }
        // item 点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click changes nothing, not even the selection.
                if (getRecItemClick() != null) {
                    if (mSelectedPos != position) {
                        if (mSelectedPos >= 0) {
                            // Clearing the old flag and calling notifyItemChanged rebinds the
                            // previous row, so it shows as unchecked.
                            data.get(mSelectedPos).setSelected(false);
                            notifyItemChanged(mSelectedPos);// 刷新之前选中的item
                        }
                        // The item's flag changes before the listener is called, so the listener
                        // sees the new selection.
                        mSelectedPos = position;
                        data.get(mSelectedPos).setSelected(true);
                        notifyItemChanged(mSelectedPos);
                    }
                    getRecItemClick().onItemClick(position, model, TAG_VIEW, holder);
                }
            }
        });
        // 已选中的item不可再点击
        if (model.isSelected()) {
            XLog.d("测试点击变色444——是否被选中" + model.isSelected());
            holder.tvLabel.setClickable(false);
            holder.itemView.setClickable(false);
            XLog.d("测试点击变色444__" + "是否可以点击" + holder.tvLabel.isClickable());
            XLog.d("测试点击变色444__" + "recyclerviewItem是否可以点击" + holder.itemView.isClickable());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_label;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_label)
        CheckBox tvLabel;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
