/*
 * Feeds an expandable list where each CourseLevel is a group row showing its name, an optional
 * icon loaded with Glide, and an arrow view. The level's course name strings are shown as child
 * rows. Group rows cache their views in a ViewHolder on the tag, while child rows repeat the title
 * lookup on every bind. Positions serve as ids and are declared unstable. A null level list yields
 * zero groups, and each icon URL is logged while the group rows are bound.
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
import com.welnefen.wdappteach.library.log.XLog;

import java.util.List;

/**
 *  课程级别的可展开列表适配器
 */
public class CourseLevelExpListApdaterWD extends BaseExpandableListAdapter {

    private List<CourseLevel> mCourseLevels;
    private Context mContext;
    public CourseLevelExpListApdaterWD(List<CourseLevel> courseLevels, Context context){
        mCourseLevels = courseLevels;
        mContext = context;
    }
    @Override
    public int getGroupCount() {
        return mCourseLevels!=null ?  mCourseLevels.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reached only for existing groups, so the list is non-null. Missing courses give zero
        // children.
        return mCourseLevels.get(groupPosition).courses!=null ?  mCourseLevels.get(groupPosition).courses.size() : 0;
    }

    @Override
    public CourseLevel getGroup(int groupPosition) {
        // Returns null for an empty or null list instead of throwing.
        if(mCourseLevels!=null&&mCourseLevels.size()>0){
            return mCourseLevels.get(groupPosition);
        }
        return null;
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // A group without courses yields null.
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
        // A new row is inflated and its title, indicator and picture views are cached in the
        // holder. A recycled row reads them back from the tag.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_exp_second, null);
            holder= new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.backIv = convertView.findViewById(R.id.iv_indicator);
            holder.logIv = convertView.findViewById(R.id.iv_pic);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        CourseLevel courseLevel = mCourseLevels.get(groupPosition);
        //一级父标题的名字
        holder.title.setText(courseLevel.levelName);
        String iconUrl = courseLevel.iconUrl;
        // Logs before the emptiness check and again once a load starts, so a null or empty URL
        // produces only this first line.
        XLog.d("科目--iconUrl 0---"+iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            XLog.d("科目--iconUrl 1---"+iconUrl);
            // Loads through the application context with full disk caching of both the original
            // and the transformed image.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext.getApplicationContext())
                    .load(NetConstant.formatUrl(iconUrl))
                    .apply(requestOptions)
                    .into(holder.logIv);
        } else {
            // Cancels any load a recycled row still has for an earlier group and blanks the
            // picture, so no stale icon remains.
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
            // Without a holder, the child title is searched for on every bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_three, null);
        }
        TextView title = convertView.findViewById(R.id.tv_title);
        title.setText(mCourseLevels.get(groupPosition).courses.get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows must be selectable for ExpandableListView to deliver child clicks.
        return true;
    }

    /**
     * Holds one group row's views, filled once when the row is inflated and reused while the row
     * is recycled.
     */
    public static class ViewHolder{
        TextView title;
        ImageView backIv;
        ImageView logIv;
        ImageView ivDivider;
    }
}
