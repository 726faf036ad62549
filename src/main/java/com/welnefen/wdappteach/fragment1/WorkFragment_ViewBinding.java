/*
 * Binds the views of a work fragment layout into WorkFragment fields and sends clicks from four of
 * those views to WorkFragment.onClick. The constructor must run after the layout has been
 * inflated, because it looks up each view in source and throws if a view is missing or has the
 * wrong type. unbind undoes the constructor: it clears the fields and removes the listeners, and
 * it can run only once. The four stored views exist only so that unbind can reach them.
 */
package com.welnefen.wdappteach.fragment1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind call is detected.
   */
  private WorkFragment target;
  /**
   * Each view that gets a click listener is kept here so unbind can remove that listener; the
   * fourth one has no field on the target.
   */
  private View topLeftContainerView;
  private View bannerBtnView;
  private View subjectView;
  private View managerContainerView;

  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description in its message if work_lv is missing from source or is not a
    // ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.work_lv, "field 'mListView'", ListView.class);
    target.workEmptyRel = Utils.findRequiredViewAsType(source, R.id.work_rel, "field 'workEmptyRel'", LinearLayout.class);
    target.nullTv = Utils.findRequiredViewAsType(source, R.id.null_tv, "field 'nullTv'", TextView.class);
    target.tvHomeFrgTopLeft = Utils.findRequiredViewAsType(source, R.id.tv_home_frg_top_left, "field 'tvHomeFrgTopLeft'", TextView.class);
    // Looked up first and cast separately, because the same view is both a target field and the
    // source of clicks.
    view = Utils.findRequiredView(source, R.id.tv_home_frg_banner_btn, "field 'tvBannerBtn' and method 'onClick'");
    target.tvBannerBtn = Utils.castView(view, R.id.tv_home_frg_banner_btn, "field 'tvBannerBtn'", TextView.class);
    bannerBtnView = view;
    // DebouncingOnClickListener filters repeated clicks before doClick runs. All four listeners
    // call the same target.onClick, so onClick has to tell the views apart by the view it gets,
    // for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onClick'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    subjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBannerContent = Utils.findRequiredViewAsType(source, R.id.tv_home_frg_banner_content, "field 'tvBannerContent'", TextView.class);
    target.llBannerPlanContainer = Utils.findRequiredViewAsType(source, R.id.ll_to_get_plan_student, "field 'llBannerPlanContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_top_left_container, "field 'llTopLeftContainer' and method 'onClick'");
    target.llTopLeftContainer = Utils.castView(view, R.id.ll_top_left_container, "field 'llTopLeftContainer'", LinearLayout.class);
    topLeftContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.retryConnectNet = Utils.findRequiredViewAsType(source, R.id.retry_connect_net, "field 'retryConnectNet'", LinearLayout.class);
    target.rcvRecentApp = Utils.findRequiredViewAsType(source, R.id.rcv_home_frg_top_recent_app, "field 'rcvRecentApp'", RecyclerView.class);
    // ll_manager_container is bound for its click only and is assigned to no field on the target.
    view = Utils.findRequiredView(source, R.id.ll_manager_container, "method 'onClick'");
    managerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind call fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.workEmptyRel = null;
    target.nullTv = null;
    target.tvHomeFrgTopLeft = null;
    target.tvBannerBtn = null;
    target.tvTitle = null;
    target.tvSubject = null;
    target.tvBannerContent = null;
    target.llBannerPlanContainer = null;
    target.llTopLeftContainer = null;
    target.retryConnectNet = null;
    target.rcvRecentApp = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the fragment reachable.
    topLeftContainerView.setOnClickListener(null);
    topLeftContainerView = null;
    bannerBtnView.setOnClickListener(null);
    bannerBtnView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
    managerContainerView.setOnClickListener(null);
    managerContainerView = null;
  }
}
