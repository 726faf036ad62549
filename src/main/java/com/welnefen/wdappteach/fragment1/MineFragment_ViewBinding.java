/*
 * Connects MineFragment to its inflated layout. The constructor finds each required view by id,
 * stores headIv, nameTv and ivRedDot into the fragment, and gives each view listed in the
 * fragment's @OnClick a debouncing listener that forwards to onClick. unbind reverses this: it
 * clears the fragment's view fields and detaches every listener. It throws if called a second
 * time.
 */
package com.welnefen.wdappteach.fragment1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;
  /**
   * Each clickable view is kept here only so unbind can remove its listener later.
   */
  private View headPortraitView;
  private View myNewsView;
  private View myShareView;
  private View myAdviceView;
  private View mySetView;
  private View myMessageView;
  private View myAttendanceView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // The avatar view serves as both a bound field and a click source, so it is looked up once and
    // used for both roles.
    view = Utils.findRequiredView(source, R.id.head_portrait_iv, "field 'headIv' and method 'onClick'");
    target.headIv = Utils.castView(view, R.id.head_portrait_iv, "field 'headIv'", ImageView.class);
    headPortraitView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread's next pass,
    // so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_news_rlly, "method 'onClick'");
    myNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_share_rlly, "method 'onClick'");
    myShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_advice_rlly, "method 'onClick'");
    myAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_set_rlly, "method 'onClick'");
    mySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_message_rlly, "method 'onClick'");
    myMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_attendance, "method 'onClick'");
    myAttendanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // target doubles as the bound flag: it is nulled on the first unbind, so a second call throws
    // instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it keeps no reference to the destroyed layout.
    target.headIv = null;
    target.nameTv = null;
    target.ivRedDot = null;

    headPortraitView.setOnClickListener(null);
    headPortraitView = null;
    myNewsView.setOnClickListener(null);
    myNewsView = null;
    myShareView.setOnClickListener(null);
    myShareView = null;
    myAdviceView.setOnClickListener(null);
    myAdviceView = null;
    mySetView.setOnClickListener(null);
    mySetView = null;
    myMessageView.setOnClickListener(null);
    myMessageView = null;
    myAttendanceView.setOnClickListener(null);
    myAttendanceView = null;
  }
}
