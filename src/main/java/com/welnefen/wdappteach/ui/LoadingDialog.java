/*
 * Builds its layout in code: a vertical box centring a spinner above a white caption, which
 * setLoadingText can change at any time.
 */
package com.welnefen.wdappteach.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box with a spinning progress circle and a line of text under it.
 */
public class LoadingDialog extends Dialog {

    private final TextView loadingText;

    public LoadingDialog(Context context) {
        super(context);
        // Sizes are given in dp and multiplied by the density, e.g. density 2 gives 40 px padding
        // and a 240 px minimum width.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * dp);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (120 * dp));
        GradientDrawable bg = new GradientDrawable();
        // Black with 0xCC alpha, so the screen behind shows faintly through.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setTextColor(Color.WHITE);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadingText.setPadding(0, (int) (10 * dp), 0, 0);
        loadingText.setText("加载中...");
        box.addView(loadingText);
        // Requested before setContentView, as a window feature must be asked for before content is
        // added.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(box);
        if (getWindow() != null) {
            // Clears the default dialog frame so only the rounded box is seen.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }
}
