/*
 * Binds a LectureBean and an OnUploadClickListener to a lecture row with a name, time, listen
 * count, performance text and an action button. setLecture marks bit 0x1 and setEvent marks 0x2.
 * executeBindings reads the lecture only when 0x1 or the full-refresh bit 0x4 is set. It formats
 * strings from resources and picks the button's text color and background from isNew and
 * canModify. The click listener is attached only on a full refresh and leads to
 * _internalCallbackOnClick, which reads the current lecture and handler at click time.
 */
package com.common.rhwork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.rhwork.BR;
import com.common.rhwork.R;
import com.common.rhwork.adapter.OnUploadClickListener;
import com.common.rhwork.entity.LectureBean;
import com.common.rhwork.generated.callback.OnClickListener;

public class ItemLectureOneBindingImpl extends ItemLectureOneBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewLine, 6);
        sViewsWithIds.put(R.id.performanceTag, 7);
    }
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemLectureOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order: 0 row, 1 name, 2 performance, 3 count, 4 time, 5 button, 6 line, 7 performance
     * tag.
     */
    private ItemLectureOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.performance.setTag(null);
        this.root.setTag(null);
        this.tvButton.setTag(null);
        this.tvCount.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Id 1 is the sourceId handed back to _internalCallbackOnClick.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.lecture == variableId) {
            setLecture((LectureBean) variable);
        }
        else if (BR.event == variableId) {
            setEvent((OnUploadClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLecture(@Nullable LectureBean Lecture) {
        updateRegistration(0, Lecture);
        this.mLecture = Lecture;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lecture);
        super.requestRebind();
    }
    /**
     * The handler is not registered for observation, and no branch of executeBindings tests bit
     * 0x2. A new handler therefore takes effect only when a click reads mEvent.
     */
    @Override
    public void setEvent(@Nullable OnUploadClickListener Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLecture((LectureBean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification for all properties marks the lecture dirty. A notification for a single
     * property returns false and leaves the row unchanged.
     */
    private boolean onChangeLecture(LectureBean Lecture, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LectureBean lecture = mLecture;
        OnUploadClickListener event = mEvent;
        java.lang.String tvTimeCourseTime = null;
        boolean lectureIsNewInt1 = false;
        java.lang.String lectureAuditionPerformance = null;
        java.lang.String lectureClassName = null;
        java.lang.String tvCountListenCount = null;
        android.graphics.drawable.Drawable tvButtonBackground = null;
        java.lang.String lectureButtonText = null;
        int lectureIsNewTvButtonColor = 0;

        // A new handler alone (bit 0x2) does not enter this block, because the mask is 0x5.
        if ((dirtyFlags & 0x5L) != 0) {

                // read (lecture != null) ? (lecture.teachingTime) : (null)
                java.lang.String lectureTeachingTime = null;
                // read (lecture != null) ? (lecture.isNew) : (0)
                int lectureIsNew = 0;
                // read (lecture != null) ? (lecture.auditionNum) : (0)
                int lectureAuditionNum = 0;

                // With a null lecture the strings stay null and isNew and auditionNum count as 0.
                // The row then shows the not-new color and background and a listen count of 0.
                if(lecture != null) {
                    lectureTeachingTime = lecture.getTeachingTime();
                    lectureAuditionPerformance = lecture.getAuditionPerformance();
                    lectureButtonText = lecture.getButtonText();

                    lectureIsNew = lecture.isNew();
                    lectureClassName = lecture.getClassName();
                    lectureAuditionNum = lecture.getAuditionNum();
                }


                // read @string/course_time
                tvTimeCourseTime = tvTime.getResources().getString(R.string.course_time, lectureTeachingTime);
                // read (lecture.isNew == 1)
                lectureIsNewInt1 = (lectureIsNew == 1);
                // read @string/listen_count
                tvCountListenCount = tvCount.getResources().getString(R.string.listen_count, lectureAuditionNum);

                // 0x40 is set only when isNew is 1, so canModify is read only for new lectures;
                // any other isNew counts as not new.
                if((dirtyFlags & 0x5L) != 0) {
                    if(lectureIsNewInt1) {
                            dirtyFlags |= 0x10L;

                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;

                            dirtyFlags |= 0x20L;
                    }
                }


                // read (lecture.isNew == 1) ? (R.color.color_white) : (R.color.color_2E7DFF)
                lectureIsNewTvButtonColor = getColorFromResource(tvButton, (lectureIsNewInt1) ? (R.color.color_white) : (R.color.color_2E7DFF));
        }

        // Example: isNew 1 with canModify 0 sets 0x10 and 0x40, giving white text and the
        // lecture_upload_disenable background. canModify 1 would give lecture_upload.
        if ((dirtyFlags & 0x40L) != 0) {



                // read (lecture != null) ? (lecture.canModify) : (0)
                int lectureCanModify = (lecture != null) ? lecture.getCanModify() : 0;


                // read lecture.canModify == 1
                boolean lectureCanModifyInt1 = (lectureCanModify == 1);
            if((dirtyFlags & 0x40L) != 0) {
                if(lectureCanModifyInt1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read lecture.canModify == 1 ? R.drawable.lecture_upload : R.drawable.lecture_upload_disenable
                tvButtonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvButton.getContext(), (lectureCanModifyInt1) ? (R.drawable.lecture_upload) : (R.drawable.lecture_upload_disenable));
        }
        // Example: isNew 0 sets 0x8 and 0x20. That skips the canModify block and leaves
        // tvButtonBackground null until this block assigns lecture_detail; the text color is
        // 2E7DFF.
        if ((dirtyFlags & 0x5L) != 0) {

                // lectures that are not new always show the detail background
                if (!lectureIsNewInt1) {
                    tvButtonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvButton.getContext(), R.drawable.lecture_detail);
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.performance, lectureAuditionPerformance);
            this.tvButton.setTextColor(lectureIsNewTvButtonColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvButton, lectureButtonText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvButton, tvButtonBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, tvCountListenCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, lectureClassName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, tvTimeCourseTime);
        }
        // Only invalidateAll sets 0x4, so a lecture or handler change alone does not reattach the
        // listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reading the fields here means a click reaches the latest handler with the latest
        // lecture. A null handler ignores the click, while a null lecture is still passed on.
        LectureBean lecture = mLecture;
        OnUploadClickListener event = mEvent;
        if (event != null) {
            event.click(lecture);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lecture
        flag 1 (0x2L): event
        flag 2 (0x4L): null
        flag 3 (0x8L), flag 4 (0x10L): lecture.isNew == 1 ? R.color.color_white : R.color.color_2E7DFF
        flag 5 (0x20L), flag 6 (0x40L): lecture.isNew == 1 ? (canModify drawable) : R.drawable.lecture_detail
        flag 7 (0x80L), flag 8 (0x100L): lecture.canModify == 1 ? R.drawable.lecture_upload : R.drawable.lecture_upload_disenable
    flag mapping end*/
}
