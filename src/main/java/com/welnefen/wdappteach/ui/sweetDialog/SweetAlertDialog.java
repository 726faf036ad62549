package com.welnefen.wdappteach.ui.sweetDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A white rounded box with a state mark over a title. The alert type picks the mark: a spinning
 * circle while in progress, a green tick on success, a red cross on error, an orange "!" as a
 * warning; type 0 (normal) shows the title alone. changeAlertType switches the mark of a dialog
 * that is already showing.
 */
public class SweetAlertDialog extends Dialog {

    // Alert types as the callers pass them.
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    private final ProgressBar progressBar;
    private final TextView markView;
    private final TextView titleView;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (24 * dp);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (240 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        box.setBackground(bg);
        progressBar = new ProgressBar(context);
        box.addView(progressBar);
        markView = new TextView(context);
        markView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        markView.setGravity(Gravity.CENTER);
        box.addView(markView);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF575757);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, (int) (12 * dp), 0, 0);
        box.addView(titleView);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(box);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        changeAlertType(alertType);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public void changeAlertType(int alertType) {
        progressBar.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        markView.setVisibility(View.VISIBLE);
        switch (alertType) {
            case SUCCESS_TYPE:
                markView.setText("✓");
                markView.setTextColor(0xFF8CD4A5);
                break;
            case ERROR_TYPE:
                markView.setText("✕");
                markView.setTextColor(0xFFF27474);
                break;
            case WARNING_TYPE:
                markView.setText("!");
                markView.setTextColor(0xFFF8BB86);
                break;
            default:
                markView.setVisibility(View.GONE);
                break;
        }
    }
}
