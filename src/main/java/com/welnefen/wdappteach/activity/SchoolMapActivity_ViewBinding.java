/*
 * Puts the views of SchoolMapActivity's layout into the activity's fields and sends clicks on four
 * of them to its onClick(View) through debouncing listeners. unbind() undoes all of it.
 * Construction looks up each id under the given root view and fails at once if a required view is
 * absent or has the wrong type. It keeps the four clickable views in its own fields so their
 * listeners can be removed later. unbind() works once: it nulls the target before clearing fields
 * and listeners, so a second call throws IllegalStateException.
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

public class SchoolMapActivity_ViewBinding implements Unbinder {
  private SchoolMapActivity target;

  private View view2131296438;

  private View view2131297201;

  private View view2131296553;

  private View view2131296585;

  public SchoolMapActivity_ViewBinding(SchoolMapActivity target) {
    // The one-argument form uses the window's decor view as the root, so lookups search the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolMapActivity_ViewBinding(final SchoolMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class.
    // The quoted text only names the field in that error message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.map_lv, "field 'mListView'", ListView.class);
    target.mapNumTv = Utils.findRequiredViewAsType(source, R.id.map_num_tv, "field 'mapNumTv'", TextView.class);
    target.chooseMapIv = Utils.findRequiredViewAsType(source, R.id.choose_map_iv, "field 'chooseMapIv'", ImageView.class);
    target.chooseMapTitle = Utils.findRequiredViewAsType(source, R.id.choose_map_title, "field 'chooseMapTitle'", TextView.class);
    target.chooseMapAddressIv = Utils.findRequiredViewAsType(source, R.id.choose_map_address_iv, "field 'chooseMapAddressIv'", ImageView.class);
    target.chooseMapAddressTv = Utils.findRequiredViewAsType(source, R.id.choose_map_address_tv, "field 'chooseMapAddressTv'", TextView.class);
    target.chooseMapRange = Utils.findRequiredViewAsType(source, R.id.choose_map_range, "field 'chooseMapRange'", TextView.class);
    target.chooseMapRel = Utils.findRequiredViewAsType(source, R.id.choose_map_rel, "field 'chooseMapRel'", RelativeLayout.class);
    target.twoButtonll = Utils.findRequiredViewAsType(source, R.id.two_button_ll, "field 'twoButtonll'", LinearLayout.class);
    // Clickable views are first found untyped so that one reference can be cast into the field,
    // saved for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.navigation_ll, "field 'navigationLl' and method 'onClick'");
    target.navigationLl = Utils.castView(view, R.id.navigation_ll, "field 'navigationLl'", LinearLayout.class);
    view2131296553 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession after the first. All
    // four listeners call the same onClick, so the activity must tell the sources apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_ll, "field 'phoneLl' and method 'onClick'");
    target.phoneLl = Utils.castView(view, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_head_left_iv, "field 'baseHeadLeftIv' and method 'onClick'");
    target.baseHeadLeftIv = Utils.castView(view, R.id.base_head_left_iv, "field 'baseHeadLeftIv'", ImageView.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baseHeadCenterTitleTv = Utils.findRequiredViewAsType(source, R.id.base_head_center_title_tv, "field 'baseHeadCenterTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_head_right_course_tv, "field 'baseHeadRightCourseTv' and method 'onClick'");
    target.baseHeadRightCourseTv = Utils.castView(view, R.id.base_head_right_course_tv, "field 'baseHeadRightCourseTv'", TextView.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolMapActivity target = this.target;
    // The target is read into a local first, so the null check and the clearing below use the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mapNumTv = null;
    target.chooseMapIv = null;
    target.chooseMapTitle = null;
    target.chooseMapAddressIv = null;
    target.chooseMapAddressTv = null;
    target.chooseMapRange = null;
    target.chooseMapRel = null;
    target.twoButtonll = null;
    target.navigationLl = null;
    target.phoneLl = null;
    target.baseHeadLeftIv = null;
    target.baseHeadCenterTitleTv = null;
    target.baseHeadRightCourseTv = null;

    // Removing each listener drops the reference its anonymous class holds to the activity, so the
    // views no longer keep it reachable.
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
  }
}
