/*
 * Binds and releases the four text views of a student row holder. The constructor looks each view
 * up by id in the row view, checks its type, and assigns it to the matching holder field. A
 * missing or wrongly typed view fails here instead of at first use. unbind may run only once: it
 * nulls the stored target, so a second call finds nothing and throws.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class HwDetailStudentAdapter$StudentHolder_ViewBinding implements Unbinder {
  private HwDetailStudentAdapter.StudentHolder target;

  public HwDetailStudentAdapter$StudentHolder_ViewBinding(HwDetailStudentAdapter.StudentHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description, so a missing id produces an error that names the
    // holder field it was meant to fill.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvNotFinishView = Utils.findRequiredViewAsType(source, R.id.tv_not_finish_view, "field 'tvNotFinishView'", TextView.class);
  }

  @Override
  public void unbind() {
    HwDetailStudentAdapter.StudentHolder target = this.target;
    // The stored target doubles as the "still bound" flag. Clearing it before the fields means a
    // repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvScore = null;
    target.tvFinishTime = null;
    target.tvNotFinishView = null;
  }
}
