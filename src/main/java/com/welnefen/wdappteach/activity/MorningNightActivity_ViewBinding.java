/*
 * Connects the annotated fields of MorningNightActivity to the views with matching ids under a
 * root view and sends debounced clicks on the back container to onViewClicked. unbind clears all
 * of it and may be called only once.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class MorningNightActivity_ViewBinding implements Unbinder {
  private MorningNightActivity target;

  private View llBackView;

  public MorningNightActivity_ViewBinding(MorningNightActivity target) {
    // Uses the window's decor view as the search root, which holds the layout only after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MorningNightActivity_ViewBinding(final MorningNightActivity target, View source) {
    this.target = target;

    View view;
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    // One lookup serves both the llBack field and the click handler, so findRequiredView and
    // castView are split instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Retained only so unbind can remove the listener later.
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlyBaseTitleBar = Utils.findRequiredViewAsType(source, R.id.rly_base_title_bar, "field 'rlyBaseTitleBar'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.llNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MorningNightActivity target = this.target;
    // Calling unbind twice throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvClose = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlyBaseTitleBar = null;
    target.lv = null;
    target.llNone = null;

    // Clearing the listener releases the activity it captures through the final target parameter.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
