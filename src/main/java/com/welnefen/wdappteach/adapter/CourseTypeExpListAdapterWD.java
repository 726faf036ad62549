/*
 * Shows subject types as a two-level tree, where each type row expands into one nested expandable
 * list of levels backed by CourseLevelExpListApdaterWD. Group rows use item_coure_exp_group with a
 * rectangle background. Their margins depend on the row's position and whether it is expanded.
 * Data flows from the type list to the group rows, then from each expanded type to a single nested
 * CustomExpandableListView. A click in that nested list goes to the listener along with the outer
 * position and the inner group and child indices.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.CourseType;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.utils.LogUtil;

import java.util.List;

/**
 * 科目分类ExpandableListView 适配器
 */
public class CourseTypeExpListAdapterWD extends BaseExpandableListAdapter {

    /**
     * May be null; only getGroupCount guards against that.
     */
    private List<CourseType> mCourseTypes;
    private Context mContext;

    private OnChildTreeViewClickListener mTreeViewClickListener;

    /**
     * Clicks in nested lists are dropped until this is set.
     */
    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener treeViewClickListener) {
        this.mTreeViewClickListener = treeViewClickListener;
    }

    public CourseTypeExpListAdapterWD(List<CourseType> courseTypes, Context context) {
        this.mCourseTypes = courseTypes;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        if (mCourseTypes != null) {
            return mCourseTypes.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCourseTypes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes courseLevelList by childPosition, although each group shows only one child, the
        // nested list.
        return mCourseTypes.get(groupPosition).courseLevelList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions and hasStableIds is false, so nothing relies on them after the data
        // changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coure_exp_group, null);
        }

        TextView groupName = convertView.findViewById(R.id.tv_title);
        groupName.setText(mCourseTypes.get(groupPosition).typeName);

        XLog.d("科目---第一级adapter--isExpanded--" + isExpanded);

        // The background is reapplied on every bind, so a recycled row keeps no earlier style.
        groupName.setBackgroundResource(R.drawable.rect_exp_group);

        // 设置第一级分组的边距样式
        isGroupViewDividerVisible(groupPosition, isExpanded, groupName);


        return convertView;
    }

    /**
     * 设置第一级分组的边距样式
     */
    private void isGroupViewDividerVisible(int groupPosition, boolean isExpanded, TextView groupName) {

        // The cast needs tv_title's parent in item_coure_exp_group to be a RelativeLayout. Margins
        // are plain pixel values. Expanded groups get a top margin here; collapsed groups get a
        // bottom margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) groupName.getLayoutParams();

        // 第一级分组展开时设置上边距
        if (isExpanded) {
            // 设置上边距
            layoutParams.setMargins(0, 30, 0, 0);
            // setMargins writes all four sides each time, so a margin left from an earlier bind of
            // a recycled row never survives.
            groupName.setLayoutParams(layoutParams);

        } else {
            // 设置下边距
            layoutParams.setMargins(0, 0, 0, 30);
            groupName.setLayoutParams(layoutParams);
        }


        // Runs after the branch above and overrides it for the first group only. Example: group 0
        // expanded ends with all margins 0; group 2 expanded gets a top margin of 30; any
        // collapsed group, group 0 included, gets a bottom margin of 30.
        if (groupPosition == 0&& isExpanded) {
            layoutParams.setMargins(0, 0, 0, 0);
            groupName.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ExpandableListView listView;
        if (convertView == null) {
            listView = new CustomExpandableListView(mContext);
            listView.setGroupIndicator(null);
            listView.setDivider(null);
            // Group and child dividers are both removed inside the nested list, so its rows sit
            // flush.
            listView.setChildDivider(null);
        } else {
            // Recycled child views always come from this method, so the cast holds.
            listView = (CustomExpandableListView) convertView;
        }
        // A fresh inner adapter on every bind keeps the nested list in step with this group's
        // current courseLevelList.
        CourseLevelExpListApdaterWD courseLevelExpListApdater = new CourseLevelExpListApdaterWD(mCourseTypes.get(groupPosition).courseLevelList, mContext);
        listView.setAdapter(courseLevelExpListApdater);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupIndex, int childIndex, long id) {
                if (mTreeViewClickListener != null && mContext != null) {
                    LogUtil.d("学习中心弹窗", "groupIndex---" + groupIndex + "----childIndex--" + childIndex);
                    //两级科目选中后，将位置传到界面
                    mTreeViewClickListener.onClickPosition(groupPosition, groupIndex, childIndex);
                }
                // Returning false leaves the click unconsumed, so the nested list still applies
                // its default behaviour.
                return false;
            }
        });
        return listView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Outer child rows cannot be selected; choices are made only through the nested list's
        // listener.
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per type: the nested list carries all of the type's levels.
        return 1;
    }

    public interface OnChildTreeViewClickListener {
        void onClickPosition(int groupPosition, int groupIndex, int childIndex);
    }

    public class CustomExpandableListView extends ExpandableListView {

        public CustomExpandableListView(Context context) {
            super(context);
        }

        /**
         * The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is a size that still
         * fits; with AT_MOST the nested list grows to the full height of its rows.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // 高度按内容完全展开，嵌套时显示全部子项
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
