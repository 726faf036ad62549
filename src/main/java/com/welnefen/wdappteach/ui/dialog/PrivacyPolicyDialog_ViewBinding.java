/*
 * Connects PrivacyPolicyDialog to its layout: finds tvContent and both answer buttons in the given
 * root view and sends each button's debounced clicks to onViewClicked. It keeps the target and
 * both button views so that unbind can clear the field and detach the listeners, once only.
 */
package com.welnefen.wdappteach.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
  private PrivacyPolicyDialog target;

  private View view7f090589;

  private View view7f09051f;

  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target) {
    // With no root given, the lookups search the dialog window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyDialog_ViewBinding(final PrivacyPolicyDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout, naming the field or
    // method in the message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_not_agree, "method 'onViewClicked'");
    view7f090589 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not answer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    view7f09051f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyPolicyDialog target = this.target;
    // A second unbind call fails here rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    view7f090589.setOnClickListener(null);
    view7f090589 = null;
    view7f09051f.setOnClickListener(null);
    view7f09051f = null;
  }
}
