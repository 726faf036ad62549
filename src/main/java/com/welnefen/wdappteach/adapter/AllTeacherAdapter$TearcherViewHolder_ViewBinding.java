/*
 * Wires the five views of an all-teacher row into a TearcherViewHolder and later releases them.
 * The constructor looks each view up by id inside the row view and casts it to the expected widget
 * class. unbind clears the same fields and can run only once.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class AllTeacherAdapter$TearcherViewHolder_ViewBinding implements Unbinder {
  private AllTeacherAdapter.TearcherViewHolder target;

  public AllTeacherAdapter$TearcherViewHolder_ViewBinding(AllTeacherAdapter.TearcherViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so the row layout must hold all five ids with these types.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.all_teacher_iv, "field 'imageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.all_teacher_name, "field 'name'", TextView.class);
    target.satisfy = Utils.findRequiredViewAsType(source, R.id.all_teacher_satisfy, "field 'satisfy'", TextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.all_teacher_fans, "field 'fans'", TextView.class);
    target.subj = Utils.findRequiredViewAsType(source, R.id.all_teacher_subject, "field 'subj'", TextView.class);
  }

  @Override
  public void unbind() {
    AllTeacherAdapter.TearcherViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind fails here instead of clearing a
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.name = null;
    target.satisfy = null;
    target.fans = null;
    target.subj = null;
  }
}
