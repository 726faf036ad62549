/*
 * Binds the XRecyclerView field of CourseTimeActivity from a view tree and clears it again on
 * unbind. The one-argument constructor uses the activity window's decor view as the root. unbind
 * may run only once; a second call throws.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;

public class CourseTimeActivity_ViewBinding implements Unbinder {
    private CourseTimeActivity target;

    public CourseTimeActivity_ViewBinding(CourseTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseTimeActivity_ViewBinding(CourseTimeActivity target, View source) {
        this.target = target;

        target.xrvCourseTime = Utils.findRequiredViewAsType(source, R.id.xrv_course_time, "field 'xrvCourseTime'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseTimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrvCourseTime = null;
    }
}
