/*
 * Binds MineQRcodeActivity's views for the ButterKnife annotations. The constructor looks up five
 * views in the given root, casts them, stores them in the activity's fields and routes clicks on
 * the right header icon to onClick. unbind reverses this and may run only once.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class MineQRcodeActivity_ViewBinding implements Unbinder {
  private MineQRcodeActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View baseHead1RightIvView;

  public MineQRcodeActivity_ViewBinding(MineQRcodeActivity target) {
    // With no root given, views are searched in the window's decor view, so this must run after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MineQRcodeActivity_ViewBinding(final MineQRcodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, so
    // layout changes must keep these ids and widget types.
    target.mineQRcodeImg = Utils.findRequiredViewAsType(source, R.id.mine_QRcode_img, "field 'mineQRcodeImg'", ImageView.class);
    target.baseHead1LeftIv = Utils.findRequiredViewAsType(source, R.id.base_head1_left_iv, "field 'baseHead1LeftIv'", ImageView.class);
    target.baseHead1CenterTitleTv = Utils.findRequiredViewAsType(source, R.id.base_head1_center_title_tv, "field 'baseHead1CenterTitleTv'", TextView.class);
    target.myqrcodebg = Utils.findRequiredViewAsType(source, R.id.myqrcodebg, "field 'myqrcodebg'", ImageView.class);
    // One lookup serves both the field and the click method, so the view is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.base_head1_right_iv, "field 'baseHead1RightIv' and method 'onClick'");
    target.baseHead1RightIv = Utils.castView(view, R.id.base_head1_right_iv, "field 'baseHead1RightIv'", ImageView.class);
    baseHead1RightIvView = view;
    // The debouncing listener drops rapid repeat taps, so onClick and its permission request run
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineQRcodeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineQRcodeImg = null;
    target.baseHead1LeftIv = null;
    target.baseHead1CenterTitleTv = null;
    target.myqrcodebg = null;
    target.baseHead1RightIv = null;

    // Removing the listener drops its reference to the activity.
    baseHead1RightIvView.setOnClickListener(null);
    baseHead1RightIvView = null;
  }
}
