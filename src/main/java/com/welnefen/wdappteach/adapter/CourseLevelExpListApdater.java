/*
 * Backs a two-level expandable list: each CourseLevel is a group row with a title, an optional
 * icon and an arrow, and its course name strings are the child rows. Group rows reuse views
 * through a ViewHolder kept in the view tag. Child rows reuse the inflated view but search for
 * their text view on every bind. Ids are plain positions and declared unstable. The level list is
 * held by reference from the constructor, and null counts as no groups.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.CourseLevel;
import com.welnefen.wdappteach.constant.NetConstant;

import java.util.List;

/**
 *  课程级别的可展开列表适配器
 */
public class CourseLevelExpListApdater extends BaseExpandableListAdapter {

    private List<CourseLevel> mCourseLevels;
    private Context mContext;
    public CourseLevelExpListApdater(List<CourseLevel> courseLevels, Context context){
        mCourseLevels = courseLevels;
        mContext = context;
    }
    @Override
    public int getGroupCount() {
        return mCourseLevels!=null ?  mCourseLevels.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only called for groups that exist, so the level list is non-null here. A null courses
        // list gives zero children.
        return mCourseLevels.get(groupPosition).courses!=null ?  mCourseLevels.get(groupPosition).courses.size() : 0;
    }

    @Override
    public CourseLevel getGroup(int groupPosition) {
        // An empty or null list returns null instead of throwing for position 0.
        if(mCourseLevels!=null&&mCourseLevels.size()>0){
            return mCourseLevels.get(groupPosition);
        }
        return null;
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // Returns null when the group has no courses, rather than indexing an empty list.
        if(mCourseLevels.get(groupPosition).courses!=null&&mCourseLevels.get(groupPosition).courses.size()>0){
            return mCourseLevels.get(groupPosition).courses.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use inflates the row and saves its three views in a holder on the tag; a recycled
        // row skips these lookups.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ppw_study_course_exp_list_child, null);
            holder= new ViewHolder();
            holder.title = convertView.findViewById(R.id.child_title_tv);
            holder.backIv = convertView.findViewById(R.id.child_back_iv);
            holder.logIv = convertView.findViewById(R.id.child_log_iv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        CourseLevel courseLevel = mCourseLevels.get(groupPosition);
        //一级父标题的名字
        holder.title.setText(courseLevel.levelName);
        String iconUrl = courseLevel.iconUrl;
        // Glide gets the application context, so the load is not tied to one screen's lifecycle.
        // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk.
        if (!TextUtils.isEmpty(iconUrl)) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext.getApplicationContext())
                    .load(NetConstant.formatUrl(iconUrl))
                    .apply(requestOptions)
                    .into(holder.logIv);
        } else {
            // A recycled row may still have a load pending for another group's icon. Clearing the
            // request and the drawable stops that icon from showing on a level without one.
            Glide.with(mContext.getApplicationContext()).clear(holder.logIv);
            holder.logIv.setImageDrawable(null);
        }
        //1.每次改变分组View的时候，都将分组的上下箭头设置为向下
        //2.如果当前列表请处于展开状态，则将这个分组的箭头方向改变
        holder.backIv.setEnabled(!isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView==null){
            // Child rows get no holder, so the title view is found again on each bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ppw_study_course_exp_list_child_child, null);
        }
        TextView title = convertView.findViewById(R.id.exp_list_child_chid_tv);
        title.setText(mCourseLevels.get(groupPosition).courses.get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true makes child rows selectable, which ExpandableListView requires before it
        // reports child clicks.
        return true;
    }

    class ViewHolder{
        TextView title;
        ImageView backIv;
        ImageView logIv;
    }
}
