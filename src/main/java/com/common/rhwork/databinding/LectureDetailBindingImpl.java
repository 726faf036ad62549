/*
 * Binds the lecture_detail screen. Each setter records a bit in mDirtyFlags and requests a rebind,
 * and executeBindings later reads and clears those bits. It then pushes the inputs into the two
 * included bindings and updates the submit button. The submit button shows the lecture's submit
 * text and enabled state when a lecture is set, and the practical item's values otherwise. The
 * lecture bean and both included bindings are observed as local fields 0 to 2, so whole-object
 * change notices from them also mark the binding dirty.
 */
package com.common.rhwork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.common.rhwork.BR;
import com.common.rhwork.BindClickListener;
import com.common.rhwork.R;
import com.common.rhwork.entity.LectureBean;
import com.common.rhwork.entity.PracticalDetail;
import com.common.rhwork.entity.PracticalItem;

public class LectureDetailBindingImpl extends LectureDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot map for mapBindings: the layout has 8 bound slots, and the view in slot 1
        // (llContainer) holds the lecture_content include in slot 3 and practical_content in slot
        // 4.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"lecture_content", "practical_content"},
            new int[] {3, 4},
            new int[] {R.layout.lecture_content,
                R.layout.practical_content});
        // Views found by id rather than by layout tag take slots 5 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPic, 5);
        sViewsWithIds.put(R.id.tvPicContent, 6);
        sViewsWithIds.put(R.id.recycle, 7);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl mEventOnViewClickAndroidViewViewOnClickListener;

    public LectureDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an 8-entry array indexed by the
        // slots declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LectureDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the ids used in onFieldChange: 0 practicalContent, 1
        // lecture, 2 lectureContent. Slot 0 is the root scroll view, 1 is llContainer and 2 is
        // tvSubmit.
        super(bindingComponent, root, 3
            , (LectureContentBinding) bindings[3]
            , (LinearLayout) bindings[1]
            , (PracticalContentBinding) bindings[4]
            , (RecyclerView) bindings[7]
            , (NestedScrollView) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        // Registering the included bindings as contained ties them to this binding's rebinds.
        setContainedBinding(this.lectureContent);
        // Clears the tags that marked bound views in the layout, now that mapBindings has resolved
        // them.
        this.llContainer.setTag(null);
        setContainedBinding(this.practicalContent);
        this.root.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and every update mask in executeBindings includes
                // it, so one pass rewrites all views. Assigning the value instead of OR-ing it
                // replaces the all-ones value the field starts with.
                mDirtyFlags = 0x40L;
        }
        // The included bindings are invalidated too, because they keep their own dirty state.
        lectureContent.invalidateAll();
        practicalContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or if either included binding
            // still has work; the lock guards only this binding's own flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lectureContent.hasPendingBindings()) {
            return true;
        }
        if (practicalContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.practical == variableId) {
            setPractical((PracticalItem) variable);
        }
        else if (BR.practicalDetail == variableId) {
            setPracticalDetail((PracticalDetail) variable);
        }
        else if (BR.lecture == variableId) {
            setLecture((LectureBean) variable);
        }
        else if (BR.event == variableId) {
            setEvent((BindClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPractical(@Nullable PracticalItem Practical) {
        this.mPractical = Practical;
        synchronized(this) {
            // 0x8 marks the practical item; it feeds practicalContent and, when no lecture is set,
            // the submit button.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's practical property, then schedules executeBindings.
        notifyPropertyChanged(BR.practical);
        super.requestRebind();
    }
    public void setPracticalDetail(@Nullable PracticalDetail PracticalDetail) {
        this.mPracticalDetail = PracticalDetail;
        synchronized(this) {
            // 0x10 only drives practicalContent.setPracticalDetail; no view of this layout reads
            // it directly.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.practicalDetail);
        super.requestRebind();
    }
    public void setLecture(@Nullable LectureBean Lecture) {
        // Moves observation at local field 1 from the old bean to the new one, so change notices
        // from it reach onFieldChange as id 1. Of the four variables, only the lecture is
        // registered this way.
        updateRegistration(1, Lecture);
        this.mLecture = Lecture;
        synchronized(this) {
            // 0x2 is the same bit that onChangeLecture sets, so a new bean and a whole change
            // inside the current bean trigger the same work.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lecture);
        super.requestRebind();
    }
    public void setEvent(@Nullable BindClickListener Event) {
        this.mEvent = Event;
        synchronized(this) {
            // 0x20 marks the click listener that goes to tvSubmit and to lectureContent.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so their own observations follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.lectureContent.setLifecycleOwner(lifecycleOwner);
        this.practicalContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePracticalContent((PracticalContentBinding) object, fieldId);
            case 1 :
                return onChangeLecture((LectureBean) object, fieldId);
            case 2 :
                return onChangeLectureContent((LectureContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePracticalContent(PracticalContentBinding PracticalContent, int fieldId) {
        // Only a whole-object notice (BR._all) counts; a notice for a single property returns
        // false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 records a whole change reported by the included practical binding, and
                    // 0x4 below records one from the lecture binding.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLecture(LectureBean Lecture, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLectureContent(LectureContentBinding LectureContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a setter that runs
        // after this point sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals lets the whole pass work on one consistent set of inputs.
        PracticalItem practical = mPractical;
        PracticalDetail practicalDetail = mPracticalDetail;
        LectureBean lecture = mLecture;
        // Holds 1 when lecture is null and 0 otherwise; this value picks the source for the submit
        // button.
        int LectureLabelSubmitVisible = 0;
        BindClickListener event = mEvent;
        boolean PracticalSubmitEnable = false;
        String PracticalSubmitText = null;
        View.OnClickListener eventOnClickAndroidViewViewOnClickListener = null;
        String LectureLabelSubmitText = null;
        boolean SubmitEnable = false;

        // 0x4a covers full refresh (0x40), practical (0x8) and lecture (0x2), since any of them
        // can change which source the submit button uses. The branch adds derived bits to the
        // local copy only: 0x100 and 0x400 to read the practical's enabled state and text, or 0x80
        // and 0x200 to read the lecture's.
        if ((dirtyFlags & 0x4aL) != 0) {
            // read lecture == null
            LectureLabelSubmitVisible = ((lecture) == (null)) ? 1 : 0;
        if((dirtyFlags & 0x4aL) != 0) {
            if(LectureLabelSubmitVisible!=0) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
        }
        }
        // 0x60 covers full refresh and event. The listener wrapper is created once and reused; a
        // null event leaves the listener null, which clears tvSubmit's click handler.
        if ((dirtyFlags & 0x60L) != 0) {
            if (event != null) {
                // read event::onViewClick
                eventOnClickAndroidViewViewOnClickListener = (((mEventOnViewClickAndroidViewViewOnClickListener == null) ? (mEventOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventOnViewClickAndroidViewViewOnClickListener).setValue(event));
            }
        }

        // 0x500 covers the two practical read bits; a null practical leaves the enabled state
        // false and the text null.
        if ((dirtyFlags & 0x500L) != 0) {

                if ((dirtyFlags & 0x100L) != 0) {
                    // read practical.getSubmitEnable()
                    if(practical != null) {
                    PracticalSubmitEnable = practical.getSubmitEnable();
                    }
                }

                if ((dirtyFlags & 0x400L) != 0) {
                    // read practical.getSubmitText()
                    if(practical != null) {
                    PracticalSubmitText = practical.getSubmitText();
                    }
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // read lecture.getSubmitText()
            if(lecture != null) {
            LectureLabelSubmitText = lecture.getSubmitText();
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // read lecture.getSubmitEnable()
            if(lecture != null) {
            SubmitEnable = lecture.getSubmitEnable();
            }
        }
        // Example: lecture is set to a bean with submit text "Submit" and enabled true. Flag 0x2
        // selects 0x80 and 0x200, so the lecture values are read. The chosen pair (true, "Submit")
        // is then stored in PracticalSubmitEnable and LectureLabelSubmitText, which the update at
        // the end writes to tvSubmit. With lecture null, the practical pair is chosen instead.
        if ((dirtyFlags & 0x4aL) != 0) {
            // read lecture == null ? practical.getSubmitEnable() : lecture.getSubmitEnable()
            PracticalSubmitEnable = (LectureLabelSubmitVisible != 0) ? (PracticalSubmitEnable) : (SubmitEnable);
            // read lecture == null ? practical.getSubmitText() : lecture.getSubmitText()
            LectureLabelSubmitText = (LectureLabelSubmitVisible != 0) ? (PracticalSubmitText) : (LectureLabelSubmitText);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The included lecture view and tvSubmit share the same event object.
            this.lectureContent.setEvent(event);
            this.tvSubmit.setOnClickListener(eventOnClickAndroidViewViewOnClickListener);
        }
        // 0x42 means the included lecture binding receives the bean, even when it is null.
        if ((dirtyFlags & 0x42L) != 0) {

            this.lectureContent.setLecture(lecture);
        }
        // 0x48 and 0x50 push the two practical inputs separately, so a change to the detail does
        // not resend the item.
        if ((dirtyFlags & 0x48L) != 0) {

            this.practicalContent.setPractical(practical);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.practicalContent.setPracticalDetail(practicalDetail);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            this.tvSubmit.setEnabled(PracticalSubmitEnable);
            TextViewBindingAdapter.setText(this.tvSubmit, LectureLabelSubmitText);
        }
        // The included bindings run after their variables were set above, so they show this pass's
        // values.
        executeBindingsOn(lectureContent);
        executeBindingsOn(practicalContent);
    }
    // callback impls
    public static class OnClickListenerImpl implements View.OnClickListener{
        private BindClickListener value;
        public OnClickListenerImpl setValue(BindClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the clicked view to the current target.
            this.value.onViewClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
