/*
 * Shows ExtraItemModel records in item_extra rows through CommonAdapter, which receives the row
 * layout id in the constructor. convert fills one row's holder by view id from one model.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.model.ExtraItemModel;

import java.util.List;

public class AllyExtraAdapter extends CommonAdapter<ExtraItemModel> {

    public AllyExtraAdapter(Context mContext, List<ExtraItemModel> list) {
        super(mContext, list, R.layout.item_extra);
    }

    @Override
    public void convert(CommonViewHoder holder, ExtraItemModel model) {
        // Five model fields are copied as they are: start time, end time, creation date, status
        // name and reason.
        holder.setText(R.id.starttime_tv, model.getSTART_TIME());
        holder.setText(R.id.endtime_tv, model.getEND_TIME());
        holder.setText(R.id.create_time_tv, model.getCREATE_DATE());
        holder.setText(R.id.extra_state_tv, model.getSTATUS_NAME());
        holder.setText(R.id.leave_reason_tv, model.getOT_REASON());
    }
}
