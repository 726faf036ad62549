/*
 * Connects the eight views of an inquiry row to an AskAdapter1.ViewHolder and releases them on
 * unbind. The constructor finds each view by id in the row and casts it to the widget class the
 * holder field expects. unbind nulls the same eight fields and may run only once.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class AskAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private AskAdapter1.ViewHolder target;

  public AskAdapter1$ViewHolder_ViewBinding(AskAdapter1.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_newest lacks the id or the view there has another class, which
    // makes every one of the eight views required.
    target.askNewIv = Utils.findRequiredViewAsType(source, R.id.ask_new_iv, "field 'askNewIv'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabelContent = Utils.findRequiredViewAsType(source, R.id.tv_label_content, "field 'tvLabelContent'", TextView.class);
    target.tvPhoneContent = Utils.findRequiredViewAsType(source, R.id.tv_phone_content, "field 'tvPhoneContent'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // rcyPic is a nested RecyclerView that the adapter later fills with the inquiry's pictures.
    target.rcyPic = Utils.findRequiredViewAsType(source, R.id.rcy_pic, "field 'rcyPic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AskAdapter1.ViewHolder target = this.target;
    // target is cleared on the first call, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.askNewIv = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLabelContent = null;
    target.tvPhoneContent = null;
    target.tvContent = null;
    target.tvTime = null;
    target.rcyPic = null;
  }
}
