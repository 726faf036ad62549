/*
 * Concrete binding for view_no_network that wires a click on the root ConstraintLayout to the
 * bound BaseViewModel's reloadData. Construction maps the root and two children, creates one
 * OnClickListener wrapper with source id 1 that calls back into this class, and invalidates the
 * binding so the first executeBindings attaches the listener. Two dirty bits are used: value 1 for
 * the viewModel variable and value 2 for a full invalidate, and only value 2 leads to setting the
 * listener.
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

import com.common.libbase.BR;
import com.common.libbase.R;
import com.common.libbase.generated.callback.OnClickListener;
import com.common.libbase.vm.BaseViewModel;

public class ViewNoNetworkBindingImpl extends ViewNoNetworkBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Created once; it forwards clicks to _internalCallbackOnClick with source id 1.
     */
    @NonNull
    private final View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_no_network, 1);
        sViewsWithIds.put(R.id.tv_no_network, 2);
    }

    /**
     * -1 sets every bit, so bindings count as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ViewNoNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewNoNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must exist before invalidateAll, because the rebind that call schedules attaches this
        // listener.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing it in; 2 is the bit executeBindings checks before
            // attaching the click listener.
            mDirtyFlags = 2L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets value 1, which executeBindings does not act on, because the click handler reads
            // mViewModel at click time.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a flag set while this pass runs
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = mViewModel;

        // Example: right after invalidateAll the flags are 2, and 2 & 2 is nonzero, so the
        // listener is attached; after only setViewModel they are 1, and 1 & 2 is 0, so nothing is
        // reattached.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        BaseViewModel viewModel = mViewModel;
        // A click made while no view model is set does nothing; sourceId is not checked because
        // only one callback exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.reloadData();
        }
    }
}
