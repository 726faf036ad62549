/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls: the settings
 * a picker builder collects and hands to its picker view.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    /** Which wheels show: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    /** The unit after each wheel, in the same order; null for none. */
    public String[] labels = new String[6];
    public Calendar date;
    public int startYear = 1900;
    public int endYear = 2100;
    public boolean isDialog;
    public String textContentTitle = "";
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public int textColorTitle = 0xff000000;
    public int textColorCancel = 0xff057dff;
    public int textColorConfirm = 0xff057dff;
    public int bgColorTitle = 0xfff5f5f5;
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    // Appearance of the wheels (kept; the NumberPicker wheels draw their own rows).
    public int itemsVisibleCount = 7;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isAlphaGradient;
}
