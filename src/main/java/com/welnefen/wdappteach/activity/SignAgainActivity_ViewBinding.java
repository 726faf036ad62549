/*
 * Binds SignAgainActivity's month TextView and course XRecyclerView fields to the layout views
 * with the matching ids. unbind clears both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;

public class SignAgainActivity_ViewBinding implements Unbinder {
  private SignAgainActivity target;

  @UiThread
  public SignAgainActivity_ViewBinding(SignAgainActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignAgainActivity_ViewBinding(SignAgainActivity target, View source) {
    this.target = target;

    target.tvTopMonth = Utils.findRequiredViewAsType(source, R.id.tv_top_month, "field 'tvTopMonth'", TextView.class);
    target.xrvSignAgainList = Utils.findRequiredViewAsType(source, R.id.xrv_sign_again_list, "field 'xrvSignAgainList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignAgainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopMonth = null;
    target.xrvSignAgainList = null;
  }
}
