/*
 * Keeps the views of one practical-course row in step with a PracticalItem, and sends taps on its
 * button to an OnPracticalItemClickListener. setTest and setEvent store the value, set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and writes
 * only the views tied to them. The row's texts, button text color and button background are all
 * derived from the item. The click path reads the current item and listener when the tap happens.
 * mDirtyFlags is only read or changed under the instance lock.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.common.rhwork.BR;
import com.common.rhwork.R;
import com.common.rhwork.adapter.OnPracticalItemClickListener;
import com.common.rhwork.entity.PracticalItem;
import com.common.rhwork.generated.callback.OnClickListener;
import com.common.rhwork.utils.BindingAdapterKt;

public class ItemPracticalBindingImpl extends ItemPracticalBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have no binding expression are found by id: viewLine goes to slot 8 and
        // guideline to slot 9 of the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewLine, 8);
        sViewsWithIds.put(R.id.guideline, 9);
    }
    /**
     * Built once in the constructor and shared by every bind; its id 1 comes back as sourceId in
     * _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallback1;

    public ItemPracticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array; slots 0 to 7 hold the bound views that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPracticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (View) bindings[8]
            );
        // Once mapBindings has found these views, their lookup tags are no longer needed, so they
        // are cleared; setRootTag then marks the root with this binding.
        this.root.setTag(null);
        this.tvButton.setTag(null);
        this.tvCourseCount.setTag(null);
        this.tvListenCount.setTag(null);
        this.tvName.setTag(null);
        this.tvProject.setTag(null);
        this.tvSchool.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first binding pass has a listener to attach to
        // tvButton.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything; it replaces the initial all-ones value rather than
                // adding to it. Both the 0x5 and the 0x4 tests in executeBindings match it, so a
                // full pass rebinds every view and attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can see the
        // value was ignored; a non-null value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.test == variableId) {
            setTest((com.common.rhwork.entity.PracticalItem) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.common.rhwork.adapter.OnPracticalItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTest(@Nullable com.common.rhwork.entity.PracticalItem Test) {
        this.mTest = Test;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; executeBindings tests it together with 0x4
            // through the mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.test);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.common.rhwork.adapter.OnPracticalItemClickListener Event) {
        this.mEvent = Event;
        synchronized(this) {
            // No step of executeBindings tests bit 0x2 alone, because the tap path reads mEvent at
            // click time, so a new listener takes effect without any view being rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the super constructor is 0, so no observable is
        // registered and no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass marks bits for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PracticalItem test = mTest;
        String courseSubject;
        String courseTime;
        String listenCount;
        boolean testIsNew;
        String courseCount;
        String belongSchool;
        int buttonTextColor;
        String testButtonText;
        String testGrade;

        // Mask 0x5 matches when the item was set or everything was invalidated. A null item leaves
        // the strings null and the numbers 0, so the row gets the not-new look.
        if ((dirtyFlags & 0x5L) != 0) {
            String testSubject;
            String testDateSlot;
            int testNumbers;
            int testClassnums;
            String testSchool;
            int testNew;
            if (test != null) {
                testSubject = test.getSubject();
                testDateSlot = test.getDateSlot();
                testButtonText = test.getButtonText();
                testNumbers = test.getNumbers();
                testNew = test.isNew();
                testGrade = test.getGrade();
                testClassnums = test.getClassnums();
                testSchool = test.getSchool();
            }
            else {
                testSubject = null;
                testDateSlot = null;
                testNew = 0;
                testButtonText = null;
                testNumbers = 0;
                testGrade = null;
                testClassnums = 0;
                testSchool = null;
            }
            courseSubject = tvProject.getResources().getString(R.string.course_subject, testSubject);
            courseTime = tvTime.getResources().getString(R.string.course_time_two, testDateSlot);
            listenCount = tvListenCount.getResources().getString(R.string.listen_count_two, testNumbers);
            // isNew() returns an int and only exactly 1 counts as new, so 0, 2 or -1 all give the
            // not-new look.
            testIsNew = testNew == 1;
            courseCount = tvCourseCount.getResources().getString(R.string.course_count, testClassnums);
            belongSchool = tvSchool.getResources().getString(R.string.belong_school, testSchool);
            // These bits live only in the local copy for this pass; 0x400 (new) is the one the
            // finished check below depends on.
            if(testIsNew) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            // New items get white button text; all others get the color resource named in the
            // other branch.
            buttonTextColor = getColorFromResource(this.tvButton, testIsNew ? R.color.color_white : R.color.color_2E7DFF);
        }
        else {
            courseSubject = null;
            courseTime = null;
            listenCount = null;
            testIsNew = false;
            courseCount = null;
            belongSchool = null;
            buttonTextColor = 0;
            testButtonText = null;
            testGrade = null;
        }

        // only evaluated for new items
        boolean testNotFinished;
        if ((dirtyFlags & 0x400L) != 0) {
            // An isFinish() of 0 means not finished and sets 0x40; any other value sets 0x20,
            // which enables the canModify step below.
            testNotFinished = (test != null ? test.isFinish() : 0) == 0;
            if(testNotFinished) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        else {
            testNotFinished = false;
        }

        // only evaluated for finished new items
        Drawable buttonBackground;
        if ((dirtyFlags & 0x20L) != 0) {
            // Only a canModify value of exactly 1 picks the enabled upload background; any other
            // value picks the disabled one.
            boolean testCanModify = (test != null ? test.getCanModify() : 0) == 1;
            if(testCanModify) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            buttonBackground = AppCompatResources.getDrawable(this.tvButton.getContext(), testCanModify ? R.drawable.lecture_upload : R.drawable.lecture_upload_disenable);
        }
        else {
            buttonBackground = null;
        }
        // The three background steps run in order, and a later step overrides an earlier one. With
        // isNew 1 and isFinish 0 the result is lecture_upload_disenable. With isNew 1, isFinish 1
        // and canModify 0 the earlier choice, again lecture_upload_disenable, is kept. With isNew
        // 0 the value is reset to null here and then set to lecture_detail below.
        if ((dirtyFlags & 0x400L) != 0) {
            if (testNotFinished) {
                buttonBackground = AppCompatResources.getDrawable(this.tvButton.getContext(), R.drawable.lecture_upload_disenable);
            }
        }
        else {
            buttonBackground = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (!testIsNew) {
                buttonBackground = AppCompatResources.getDrawable(this.tvButton.getContext(), R.drawable.lecture_detail);
            }
        }
        else {
            buttonBackground = null;
        }

        // Every item-derived value is written under the same mask. Course count, listen count and
        // time go through BindingAdapterKt.richText; the other texts are set as plain text.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvButton.setTextColor(buttonTextColor);
            TextViewBindingAdapter.setText(this.tvButton, testButtonText);
            ViewBindingAdapter.setBackground(this.tvButton, buttonBackground);
            BindingAdapterKt.richText(this.tvCourseCount, courseCount);
            BindingAdapterKt.richText(this.tvListenCount, listenCount);
            TextViewBindingAdapter.setText(this.tvName, testGrade);
            TextViewBindingAdapter.setText(this.tvProject, courseSubject);
            TextViewBindingAdapter.setText(this.tvSchool, belongSchool);
            BindingAdapterKt.richText(this.tvTime, courseTime);
        }
        // The listener object never changes, so it is attached only on a full invalidation and not
        // on every item change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The item and the listener are read when the tap happens, so the latest values set are
        // used. With no listener the tap is ignored; a null item is still passed to click.
        com.common.rhwork.entity.PracticalItem test = mTest;
        com.common.rhwork.adapter.OnPracticalItemClickListener event = mEvent;
        boolean eventJavaLangObjectNull = false;



        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {


            event.click(test);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
