/*
 * Concrete binding for view_no_data that locates the root ConstraintLayout, the retry image and
 * the empty-message text and hands them to ViewNoDataBinding. It has no variables, so its dirty
 * flag only records that a binding pass is pending. invalidateAll sets that flag and requests a
 * rebind, and executeBindings clears it.
 */
package com.common.libbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.libbase.R;

public class ViewNoDataBindingImpl extends ViewNoDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers fix the casts below: state_retry fills index 1 and empty_message
        // index 2.
        sViewsWithIds.put(R.id.state_retry, 1);
        sViewsWithIds.put(R.id.empty_message, 2);
    }

    /**
     * -1 marks every bit dirty, so a binding pass counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ViewNoDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0 and the two mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewNoDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The superclass takes the TextView first, so index 2 is passed before index 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields exist, so nothing here ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as handled, although no value is kept.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view properties depend on data.
            mDirtyFlags = 0;
        }
    }
}
