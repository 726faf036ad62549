/*
 * Fills a list of AllTeacherModel items into rows built from item_allteacher, using the shared
 * SimpleListAdapter base. getLayoutId names the row layout, newViewHolder wraps a row view in a
 * TearcherViewHolder, and convert copies one model into that holder. The holder gets its five
 * views through ButterKnife as soon as it is built.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.base.libBase.SimpleListAdapter;
import com.welnefen.wdappteach.model.AllTeacherModel;

import java.util.List;

/*
 *全部老师界面的adapter
 */

public class AllTeacherAdapter extends SimpleListAdapter<AllTeacherModel,AllTeacherAdapter.TearcherViewHolder> {

    /**
     * The list passed here is what the base adapter draws from.
     */
    public AllTeacherAdapter(Context context, List<AllTeacherModel> datas) {
        super(context, datas);
    }

    @Override
    protected TearcherViewHolder newViewHolder(View view) {
        return new TearcherViewHolder(view);
    }
   /*
   *绑定数据
   */

    @Override
    protected void convert(TearcherViewHolder tholder, AllTeacherModel model, int position) {
        // The picture comes from a local drawable resource id, not a URL, and every text field is
        // copied from the model without formatting.
        tholder.imageView.setImageResource(model.getTeacherPic());
        tholder.name.setText(model.getName());
        tholder.fans.setText(model.getFans());
        tholder.satisfy.setText(model.getSatisfy());
        tholder.subj.setText(model.getSubject());
    }

    /*
  *引用视图
  */
    @Override
    protected int getLayoutId() {
        return R.layout.item_allteacher;
    }
 /*
 *创建viewHolder
 */

    public static class  TearcherViewHolder {
        @BindView(R.id.all_teacher_iv)
        ImageView imageView;
        @BindView(R.id.all_teacher_name)
        TextView name;
        @BindView(R.id.all_teacher_satisfy)
        TextView satisfy;
        @BindView(R.id.all_teacher_fans)
        TextView fans;
        @BindView(R.id.all_teacher_subject)
        TextView subj;

        /**
         * Binding in the constructor means a holder has all its fields set before convert first
         * uses it, and creation fails at once if the row lacks one of the ids.
         */
        public TearcherViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }
}
