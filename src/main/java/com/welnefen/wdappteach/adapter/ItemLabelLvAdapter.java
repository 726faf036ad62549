/*
 * Lists tag groups in a ListView, each row showing a title and a TagFlowLayout of that group's
 * tags, and caps the total of selected tags across all groups at mTagMax. The flow layout reports
 * its checked positions through onSelected, which stores them in mSelectPosSet. The tag click
 * handler relies on that set already holding the same tap. It copies the set into the tapped
 * group's beans and recounts selections over every group. If the count is over the cap, it
 * unselects the tapped tag. It then posts a MultiLabelSelEvent mapping tag id to content for each
 * selected tag.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.library.event.BusFactory;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.model.MultiLabelSelEvent;
import com.welnefen.wdappteach.model.TagItemBean;
import com.welnefen.wdappteach.model.TagListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * @describe 标签列表适配器
 */
public class ItemLabelLvAdapter<T extends TagListBean<TagItemBean>> extends BaseAdapter implements TagFlowLayout.OnSelectListener {

    public static final String TAG = "ItemLabelLvAdapter";
    private LayoutInflater layoutInflater;
    /**
     * A single field for all rows, holding the set from whichever flow layout reported last.
     */
    private Set<Integer> mSelectPosSet;
    /**
     * The list itself is this adapter's own, but the group and tag beans are shared with the
     * caller, so selection flags set here are visible to it.
     */
    private final List<T> mTags = new ArrayList<>();
    /*
     * 标签可选个数限制
     */
    private int mTagMax = 5;

    public ItemLabelLvAdapter(Context context, List<T> tags) {
        layoutInflater = LayoutInflater.from(context);
        mTags.addAll(tags);
        XLog.d(TAG,"适配器中的datas"+tags.toString());
    }

    public void setData(List<T> tags) {
        mTags.clear();
        mTags.addAll(tags);
        notifyDataSetChanged();
        XLog.d(TAG,"适配器中的datas"+tags.toString());
    }

    @Override
    public int getCount() {
        return mTags.size();
    }

    @Override
    public T getItem(int position) {
        return mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows reuse the holder kept in the view tag. initializeViews resets the adapter and
        // listeners, so a recycled row shows its new group.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_label_lv, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(this.getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(final T info, ViewHolder holder, int position) {
        // An empty title leaves the earlier text of a recycled row in place.
        if (!TextUtils.isEmpty(info.getTitle()))
            holder.tvTitle.setText(info.getTitle());
        holder.flyLabel.setMaxSelectCount(mTagMax);
        // A fresh tag adapter on each bind. Its setSelected reads the beans, so the checked state
        // is rebuilt from them every time.
        final ItemFlowTvAdapter itemFlowTvAdapter = new ItemFlowTvAdapter(info);

        holder.flyLabel.setAdapter(itemFlowTvAdapter);
        holder.flyLabel.setOnSelectListener(this);
        holder.flyLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                /*
                 * set checked item status
                 */
                List<TagItemBean> datas = info.getDatas();
                for (int i = 0; i < datas.size(); i++) {
                    // Each tag of this group is marked selected only if its index is in the last
                    // reported set; a null set clears the whole group.
                    datas.get(i).setSelected(mSelectPosSet != null && mSelectPosSet.contains(i));
                }

                /* check selected tag count
                 */
                int selectCount = 0;
                // This loop variable shadows the outer info and walks every group, so the count is
                // a total over all groups, not just this row.
                for (T info : mTags) {
                    for (TagItemBean item : info.getDatas()) {
                        if (item.isSelected()) {
                            ++selectCount;
                        }
                    }
                }

                // Example: with a cap of 5 and 5 tags already selected elsewhere, tapping a sixth
                // gives selectCount 6. The tapped tag is then unselected and this row's tags are
                // redrawn.
                if (selectCount > mTagMax) {
                    datas.get(position).setSelected(false);
                    Toast.makeText(parent.getContext(),String.format(Locale.CHINA, "亲，选中标签数量超过%1$d个了！", mTagMax), Toast.LENGTH_SHORT).show();
                    itemFlowTvAdapter.notifyDataChanged();
                }

                StringBuilder sb = new StringBuilder();
                // Keyed by tag id, so two selected tags with the same id keep only the later
                // content.
                HashMap map=new HashMap<>();
                for (T info : mTags) {
                    for (TagItemBean item : info.getDatas()) {
                        if (item.isSelected()) {
                            map.put(item.getTagId(),item.getContent());
                            sb.append(item.getTagId() + "=" + item.getContent() + ", ");
                        }
                    }
                }
                // Drops the trailing ", " once at least one tag was appended; an empty builder
                // stays empty.
                if (2 < sb.length()) {
                    sb.setLength(sb.length() - 2);
                }
                Log.i(TAG, String.format(Locale.CHINA, "Selected tag [%s]", sb.toString()));
                XLog.d(TAG,"点击之后的数据"+map.toString());

                // Posted even when nothing is selected, in which case the map is empty. Returning
                // true marks the click as handled.
                BusFactory.getBus().post(new MultiLabelSelEvent(map));
                return true;
            }
        });
    }

    /**
     * 设置标签可选个数
     */
    public void setSelectTagMax(int maxNum) {
        // Takes effect for rows bound afterwards and for later clicks, since both read mTagMax
        // when they run.
        mTagMax = maxNum;
    }

    public int getSelectTagMax() {
        return mTagMax;
    }

    @Override
    public void onSelected(Set<Integer> posList) {
        mSelectPosSet = posList;
    }

    protected class ViewHolder {
        private TextView tvTitle;
        private TagFlowLayout flyLabel;

        public ViewHolder(View view) {
            this.tvTitle = view.findViewById(R.id.tv_title);
            this.flyLabel = view.findViewById(R.id.fly_label);
        }
    }
}
