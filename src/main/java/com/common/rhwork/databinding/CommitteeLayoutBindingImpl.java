/*
 * Concrete binding for committee_layout. It locates the views, tracks pending changes in
 * mDirtyFlags, and rebinds in executeBindings. On rebind it installs one shared
 * OnClickListenerImpl on root, tvCancel and tvConfirm. That listener forwards each click to the
 * current event's onViewClick, and a null event removes the listeners.
 */
package com.common.rhwork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.rhwork.BR;
import com.common.rhwork.BindClickListener;

public class CommitteeLayoutBindingImpl extends CommitteeLayoutBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // These views carry ids but no bound expressions; they take slots 3 and 4 of the bindings
    // array, while slots 0 to 2 hold the views wired below.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.common.rhwork.R.id.tvTitle, 3);
    sViewsWithIds.put(com.common.rhwork.R.id.committeeRecycle, 4);
  }
  private OnClickListenerImpl mEventOnViewClickAndroidViewViewOnClickListener;

  public CommitteeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 5 slots, the tagged views plus the two above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CommitteeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.root.setTag(null);
    this.tvCancel.setTag(null);
    this.tvConfirm.setTag(null);
    // setRootTag records this binding on the root view once the bindings have been mapped.
    setRootTag(root);
    // Marks the binding dirty so the first executeBindings installs the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 replaces the initial all-ones value. executeBindings tests mask 0x3, so this bit
        // alone is enough to rebind the listeners.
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
    // Only BR.event is accepted; any other id returns false. A value that is not a
    // BindClickListener throws ClassCastException.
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
      // Sets bit 0x1 for event, then notifies observers and schedules a rebind.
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
      // The flags are copied and cleared under the lock, so a change arriving while bindings run
      // sets them again and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindClickListener event = mEvent;
    android.view.View.OnClickListener eventOnViewClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // The cached OnClickListenerImpl is created once and reused. With a null event the
        // listener stays null, so the three views lose their click listeners.
        if (event != null) {
            eventOnViewClickAndroidViewViewOnClickListener = (((mEventOnViewClickAndroidViewViewOnClickListener == null) ? (mEventOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventOnViewClickAndroidViewViewOnClickListener).setValue(event));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.root.setOnClickListener(eventOnViewClickAndroidViewViewOnClickListener);
      this.tvCancel.setOnClickListener(eventOnViewClickAndroidViewViewOnClickListener);
      this.tvConfirm.setOnClickListener(eventOnViewClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private BindClickListener value;
    /**
     * Returns null for a null value, so a listener is only installed with a non-null value and
     * onClick never calls through null.
     */
    public OnClickListenerImpl setValue(BindClickListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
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
