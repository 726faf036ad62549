/*
 * Binds the two views of HwMistakeFragment from the inflated layout into its fields, and nulls
 * them on unbind. Each lookup throws if its id is absent or not of the expected type, so the
 * layout must contain both.
 */
package com.welnefen.wdappteach.fragment1;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class HwMistakeFragment_ViewBinding implements Unbinder {
  private HwMistakeFragment target;

  public HwMistakeFragment_ViewBinding(HwMistakeFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvMistakeList = Utils.findRequiredViewAsType(source, R.id.rcv_mistake_list, "field 'rcvMistakeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HwMistakeFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvMistakeList = null;
  }
}
