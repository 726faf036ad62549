/*
 * Routes clicks on the header's project and time texts to a BindClickListener. setEvent stores the
 * handler, sets dirty bit 0x1 and requests a rebind. executeBindings then wraps the handler in a
 * reused OnClickListenerImpl and installs it on both views, or installs null when no handler is
 * set. The other views are only exposed as fields and carry no bindings.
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

public class PracticalHeaderBindingImpl extends PracticalHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views have ids but no binding expression, so they are looked up by id into
        // slots 3 to 7; root, tvTime and tvProject fill slots 0 to 2 through their binding tags.
        sViewsWithIds.put(R.id.tvTimeTag, 3);
        sViewsWithIds.put(R.id.ivRectangle, 4);
        sViewsWithIds.put(R.id.tvProjectTag, 5);
        sViewsWithIds.put(R.id.ivRectangle1, 6);
        sViewsWithIds.put(R.id.tvStar, 7);
    }
    @Nullable
    private OnClickListenerImpl mEventOnViewClickAndroidViewViewOnClickListener;

    public PracticalHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PracticalHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Only tagged views need clearing; the id-based views were never tagged for binding.
        this.root.setTag(null);
        this.tvProject.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-pass bit, and on its own it satisfies the 0x3 mask in
                // executeBindings.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        com.common.rhwork.databinding.PracticalHeaderBindingImpl.OnClickListenerImpl eventOnViewClickAndroidViewViewOnClickListener = null;

        // Example: setEvent(h) sets 0x1, and 0x1 & 0x3 is nonzero, so the listener is rebuilt
        // around h; after setEvent(null) the local stays null and both views lose their click
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {



                if (event != null) {
                    // read (event)::onViewClick
                    eventOnViewClickAndroidViewViewOnClickListener = (((mEventOnViewClickAndroidViewViewOnClickListener == null) ? (mEventOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventOnViewClickAndroidViewViewOnClickListener).setValue(event));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener object serves both views, so onViewClick receives the clicked view to
            // tell them apart.
            this.tvProject.setOnClickListener(eventOnViewClickAndroidViewViewOnClickListener);
            this.tvTime.setOnClickListener(eventOnViewClickAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.common.rhwork.BindClickListener value;
        /**
         * Returns null for a null handler, so the caller installs no listener rather than one with
         * a null target.
         */
        public OnClickListenerImpl setValue(com.common.rhwork.BindClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // In executeBindings, setValue is only called with a non-null handler, so an installed
            // listener has a target here.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
