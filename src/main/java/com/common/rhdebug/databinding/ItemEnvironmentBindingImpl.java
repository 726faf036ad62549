/*
 * Fills one environment row's three child views from the Environment held in mEnvir. setEnvir and
 * invalidateAll raise bits in mDirtyFlags and call requestRebind. executeBindings later takes and
 * clears those bits under the lock, and if any are set it copies the name, the URL and the checked
 * state into the views. All flag access is synchronized on this object because setters and binding
 * may run on different threads.
 */
package com.common.rhdebug.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.common.rhdebug.BR;
import com.common.rhdebug.entity.Environment;

/**
 * Binds one environment row: its name, its URL and the check mark shown when it is the one in use.
 * Environment is not observable, so a change shows after the row is bound again.
 */
public class ItemEnvironmentBindingImpl extends ItemEnvironmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    /**
     * Passing 4 to mapBindings collects the root and its three bound children in index order, so
     * bindings[0] is the root LinearLayout.
     */
    public ItemEnvironmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEnvironmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Each bound view's tag is cleared once mapBindings has used it to find the view, so the
        // tags do not linger in the inflated layout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag links the root view to this binding so a later bind on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "everything" bit; executeBindings tests the mask 0x3, so either this
                // bit or setEnvir's 0x1 triggers a full rebind.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.envir (3) returns false, which tells the caller that the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.envir == variableId) {
            setEnvir((Environment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnvir(@Nullable Environment Envir) {
        this.mEnvir = Envir;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears mDirtyFlags
            // under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.envir);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding has 0 observed local fields, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared together under the lock, so a setEnvir arriving during
            // binding sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Environment envir = mEnvir;
        java.lang.String envirEnvirName = null;
        java.lang.String envirEnvirUrl = null;
        boolean envirChecked = false;
        int envirCheckedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null envir both texts stay null and checked stays false, so the row shows
                // empty text and a hidden check mark.
                if (envir != null) {
                    envirEnvirName = envir.getEnvirName();
                    envirEnvirUrl = envir.getEnvirUrl();
                    envirChecked = envir.getChecked();
                }
                // For example, a checked environment gives View.VISIBLE; an unchecked one gives
                // View.GONE, which removes the image from the layout instead of leaving blank
                // space.
                envirCheckedViewVISIBLEViewGONE = ((envirChecked) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, envirEnvirName);
            TextViewBindingAdapter.setText(this.mboundView2, envirEnvirUrl);
            this.mboundView3.setVisibility(envirCheckedViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
