/*
 * Binds the lecture_header layout, whose only input is a click listener routed to tvTimeRange.
 * setEvent records bit 0x1 and invalidateAll records 0x2, and executeBindings clears both bits and
 * installs or removes the listener. No objects are observed, so onFieldChange never asks for a
 * rebind.
 */
package com.common.rhwork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.common.rhwork.BR;
import com.common.rhwork.BindClickListener;
import com.common.rhwork.R;

public class LectureHeaderBindingImpl extends LectureHeaderBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; tvStar is found by id and goes to slot 2, while the root
        // and tvTimeRange fill slots 0 and 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvStar, 2);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl mEventOnViewClickAndroidViewViewOnClickListener;

    public LectureHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LectureHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is registered for change notices.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the layout tags now that mapBindings has resolved the slots.
        this.root.setTag(null);
        this.tvTimeRange.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with the event bit 0x1 it forms the 0x3
                // mask that executeBindings tests.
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
        // Only BR.event is known here; any other id returns false.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because this binding registers no observed objects.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it means a setEvent that races a pass sets a new bit and
        // gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindClickListener event = mEvent;
        View.OnClickListener eventOnClickAndroidViewViewOnClickListener = null;

        // The wrapper is made once and reused across passes; a null event leaves the listener
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (event != null) {
                // read event::onViewClick
                eventOnClickAndroidViewViewOnClickListener = (((mEventOnViewClickAndroidViewViewOnClickListener == null) ? (mEventOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventOnViewClickAndroidViewViewOnClickListener).setValue(event));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null clears any earlier handler, so removing the event also stops clicks on
            // tvTimeRange from being forwarded.
            this.tvTimeRange.setOnClickListener(eventOnClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements View.OnClickListener{
        private BindClickListener value;
        /**
         * Returns null for a null target so the result can go straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(BindClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onViewClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
