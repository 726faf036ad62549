/*
 * Lists CityAreaModel entries in a ListView with title, address and phone number, and tapping the
 * phone icon passes that entry's number to UiUtil.dialConsult. Rows reuse a ViewHolder kept in the
 * view tag.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.model.CityAreaModel;
import com.welnefen.wdappteach.utils.UiUtil;

import java.util.ArrayList;

public class MapListAdapter2 extends BaseAdapter {
	Context context;
	/**
	 * Kept by reference; getCount treats a null list as empty.
	 */
	ArrayList<CityAreaModel> data;
	int initialPosition;
	String areaName;

	public MapListAdapter2(Context context, ArrayList<CityAreaModel> data, int initialPosition, String AreaName) {
		this.context = context;
		this.data = data;
		this.initialPosition = initialPosition;
		this.areaName = AreaName;
		XLog.d("adapter接收到的data"+data.toString());
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_maplist2, null);
			viewHolder.content = (TextView) convertView.findViewById(R.id.map_list_content);
			viewHolder.title = (TextView) convertView.findViewById(R.id.map_list_title);
			viewHolder.tel = (TextView) convertView.findViewById(R.id.map_list_tel);
			viewHolder.telIv = (ImageView) convertView.findViewById(R.id.map_list_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All three texts are set on every bind, so a recycled row shows no values from its
		// previous position.
		viewHolder.tel.setText(data.get(position).getTel());
		viewHolder.content.setText(data.get(position).getAddress());
		viewHolder.title.setText(data.get(position).getTitle());
		// A new listener is set on each bind, replacing the one from the view's earlier position,
		// so a recycled row dials its current entry. The entry is read at click time, so position
		// must still be valid in data when the tap happens.
		viewHolder.telIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UiUtil.dialConsult(context,data.get(position).getTel());
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tel;
		TextView title;
		TextView content;
		ImageView telIv;
	}
}
