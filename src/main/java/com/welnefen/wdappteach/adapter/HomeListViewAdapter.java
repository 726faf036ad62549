/*
 * Fills a list of teacher question entries, each row showing a title, time and content. The
 * overrides supply SimpleListAdapter with the row layout id, a holder factory and the per-row fill
 * step.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.base.libBase.SimpleListAdapter;
import com.welnefen.wdappteach.model.TeacherAskModel;

import java.util.List;

/**
 * 首页ListView适配器
 *
 */

public class HomeListViewAdapter extends SimpleListAdapter<TeacherAskModel, HomeListViewAdapter.ViewHolder> {

    public HomeListViewAdapter(FragmentActivity cxt, List<TeacherAskModel> list) {
        super(cxt, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_listview;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void convert(ViewHolder holder, TeacherAskModel bean, int position) {
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getTime());
        holder.content.setText(bean.getContent());
    }

    /**
     * This is an inner (non-static) class, so each holder keeps a reference to its enclosing
     * adapter.
     */
    public class ViewHolder {
        @BindView(R.id.home_lv_title)
        TextView title;
        @BindView(R.id.home_lv_time)
        TextView time;
        @BindView(R.id.home_lv_content)
        TextView content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
