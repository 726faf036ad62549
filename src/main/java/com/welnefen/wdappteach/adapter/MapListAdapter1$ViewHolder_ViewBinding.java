/*
 * Binds the maplist_tv view into a MapListAdapter1.ViewHolder field and clears it on unbind.
 * findRequiredViewAsType fails when the view is missing or not a TextView. A second unbind throws,
 * because the first one clears the target.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class MapListAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private MapListAdapter1.ViewHolder target;

  public MapListAdapter1$ViewHolder_ViewBinding(MapListAdapter1.ViewHolder target, View source) {
    this.target = target;

    target.maplistTv = Utils.findRequiredViewAsType(source, R.id.maplist_tv, "field 'maplistTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MapListAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maplistTv = null;
  }
}
