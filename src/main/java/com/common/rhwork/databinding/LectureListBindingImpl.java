/*
 * Binds the lecture_list layout, whose only work is handing its click listener to the included
 * header binding. setEvent sets bit 0x2 and invalidateAll sets 0x4. executeBindings clears them,
 * passes the listener to topLayout when either bit is set, and then runs the header's own pending
 * bindings. The header is observed as local field 0, so whole changes in it mark this binding
 * dirty too.
 */
package com.common.rhwork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.common.rhwork.BR;
import com.common.rhwork.BindClickListener;
import com.common.rhwork.R;

public class LectureListBindingImpl extends LectureListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the root in slot 0 contains the lecture_header include in slot 1,
        // and the container, found by id, takes slot 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"lecture_header"},
            new int[] {1},
            new int[] {R.layout.lecture_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }

    public LectureListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LectureListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 backs onFieldChange id 0, which is topLayout.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (LectureHeaderBinding) bindings[1]
            );
        this.root.setTag(null);
        // Makes the header follow this binding's rebinds.
        setContainedBinding(this.topLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; the header is invalidated as well because it keeps
                // its own flags.
                mDirtyFlags = 0x4L;
        }
        topLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the header counts as pending here too.
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.event is handled; any other id returns false.
        if (BR.event == variableId) {
            setEvent((BindClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable BindClickListener Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header receives the same lifecycle owner.
        this.topLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopLayout((LectureHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopLayout(LectureHeaderBinding TopLayout, int fieldId) {
        // Only whole-object notices from the header count; bit 0x1 records them so
        // hasPendingBindings reports work.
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
            // Takes a snapshot and clears it under the lock, so a setEvent arriving mid-pass sets
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindClickListener event = mEvent;

        // 0x6 covers event and full refresh. Example: setEvent(listener) sets 0x2, and 0x2 & 0x6
        // is nonzero, so the header gets the listener; the header's own pass then wires it to
        // tvTimeRange.
        if ((dirtyFlags & 0x6L) != 0) {

            this.topLayout.setEvent(event);
        }
        // Runs after the header's setEvent, so the header binds the new listener in this same
        // pass.
        executeBindingsOn(topLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
