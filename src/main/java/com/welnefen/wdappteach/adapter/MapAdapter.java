/*
 * Shows map POI search results in a ListView, each row with the snippet as the address, the title,
 * the distance in metres and the first photo, if there is one, loaded with Picasso. Rows reuse a
 * ViewHolder kept in the view tag, and every field is set again on each bind.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.Photo;
import com.squareup.picasso.Picasso;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.utils.LogUtil;

import java.util.List;

public class MapAdapter extends BaseAdapter {
	Context context;
	/**
	 * Kept by reference, not copied, so changes the caller makes show after the list is redrawn.
	 */
	List<PoiItem> data;

	public MapAdapter(Context context, List<PoiItem> data) {
		this.context = context;
		this.data = data;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_map,null);

			viewHolder.iv = (ImageView) convertView.findViewById(R.id.map_address_iv);
			viewHolder.address = (TextView) convertView.findViewById(R.id.map_address_tv);
			viewHolder.range=(TextView)convertView.findViewById(R.id.map_range);
			viewHolder.title=(TextView)convertView.findViewById(R.id.map_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		LogUtil.d("jjjjjjjj" +data.get(position).getDistance());
		List<Photo> photos =data.get(position).getPhotos();
		viewHolder.address.setText(data.get(position).getSnippet());
		// With no photos, any pending Picasso load into this recycled ImageView is cancelled and
		// the image cleared, so a photo from an earlier row cannot appear here.
		if (photos.size() != 0) {
			Picasso.with(context).load(photos.get(0).getUrl()).into(viewHolder.iv);

		} else {
			Picasso.with(context).cancelRequest(viewHolder.iv);
			viewHolder.iv.setImageDrawable(null);
		}
		viewHolder.title.setText(data.get(position).getTitle());

		// Example: a distance of 350 is shown as "350m".
		viewHolder.range.setText(data.get(position).getDistance()+"m");
		return convertView;
	}

	public final class ViewHolder {
		ImageView iv;
		TextView address;
		TextView range;
		TextView title;
	}
}
