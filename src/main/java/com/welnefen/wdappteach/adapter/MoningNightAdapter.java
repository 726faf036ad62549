/*
 * Lists reading items in a ListView, each with a name and a button whose label, text colour and
 * background depend on whether the item's isRead value is "1". Tapping the button passes the bean
 * and its position to the listener set through setOnItemClickListener. Refresh swaps in a new list
 * and redraws. A divider view is hidden on the last row.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.MoningNightReadBean;

import java.util.List;

public class MoningNightAdapter extends BaseAdapter {

    private Context context;
    private List<MoningNightReadBean> data;
    private OnItemClickListener mOnItemClickListener;

    public MoningNightAdapter(Context context,List<MoningNightReadBean> data){
        this.context=context;
        this.data=data;
    }

    /**
     * Replaces the reference rather than copying it, so later changes to that list show on the
     * next redraw.
     */
    public void Refresh(List<MoningNightReadBean> data){
        this.data=data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
         private View _v;
         private TextView tv;
         private TextView tv_go;

        ViewHolder(View view) {
            _v = view.findViewById(R.id.v);
            tv = (TextView) view.findViewById(R.id.tv);
            tv_go=(TextView)view.findViewById(R.id.tv_go);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.moning_night_item, null);
            viewholder=new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder= (ViewHolder) convertView.getTag();
        }
        final MoningNightReadBean nightReadBean=data.get(position);
        viewholder.tv.setText(nightReadBean.getName());
        // "1" gives the read-again label and the text_retry colour, and any other value the start
        // label and blue_title. getIsRead must not be null, or equals throws.
        viewholder.tv_go.setText(nightReadBean.getIsRead().equals("1")?"再次阅读":"开始阅读");
        viewholder.tv_go.setTextColor(nightReadBean.getIsRead().equals("1")?context.getResources().getColor(R.color.text_retry):context.getResources().getColor(R.color.blue_title));

        // The background is chosen with endsWith rather than equals; for the value "1" both give
        // the gray background.
        viewholder.tv_go.setBackground(nightReadBean.getIsRead().endsWith("1")?context.getResources().getDrawable(R.drawable.ban_rect_gray_null):context.getResources().getDrawable(R.drawable.ban_rect_blue_null));

        // The position is also stored in the button's tag. The listener below uses the bean and
        // position captured here instead.
        viewholder.tv_go.setTag(position);
        viewholder.tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the button do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickItem(nightReadBean,position);
                }
            }
        });
        // The divider is hidden on the last row only. INVISIBLE keeps its space, and resetting it
        // in both branches keeps recycled rows right.
        if(position==data.size()-1){
            viewholder._v.setVisibility(View.INVISIBLE);
        }else{
            viewholder._v.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public interface OnItemClickListener {
        void clickItem(MoningNightReadBean bean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


}
