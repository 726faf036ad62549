/*
 * Binds the annotated view fields of MoningNightClassesActivity by resource id and routes clicks
 * on the back container to its onViewClicked. unbind reverses this only once, clearing every field
 * and the listener.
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

public class MoningNightClassesActivity_ViewBinding implements Unbinder {
  private MoningNightClassesActivity target;

  private View llBackView;

  public MoningNightClassesActivity_ViewBinding(MoningNightClassesActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MoningNightClassesActivity_ViewBinding(final MoningNightClassesActivity target,
      View source) {
    this.target = target;

    View view;
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    // The back view is fetched once and reused for both the field and the click listener, since it
    // carries two bindings.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept so unbind can detach the click listener after the target fields are cleared.
    llBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before forwarding
    // to the activity.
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
    MoningNightClassesActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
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

    // Removing the listener drops the reference to the activity that the anonymous class captured.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
