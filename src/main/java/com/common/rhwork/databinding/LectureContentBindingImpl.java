/*
 * Fills the lecture detail view from a LectureBean and sends taps on the class committee field to
 * a BindClickListener. The lecture is registered as an observable in local field 0. Besides
 * setLecture, a change notice for all of its properties, or for classCommitteeName alone, also
 * sets dirty bits and requests a rebind. executeBindings takes and clears mDirtyFlags under the
 * instance lock and recomputes only what the set bits call for: all lecture fields, just the
 * committee name, or the click listener. A single reusable OnClickListenerImpl holds the current
 * listener.
 */
package com.common.rhwork.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.common.rhwork.BR;
import com.common.rhwork.BindClickListener;
import com.common.rhwork.R;
import com.common.rhwork.entity.LectureBean;

public class LectureContentBindingImpl extends LectureContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These labels have no expression and are found by id into slots 7 to 11 of the bindings
        // array; slots 0 to 6 hold the bound views.
        sViewsWithIds.put(R.id.tvClass, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.tvCommittee, 9);
        sViewsWithIds.put(R.id.tvCount, 10);
        sViewsWithIds.put(R.id.tvPerformance, 11);
    }
    /**
     * Created lazily on the first bind that has a non-null event, then reused; later binds replace
     * only the listener it points to.
     */
    @Nullable
    private OnClickListenerImpl mEventOnClickListener;

    public LectureContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LectureContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, which setLecture uses for the
        // lecture.
        super(bindingComponent, root, 1
            , (Group) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            );
        this.firstGroup.setTag(null);
        this.root.setTag(null);
        this.tvClassName.setTag(null);
        this.tvCommitteeContent.setTag(null);
        this.tvCountContent.setTag(null);
        this.tvPerformanceContent.setTag(null);
        this.tvTimeContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 means everything; the masks 0xd, 0x9 and 0xa in executeBindings all include
                // it, so a full pass rebinds every view and the click listener.
                mDirtyFlags = 0x8L;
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
            setLecture((com.common.rhwork.entity.LectureBean) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.common.rhwork.BindClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLecture(@Nullable com.common.rhwork.entity.LectureBean Lecture) {
        // Moves the change subscription in slot 0 to the new lecture, so later property notices
        // from this object reach onFieldChange.
        updateRegistration(0, Lecture);
        this.mLecture = Lecture;
        synchronized(this) {
            // 0x1 marks the whole lecture as changed and refreshes every view derived from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lecture);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.common.rhwork.BindClickListener Event) {
        this.mEvent = Event;
        synchronized(this) {
            // 0x2 affects only the click listener on tvCommitteeContent, through the mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0, the lecture, is the only observable; a notice from any other slot
                // reports no change.
                return onChangeLecture((com.common.rhwork.entity.LectureBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLecture(com.common.rhwork.entity.LectureBean Lecture, int fieldId) {
        // A notice for all properties dirties the whole lecture (0x1). A classCommitteeName notice
        // sets only 0x4, which refreshes the committee text alone. Any other property id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.classCommitteeName) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LectureBean lecture = mLecture;
        BindClickListener event = mEvent;
        String lectureTeachingTime;
        String lectureAuditionPerformance;
        String stringValueOfLectureAuditionNum;
        Drawable committeeDrawableEnd;
        String lectureClassCommitteeName;
        int firstGroupVisibility;
        String lectureClassName;

        // 0xd matches when the lecture was set, its committee name changed, or everything was
        // invalidated. The inner 0x9 leaves out 0x4, so a committee-name notice reads only
        // getClassCommitteeName and leaves the other fields as they already are on screen.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                int lectureAuditionNum;
                int lectureIsNew;
                int lectureCanModify;
                if (lecture != null) {
                    lectureTeachingTime = lecture.getTeachingTime();
                    lectureAuditionPerformance = lecture.getAuditionPerformance();
                    lectureIsNew = lecture.isNew();
                    lectureCanModify = lecture.getCanModify();
                    lectureClassName = lecture.getClassName();
                    lectureAuditionNum = lecture.getAuditionNum();
                }
                else {
                    lectureTeachingTime = null;
                    lectureAuditionPerformance = null;
                    lectureIsNew = 0;
                    lectureCanModify = 0;
                    lectureClassName = null;
                    lectureAuditionNum = 0;
                }
                // Only exactly 1 counts for isNew and for canModify. A null lecture gives 0 for
                // both, so the group is shown and the committee field has no end drawable.
                boolean isNewLecture = lectureIsNew == 1;
                boolean canModifyLecture = lectureCanModify == 1;
                // String.valueOf turns the count into text, so a null lecture shows 0.
                stringValueOfLectureAuditionNum = String.valueOf(lectureAuditionNum);
                if(isNewLecture) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                if(canModifyLecture) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // the first group is hidden for new lectures
                firstGroupVisibility = isNewLecture ? View.GONE : View.VISIBLE;
                // Modifiable lectures show the rectangle drawable at the end of the committee
                // text; for the others the end drawable is removed.
                committeeDrawableEnd = canModifyLecture ? AppCompatResources.getDrawable(this.tvCommitteeContent.getContext(), R.drawable.lecture_time_rectangle) : null;
            }
            else {
                committeeDrawableEnd = null;
                lectureTeachingTime = null;
                lectureAuditionPerformance = null;
                stringValueOfLectureAuditionNum = null;
                // These defaults never reach the views, because the same 0x9 mask guards the
                // writes below.
                firstGroupVisibility = 0;
                lectureClassName = null;
            }
            // Read under 0xd, so a classCommitteeName notice (0x4) refreshes this value even when
            // the other fields are skipped.
            if (lecture != null) {
                lectureClassCommitteeName = lecture.getClassCommitteeName();
            }
            else {
                lectureClassCommitteeName = null;
            }
        }
        else {
            lectureClassCommitteeName = null;
            committeeDrawableEnd = null;
            firstGroupVisibility = 0;
            lectureTeachingTime = null;
            lectureAuditionPerformance = null;
            stringValueOfLectureAuditionNum = null;
            lectureClassName = null;
        }
        OnClickListenerImpl eventOnClickListener;
        // Without a listener the wrapper is skipped and null is set on the view below, which
        // removes any earlier click handler.
        if ((dirtyFlags & 0xaL) != 0 && event != null) {
            if (mEventOnClickListener == null) {
                mEventOnClickListener = new OnClickListenerImpl();
            }
            // For a non-null listener setValue returns the same wrapper, so one object serves
            // every rebind.
            eventOnClickListener = mEventOnClickListener.setValue(event);
        }
        else {
            eventOnClickListener = null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.firstGroup.setVisibility(firstGroupVisibility);
            TextViewBindingAdapter.setText(this.tvClassName, lectureClassName);
            TextViewBindingAdapter.setDrawableEnd(this.tvCommitteeContent, committeeDrawableEnd);
            TextViewBindingAdapter.setText(this.tvCountContent, stringValueOfLectureAuditionNum);
            TextViewBindingAdapter.setText(this.tvPerformanceContent, lectureAuditionPerformance);
            TextViewBindingAdapter.setText(this.tvTimeContent, lectureTeachingTime);
        }
        // Tied to 0xa, so a change of the event alone reattaches the listener without touching the
        // text fields.
        if ((dirtyFlags & 0xaL) != 0) {
            this.tvCommitteeContent.setOnClickListener(eventOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Written under 0xd; this is the only view write that a classCommitteeName notice
            // reaches.
            TextViewBindingAdapter.setText(this.tvCommitteeContent, lectureClassCommitteeName);
        }
    }
    /**
     * Adapts View.OnClickListener to BindClickListener by passing the tapped view to onViewClick
     * of the stored value.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private BindClickListener value;
        public OnClickListenerImpl setValue(BindClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // This binding attaches the wrapper only after setValue with a non-null listener, so
            // value is set when a tap arrives through it.
            this.value.onViewClick(arg0); 
        }
    }
    /**
     * Starts with all bits set and is replaced by 0x8 in the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
