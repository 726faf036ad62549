package com.welnefen.wdappteach.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 解决底部虚拟导航栏覆盖界面的问题: keeps the content view no taller than the part of the
 * window that the navigation bar leaves visible.
 */
public class AndroidWorkaround {

    private final View content;
    private int usableHeightPrevious;

    private AndroidWorkaround(View content) {
        this.content = content;
    }

    /**
     * Resizes the first child of the content view to the visible height each time the layout
     * changes.
     */
    public static void assistActivity(View content) {
        final AndroidWorkaround workaround = new AndroidWorkaround(content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                workaround.possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        View child = content instanceof ViewGroup ? ((ViewGroup) content).getChildAt(0) : null;
        if (child == null) {
            return;
        }
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        int usableHeight = r.bottom - location[1];
        if (usableHeight > 0 && usableHeight != usableHeightPrevious) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.height = usableHeight;
            child.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }

    /**
     * True when the device shows a software navigation bar: the framework's
     * config_showNavigationBar, overridden by the qemu.hw.mainkeys system property.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            String navBarOverride = (String) systemProperties.getMethod("get", String.class)
                    .invoke(null, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }
}
