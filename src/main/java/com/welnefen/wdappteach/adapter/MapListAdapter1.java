/*
 * Lists CityAreaInfo area names through SimpleListAdapter, which gets the row layout from
 * getLayoutId and a holder from newViewHolder, and colours the single selected row differently
 * from the rest.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.base.libBase.SimpleListAdapter;
import com.welnefen.wdappteach.model.CityAreaInfo;

import java.util.List;

public  class  MapListAdapter1 extends SimpleListAdapter<CityAreaInfo, MapListAdapter1.ViewHolder>  {
	/**
	 * -1 means no row is highlighted.
	 */
	private int selectPosition = -1;

	public MapListAdapter1(Context context, List<CityAreaInfo> list) {
		super(context, list);
	}

	@Override
	protected ViewHolder newViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_maplist1;
	}

	@Override
	protected void convert(ViewHolder holder, CityAreaInfo cityAreaInfo, int position) {
		holder.maplistTv.setText(cityAreaInfo.getAreaName());
		// Both branches set a colour, so a recycled view never keeps an old highlight.
		if(selectPosition==position){
			holder.maplistTv.setTextColor(getColor(R.color.title_blue));

		}else {
			holder.maplistTv.setTextColor(getColor(R.color.text_share));
		}
	}

	/**
	 * Only stores the index; nothing is redrawn here, so the new highlight shows on the next bind.
	 */
	public void setSelectItem(int selectItem) {
		this.selectPosition = selectItem;
	}



	public static class ViewHolder {
		@BindView(R.id.maplist_tv)
		TextView maplistTv;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
