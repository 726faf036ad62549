/*
 * Binds the practical_list screen, whose only data is a click handler passed down to the included
 * header binding. Invalidation, pending-binding checks and lifecycle owner calls all cascade to
 * that child binding. executeBindings always ends by running the child's pending bindings, so one
 * rebind of this object also refreshes the header. The child is observed as local field 0, so
 * changes in it mark this binding dirty.
 */
package com.common.rhwork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.rhwork.BR;
import com.common.rhwork.BindClickListener;
import com.common.rhwork.R;

public class PracticalListBindingImpl extends PracticalListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: slot 0 is the root, which includes practical_header, whose binding
        // lands in slot 1; the container, found by id, takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"practical_header"},
            new int[] {1},
            new int[] {R.layout.practical_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }

    public PracticalListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PracticalListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included header binding, registered by setContainedBinding below so
        // its invalidation reaches onFieldChange as field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.common.rhwork.databinding.PracticalHeaderBinding) bindings[1]
            );
        this.root.setTag(null);
        setContainedBinding(this.topLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full pass redraws the header as well as this layout.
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
        // Pending work in the header counts as pending here, because this binding's pass is what
        // executes it.
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.event == variableId) {
            setEvent((BindClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable BindClickListener Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header binding works under the same lifecycle owner as this one.
        topLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopLayout((com.common.rhwork.databinding.PracticalHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopLayout(com.common.rhwork.databinding.PracticalHeaderBinding TopLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets topLayout bit 0x1, which lies outside the 0x6 mask, so it does not push
                    // the event again; it only forces a pass that ends in executeBindingsOn.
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
        com.common.rhwork.BindClickListener event = mEvent;

        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs on an event change (0x2) or a full pass (0x4); a null handler is passed on as
            // well, which clears the header's listeners.
            this.topLayout.setEvent(event);
        }
        // Runs every time, so the header's pending changes are applied in this pass even when none
        // of this binding's bits were set.
        executeBindingsOn(topLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topLayout
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
