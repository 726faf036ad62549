/*
 * Shows course types as a two-level tree in which each type row expands into one nested expandable
 * list of that type's course levels. getGroupCount and getGroupView read the type list. On each
 * expansion, getChildView builds a CustomExpandableListView bound to a fresh
 * CourseLevelExpListApdater over that type's courseLevelList. A click inside a nested list reaches
 * the registered OnChildTreeViewClickListener with three numbers: the outer type position, the
 * inner group index and the inner child index.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.CourseType;
import com.welnefen.wdappteach.utils.LogUtil;

import java.util.List;

/**
 * 课程分类ExpandableListView 适配器
 */

public class CourseTypeExpListAdapter extends BaseExpandableListAdapter {

    /**
     * May be null: getGroupCount then reports zero groups, while the other lookups index it
     * without a check.
     */
    private List<CourseType> mCourseTypes;
    private Context mContext;

    private OnChildTreeViewClickListener mTreeViewClickListener;

    /**
     * Can be set or replaced at any time, and clicks are only forwarded while it is non-null.
     */
    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener treeViewClickListener) {
        this.mTreeViewClickListener = treeViewClickListener;
    }

    public CourseTypeExpListAdapter(List<CourseType> courseTypes, Context context) {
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
        // Looks up courseLevelList by childPosition, although the outer list shows one child per
        // group that holds the whole level list.
        return mCourseTypes.get(groupPosition).courseLevelList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not match rows
        // by id across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ppw_study_course_exp_list_group, null);
        }

        TextView groupName = convertView.findViewById(R.id.text_group);
        groupName.setText(mCourseTypes.get(groupPosition).typeName);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableListView listView;
        if (convertView == null) {
            listView = new CustomExpandableListView(mContext);
            listView.setGroupIndicator(null);
            listView.setDivider(null);
        } else {
            // Every recycled child view was created by this method, so the cast holds.
            listView = (CustomExpandableListView) convertView;
        }
        // A new inner adapter is made on every bind, so the nested list always shows the current
        // courseLevelList of this group.
        CourseLevelExpListApdater courseLevelExpListApdater = new CourseLevelExpListApdater(mCourseTypes.get(groupPosition).courseLevelList, mContext);
        listView.setAdapter(courseLevelExpListApdater);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupIndex, int childIndex, long id) {
                if (mTreeViewClickListener != null && mContext != null) {
                    LogUtil.d("学习中心弹窗", "groupIndex---" + groupIndex + "----childIndex--" + childIndex);
                    //两级科目选中后，将位置传到界面
                    mTreeViewClickListener.onClickPosition(groupPosition, groupIndex, childIndex);
                }
                // Returning false leaves the click unconsumed, so the inner list keeps its default
                // handling.
                return false;
            }
        });
        return listView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Outer child rows are not selectable; picks happen only through the nested list's own
        // child listener.
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each course type has exactly one child, which is the nested list holding all of its
        // levels.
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
         * MeasureSpec keeps the mode in its top two bits, so MAX_VALUE >> 2 is a size that fits
         * the remaining bits; with AT_MOST the list may grow to whatever height its rows need.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // 高度按内容完全展开，嵌套时显示全部子项
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
