/*
 * Looks up the title, time and content TextViews of a home list row holder and stores them in its
 * fields; unbind nulls them again.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class HomeListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeListViewAdapter.ViewHolder target;

  @UiThread
  public HomeListViewAdapter$ViewHolder_ViewBinding(HomeListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every id here is required, so a row layout without one of them fails at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.home_lv_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.home_lv_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.home_lv_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeListViewAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind one-shot, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.content = null;
  }
}
