/*
 * Fills a grid of items, each an image loaded by Glide plus a name, and has an optional edit mode.
 * visiableContrl and goneContrl toggle one flag and redraw the whole grid. In edit mode, each cell
 * shows a control icon whose picture depends on the item's added state, and its image gains a
 * background. Cells reuse their views through a holder stored in the view's tag.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.model.GridViewModel;

import java.util.ArrayList;

public class WdGvAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<GridViewModel> data;
    private boolean isVisiable=false;
    private int selectedPosition=-1;
    private int deletePosition=-1;
    /**
     * This ViewHolder is the inner class below, which shadows the package-level class of the same
     * name; getView resets the field on every call.
     */
    private ViewHolder viewHolder;
    private GridView mGridView;
    public WdGvAdapter(Context context,ArrayList<GridViewModel> lists,GridView mGridView){
        this.context=context;
        this.data=lists;
        this.mGridView=mGridView;
    }
    @Override
    public int getCount() {
        if(null == data){
            return 0;
        }else {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder=null;
        if(convertView ==null){
            // Inflated with no parent; the three views are looked up once here and kept in the
            // tag, so a reused cell skips the lookups.
            convertView=View.inflate(context, R.layout.item_gv,null);
            viewHolder=new ViewHolder();
            viewHolder.iv= convertView.findViewById(R.id.service_gv_iv);
            viewHolder.name= convertView.findViewById(R.id.service_gv_tv);
            viewHolder.ctrliv= convertView.findViewById(R.id.gv_ctrl_iv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        GridViewModel model = data.get(position);
        if(null !=model){
            // The application context is passed to Glide, so the load is tied to the application
            // rather than to an activity's lifecycle.
            Glide.with(context.getApplicationContext()).load(data.get(position).getPicUrl()).into(viewHolder.iv);
            viewHolder.name.setText( data.get(position).getName());
            if(isVisiable){
                viewHolder.ctrliv.setVisibility(View.VISIBLE);
                viewHolder.iv.setBackgroundResource(R.drawable.gv_item_iv_bg);
                // Together the two checks cover both states: items already added get the subtract
                // icon, and the others get the add icon.
                if(data.get(position).isAdd()){
                    viewHolder.ctrliv.setImageResource(R.drawable.item_sub);
                }
                if(!data.get(position).isAdd()){
                    viewHolder.ctrliv.setImageResource(R.drawable.item_add);
                }

            }else{
                viewHolder.ctrliv.setVisibility(View.GONE);
                // Clearing the background removes the edit-mode background that a recycled cell
                // may still carry.
                viewHolder.iv.setBackground(null);
            }

        }

        return convertView;
    }
    /**
     * 显示控制图标
     */
    public void visiableContrl(){
        isVisiable=true;
        this.notifyDataSetChanged();
    }

    /**
     * 隐藏控制图标
     */
    public void goneContrl(){
        isVisiable=false;
        this.notifyDataSetChanged();

    }
    class ViewHolder{
        TextView name;
        private ImageView iv;
        ImageView ctrliv;
    }

}
