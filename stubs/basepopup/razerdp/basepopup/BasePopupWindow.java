/*
 * Stand-in for BasePopup 2.x (razerdp.basepopup), written from the app's calls: a popup whose content
 * comes from onCreateContentView(), shown in an android.widget.PopupWindow that covers the host
 * window with a dim mask. Without an anchor the content sits at the popup gravity (default centre);
 * with one it sits below the anchor (above it for Gravity.TOP), aligned by the horizontal gravity.
 * A touch on the mask dismisses when outside-dismiss is on (the default) and is passed on to the
 * host window when outside-touchable is on. The back key goes to onBackPressed(), which dismisses
 * when back-press is enabled (the default). Show and dismiss animations come from the overridable
 * onCreateShowAnimation/onCreateDismissAnimation. onViewCreated runs in the constructor, right after
 * the content is created; onDestroy runs when the host activity (or fragment) is destroyed.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupWindow {

    private final Context context;
    private final View hostView;
    private final View contentView;
    private final MaskLayout mask;
    private final Window window;
    private boolean backPressEnable = true;
    private boolean outSideTouchable;
    private boolean outSideDismiss = true;
    private int popupGravity = Gravity.NO_GRAVITY;
    private View anchor;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this(context, hostOf(context), lifecycleOf(context));
    }

    public BasePopupWindow(Fragment fragment) {
        this(fragment.requireContext(), fragment.requireActivity().getWindow().getDecorView(), fragment.getLifecycle());
    }

    public BasePopupWindow(Dialog dialog) {
        this(dialog.getContext(), dialog.getWindow().getDecorView(), lifecycleOf(dialog.getContext()));
    }

    private BasePopupWindow(Context context, View hostView, Lifecycle lifecycle) {
        this.context = context;
        this.hostView = hostView;
        contentView = onCreateContentView();
        mask = new MaskLayout(context);
        mask.setBackgroundColor(0x80000000);
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            mask.addView(contentView, new FrameLayout.LayoutParams(
                    lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        window = new Window(mask);
        if (lifecycle != null) {
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        window.close();
                        onDestroy();
                    }
                }
            });
        }
        if (contentView != null) {
            onViewCreated(contentView);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static View hostOf(Context context) {
        Activity activity = activityOf(context);
        return activity != null ? activity.getWindow().getDecorView() : null;
    }

    private static Lifecycle lifecycleOf(Context context) {
        Activity activity = activityOf(context);
        return activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
    }

    public abstract View onCreateContentView();

    /** Inflates a layout for onCreateContentView (its root keeps its layout_width/height). */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public void onViewCreated(@NonNull View contentView) {
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** The back key while shown: dismisses when back-press is enabled; true means it was handled. */
    public boolean onBackPressed() {
        if (backPressEnable) {
            dismiss();
            return true;
        }
        return false;
    }

    public void onDestroy() {
    }

    public <T extends View> T findViewById(int id) {
        return contentView != null ? contentView.<T>findViewById(id) : null;
    }

    public Context getContext() {
        return context;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
        return this;
    }

    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        outSideTouchable = touchable;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean dismiss) {
        outSideDismiss = dismiss;
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        mask.requestLayout();
        return this;
    }

    public void showPopupWindow() {
        show(null);
    }

    public void showPopupWindow(View anchorView) {
        show(anchorView);
    }

    private void show(final View anchorView) {
        if (window.isShowing() || hostView == null) {
            return;
        }
        if (hostView.getWindowToken() == null) {
            // The host window isn't attached yet: show once it is.
            hostView.post(new Runnable() {
                @Override
                public void run() {
                    show(anchorView);
                }
            });
            return;
        }
        anchor = anchorView;
        dismissing = false;
        window.showAtLocation(hostView, Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null && contentView != null) {
            contentView.startAnimation(animation);
        }
    }

    /** Closes the popup, after the dismiss animation when there is one. */
    public void dismiss() {
        if (!window.isShowing() || dismissing) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null || contentView == null || contentView.getWindowToken() == null) {
            window.close();
            return;
        }
        dismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        window.close();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    /** The PopupWindow; the framework calls its dismiss() only for the back key. */
    private class Window extends PopupWindow {
        Window(View root) {
            super(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setClippingEnabled(false);
        }

        @Override
        public void dismiss() {
            onBackPressed();
        }

        void close() {
            dismissing = false;
            if (isShowing()) {
                super.dismiss();
            }
        }
    }

    /** The full-window mask; places the content and handles touches outside it. */
    private class MaskLayout extends FrameLayout {
        private boolean forwarding;
        private boolean inside;

        MaskLayout(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (contentView == null) {
                return;
            }
            int w = contentView.getMeasuredWidth(), h = contentView.getMeasuredHeight();
            int left, top;
            int horizontal = Gravity.getAbsoluteGravity(popupGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (anchor != null && anchor.isAttachedToWindow()) {
                int[] self = new int[2], at = new int[2];
                getLocationOnScreen(self);
                anchor.getLocationOnScreen(at);
                int ax = at[0] - self[0], ay = at[1] - self[1];
                if (horizontal == Gravity.LEFT) {
                    left = ax;
                } else if (horizontal == Gravity.RIGHT) {
                    left = ax + anchor.getWidth() - w;
                } else {
                    left = ax + (anchor.getWidth() - w) / 2;
                }
                top = (popupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? ay - h : ay + anchor.getHeight();
                left = Math.max(0, Math.min(left, r - l - w));
            } else {
                int gravity = popupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : popupGravity;
                int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                left = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.RIGHT ? r - l - w : (r - l - w) / 2;
                top = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? b - t - h : (b - t - h) / 2;
            }
            contentView.layout(left, top, left + w, top + h);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                inside = contentView != null && event.getX() >= contentView.getLeft() && event.getX() < contentView.getRight()
                        && event.getY() >= contentView.getTop() && event.getY() < contentView.getBottom();
            }
            if (inside) {
                return true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                forwarding = outSideTouchable && hostView != null;
                if (outSideDismiss) {
                    BasePopupWindow.this.dismiss();
                }
            }
            if (forwarding) {
                int[] self = new int[2], host = new int[2];
                getLocationOnScreen(self);
                hostView.getLocationOnScreen(host);
                MotionEvent copy = MotionEvent.obtain(event);
                copy.offsetLocation(self[0] - host[0], self[1] - host[1]);
                hostView.dispatchTouchEvent(copy);
                copy.recycle();
            }
            return true;
        }
    }
}
