/*
 * Dialog counterpart of BaseFragment: onCreate fixes the no-title style and cancelability,
 * onCreateView inflates the binding, onViewCreated ties it to the view lifecycle and runs the
 * subclass hooks, and onStart sizes and styles the dialog window. Unlike BaseFragment there is no
 * refresh layout and no load-state view.
 */
package com.common.libbase.frag;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.common.libbase.vm.BaseViewModel;

/**
 * Base dialog: the data-bound layout of getLayoutResId() in a window of getWidth() x getHeight()
 * with the getAnim() window animation. Start order: initViewModel, bindViewModel, initView.
 */
public abstract class BaseDialogFragment<VB extends ViewDataBinding, VM extends BaseViewModel> extends DialogFragment {
    /**
     * Null until onCreateView; mViewModel stays null until the subclass sets it in initViewModel.
     */
    protected VB mDataBinding;
    protected VM mViewModel;

    protected abstract int getLayoutResId();

    protected abstract void initViewModel();

    protected abstract void bindViewModel();

    protected abstract void initView();

    protected abstract int getAnim();

    protected abstract boolean getCancelable();

    protected abstract int getWidth();

    protected abstract int getHeight();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be chosen before the dialog is created; theme 0
        // keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
        // getCancelable is read once here; a later change in its return value has no effect.
        setCancelable(getCancelable());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container only supplies layout params; the fragment attaches the returned root itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound observers stop at onDestroyView instead of living until the fragment itself is
        // destroyed.
        mDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        initViewModel();
        bindViewModel();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Replaces the theme's window background so only the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Done in onStart, when the dialog window exists, and again on each start; getWidth
            // and getHeight may return pixels or the MATCH_PARENT and WRAP_CONTENT constants.
            window.setLayout(getWidth(), getHeight());
            // getAnim is taken as a style resource for the window's enter and exit animations.
            window.setWindowAnimations(getAnim());
        }
    }
}
