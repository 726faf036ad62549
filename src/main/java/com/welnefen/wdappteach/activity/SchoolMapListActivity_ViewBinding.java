/*
 * Puts the two list views and two header views of SchoolMapListActivity into its fields and sends
 * clicks on the left header icon to its no-argument onClick(). Only that icon gets a listener, and
 * its view is kept so unbind() can remove it. unbind() nulls the target first, so calling it twice
 * throws IllegalStateException.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class SchoolMapListActivity_ViewBinding implements Unbinder {
  private SchoolMapListActivity target;

  private View view2131296438;

  public SchoolMapListActivity_ViewBinding(SchoolMapListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolMapListActivity_ViewBinding(final SchoolMapListActivity target, View source) {
    this.target = target;

    View view;
    target.maplist1 = Utils.findRequiredViewAsType(source, R.id.maplist1, "field 'maplist1'", ListView.class);
    target.maplist2 = Utils.findRequiredViewAsType(source, R.id.maplist2, "field 'maplist2'", ListView.class);
    view = Utils.findRequiredView(source, R.id.base_head1_left_iv, "field 'baseHead1LeftIv' and method 'onClick'");
    target.baseHead1LeftIv = Utils.castView(view, R.id.base_head1_left_iv, "field 'baseHead1LeftIv'", ImageView.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the clicked view is not passed on. The handler simply
        // closes the screen.
        target.onClick();
      }
    });
    target.baseHead1CenterTitleTv = Utils.findRequiredViewAsType(source, R.id.base_head1_center_title_tv, "field 'baseHead1CenterTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolMapListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maplist1 = null;
    target.maplist2 = null;
    target.baseHead1LeftIv = null;
    target.baseHead1CenterTitleTv = null;

    // Removing the listener drops its reference to the activity before the saved view field is
    // cleared.
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
