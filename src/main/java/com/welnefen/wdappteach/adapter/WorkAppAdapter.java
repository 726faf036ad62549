/*
 * Builds a vertical list of titled groups, each holding an inner grid of app entries with an icon
 * and a name, and reports each tap as a group index plus a cell index. For every row, getView
 * converts the group's sublist into GridViewModel items and sets a new inner adapter on the row's
 * AppGridView. It also tags that grid with the group index, so the inner click handler can recover
 * the group. The first row gets 15dp side margins on screens whose measured diagonal is under 7
 * inches, while other rows get back the margins captured when the row was first inflated.
 */
package com.welnefen.wdappteach.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.model.GridViewModel;
import com.welnefen.wdappteach.ui.AppGridView;
import com.welnefen.wdappteach.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkAppAdapter extends BaseAdapter {

    /**
     * Kept apart from context because the screen size is read through the activity's window
     * manager.
     */
    Activity activity;
    Context context;
    List<WorkAppInfo> data;
    private OnItemClickListener itemClickListener=null;

    public WorkAppAdapter(Context context, List<WorkAppInfo> infos,Activity activity){
        this.context=context;
        this.data=infos;
        this.activity=activity;
    }

    @Override
    public int getCount() {
        if(null==data){
            return 0;
        }else{
            return data.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_workapp,null);
            viewHolder.rel=(LinearLayout)convertView.findViewById(R.id.work_title_rel);
            LinearLayout.LayoutParams defaultParams=(LinearLayout.LayoutParams)viewHolder.rel.getLayoutParams();
            // Margins are captured once, at inflation, so a recycled row that was given the
            // first-row margins can be set back to the layout's own values later.
            viewHolder.defaultMargins=new int[]{defaultParams.leftMargin,defaultParams.topMargin,defaultParams.rightMargin,defaultParams.bottomMargin};
            viewHolder.workTv=(TextView)convertView.findViewById(R.id.tv_work_rel);
            viewHolder.workGv=(AppGridView)convertView.findViewById(R.id.work_gv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // The API level check guards getRealSize, which exists from API 17 on. For example, a
        // 1080x1920 pixel screen at 420 dpi on both axes measures about 5.2 inches, which is under
        // 7, so position 0 gets 15dp margins, while a screen measuring 10 inches keeps its default
        // margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&position==0&&getScreenSizeOfDevice(activity)<7.0) {
            XLog.d("获取屏幕尺寸"+getScreenSizeOfDevice(activity));
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)viewHolder.rel.getLayoutParams();
            // Top and bottom margins become zero for the first row, whatever the layout specifies.
            layoutParams.setMargins(DensityUtil.dp2px(context,15),0,DensityUtil.dp2px(context,15),0);
            viewHolder.rel.setLayoutParams(layoutParams);
        }else{
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)viewHolder.rel.getLayoutParams();
            int[] m=viewHolder.defaultMargins;
            layoutParams.setMargins(m[0],m[1],m[2],m[3]);
            viewHolder.rel.setLayoutParams(layoutParams);
        }
        viewHolder.workTv.setText(data.get(position).getTitle());
        List<WorkAppInfo.SublistBean> sublistBeans=data.get(position).getSublist();
        ArrayList<GridViewModel> lists=new ArrayList<>();
        // The sublist is walked in order, so a cell's index in the grid matches its index in the
        // sublist.
        for (WorkAppInfo.SublistBean bean:sublistBeans){
            GridViewModel model=new GridViewModel();
            model.setName(bean.getTitle());
            model.setPicUrl(bean.getImg());
            lists.add(model);
        }
        // A new inner adapter is built on each bind, so a recycled row shows the cells of the
        // group it now represents.
        CommonAdapter1<GridViewModel> commonAdapter=new CommonAdapter1<GridViewModel>(context,R.layout.item_study_gv,lists) {
            @Override
            public void convert(CommonViewHolder1 holder, GridViewModel model) {
                holder.getTv(R.id.text).setText(model.getName());
                Log.e("img",model.getPicUrl());
                Glide.with(WorkAppAdapter.this.context.getApplicationContext()).load(model.getPicUrl()).into(holder.getIv(R.id.image));
            }
        };
        viewHolder.workGv.setAdapter(commonAdapter);
        // The group index travels in the grid's tag and is read back when a cell is tapped.
        viewHolder.workGv.setTag(position);
        viewHolder.workGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // For example, tapping the third cell in the second group reports onItemClick(1,
                // 2).
                int x=(Integer)parent.getTag();
                if(itemClickListener !=null){
                    itemClickListener.onItemClick(x,position1);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder{
        LinearLayout rel;
        int[] defaultMargins;
        TextView workTv;
        AppGridView workGv;
    }

    /**
     * item点击事件回调接口
     */
    public interface OnItemClickListener {
        /**
         * position is the group's index in the outer list, and innerPosition is the cell's index
         * within that group's sublist.
         */
        void onItemClick(int position, int innerPosition);
    }
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.itemClickListener=listener;
    }

    /**
     * 获取屏幕尺寸
     */
    private double getScreenSizeOfDevice(Activity context) {
        Point point = new Point();
        // getRealSize measures the full display, including system bars, so the result is the
        // physical screen size rather than the app window size.
        context.getWindowManager().getDefaultDisplay().getRealSize(point);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // point.x / dm.xdpi is a float division, because xdpi is a float, and gives the width in
        // inches; the diagonal then follows by Pythagoras from width and height.
        double x = Math.pow(point.x / dm.xdpi, 2);
        double y = Math.pow(point.y / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸
        return screenInches;
    }
}
