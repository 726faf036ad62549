/*
 * Shows a list of strings in a RecyclerView, one TextView per row, bound by position from the
 * public mDatas list. When fewer than three items exist at the time a row is created, that row's
 * root layout is stretched to full width.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.utils.LogUtil;

import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.MyViewHolder> {


    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * This list is public and read on each bind. Changes made to it show only after the
     * RecyclerView is told to refresh.
     */
    public List<String> mDatas;

    public GradeAdapter(List<String> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public GradeAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.rcv_grade_item, viewGroup, false);
        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.grade_item_root_view);
        LogUtil.d("报班信息", "onCreateViewHolder===" + i);
        // getItemCount is read when the row is created. With 2 items each row fills the parent
        // width, while 3 or more keep the layout's own width. Rows created earlier are not resized
        // if the count later changes.
        if (getItemCount() < 3) {
            LogUtil.d("报班信息", "onCreateViewHolder0===");
            ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootLayout.setLayoutParams(params);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        myViewHolder.gradeTv.setText(mDatas.get(i));

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView gradeTv;

        public MyViewHolder(View itemView) {
            super(itemView);

            gradeTv = (TextView) itemView.findViewById(R.id.grade_tv);

        }
    }
}
