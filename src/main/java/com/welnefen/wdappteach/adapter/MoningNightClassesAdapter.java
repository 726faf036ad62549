package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.MoningNightClassesBean;

import java.util.List;

/**
 * Classes with morning and evening reading; each row shows a class name. The row click is handled by
 * the list's OnItemClickListener.
 */
public class MoningNightClassesAdapter extends BaseAdapter {

    private Context context;
    private List<MoningNightClassesBean> data;

    public MoningNightClassesAdapter(Context context, List<MoningNightClassesBean> data) {
        this.context = context;
        this.data = data;
    }

    public void Refresh(List<MoningNightClassesBean> data) {
        this.data = data;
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

        ViewHolder(View view) {
            _v = view.findViewById(R.id.v);
            tv = (TextView) view.findViewById(R.id.tv);
            // The row layout is shared with MoningNightAdapter; a class row has no read button.
            view.findViewById(R.id.tv_go).setVisibility(View.GONE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.moning_night_item, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        viewholder.tv.setText(data.get(position).getName());
        // The divider is hidden under the last row only.
        viewholder._v.setVisibility(position == data.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
