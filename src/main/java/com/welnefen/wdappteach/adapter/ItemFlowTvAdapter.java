/*
 * Gives a TagFlowLayout one TextView per TagItemBean of a TagListBean and reports each bean's own
 * selected flag, so the checked state comes from the beans.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.model.TagItemBean;
import com.welnefen.wdappteach.model.TagListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

/**
 * @describe 标签列表适配器
 */
public class ItemFlowTvAdapter extends TagAdapter<TagItemBean> {

    /**
     * 传入标签列表
     */
    public ItemFlowTvAdapter(TagListBean datas) {
        super(datas.getDatas());
    }

    @Override
    public View getView(FlowLayout parent, int position, TagItemBean datas) {
        TextView tv;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call, so no tag views are reused.
        View view = inflater.inflate(R.layout.item_flow_tv, null);
        tv = view.findViewById(R.id.tv_tag);
        tv.setText(datas.getContent());
        return view;
    }

    /**
     * Read by the flow layout for each position to decide which tags show as checked.
     */
    @Override
    public boolean setSelected(int position, TagItemBean datas) {
        //返回该标签是否选中
        return datas.isSelected();
    }
}
