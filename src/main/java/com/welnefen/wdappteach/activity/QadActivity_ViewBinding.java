/*
 * Binds QadActivity's three annotated view fields by ID from a source view, each failing through
 * findRequiredViewAsType if its view is absent or of the wrong type. unbind nulls those fields and
 * forgets the target, so a second call throws.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.ui.TitleLayout;

public class QadActivity_ViewBinding implements Unbinder {
  private QadActivity target;

  public QadActivity_ViewBinding(QadActivity target) {
    // Uses the activity window's decor view as the view tree to search.
    this(target, target.getWindow().getDecorView());
  }

  public QadActivity_ViewBinding(QadActivity target, View source) {
    this.target = target;

    target.rcvHomework = Utils.findRequiredViewAsType(source, R.id.rcv_qad_list, "field 'rcvHomework'", XRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data_view, "field 'tvNoData'", TextView.class);
    target.tlQad = Utils.findRequiredViewAsType(source, R.id.tl_qad, "field 'tlQad'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    QadActivity target = this.target;
    // The target is cleared on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvHomework = null;
    target.tvNoData = null;
    target.tlQad = null;
  }
}
