/*
 * Builds a bottom dialog in code from the Builder's settings: a range (defaulting to 1900 through
 * 2100), a start time clamped into it, an optional inflated head and six NumberPicker wheels. Year
 * and month changes call updateRanges, which narrows the month and day wheels to the range, while
 * hour, minute and second always run through the whole day. returnData reads all six wheels,
 * hidden ones included, clamps the time to the range and hands it on.
 */
package com.welnefen.wdappteach.ui.wheelPicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnefen.wdappteach.ui.wheelPicker.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date and time picker that slides up from the bottom: the custom head layout (with the
 * buttons bound by the CustomListener) over six wheels for year, month, day, hour, minute and
 * second, each shown or hidden by setType. The wheels keep within the range of setRangDate.
 * returnData hands the chosen time to the OnTimeSelectListener.
 */
public class MyTimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Calendar field of each wheel, by wheel index.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];

    private MyTimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        // Unset limits are written back into the builder, so updateRanges and clamp read them;
        // Calendar months count from 0, so 0 is January and 11 December.
        if (builder.startDate == null) {
            builder.startDate = Calendar.getInstance();
            builder.startDate.set(1900, 0, 1, 0, 0, 0);
        }
        if (builder.endDate == null) {
            builder.endDate = Calendar.getInstance();
            builder.endDate.set(2100, 11, 31, 23, 59, 59);
        }
        // A copy, so clamping leaves the caller's Calendar alone; without a date the picker starts
        // at the current time.
        Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        clamp(date);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The head is added only for a nonzero layout, and customLayout receives its inflated view
        // to bind.
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        View line = new View(context);
        line.setBackgroundColor(builder.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            final String label = builder.labels[i] == null ? "" : builder.labels[i];
            NumberPicker wheel = new NumberPicker(context);
            // Keeps the wheel's inner text field from taking focus, so values are scrolled rather
            // than typed.
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            final boolean withLabel = !builder.centerLabel;
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // Values under 100 get two digits and larger ones print plain, e.g. 5 as 05
                    // and a year as is; with centerLabel false the label follows each value, e.g.
                    // label h gives 05h.
                    return String.format(Locale.CHINA, value < 100 ? "%02d" : "%d", value) + (withLabel ? label : "");
                }
            });
            wheels[i] = wheel;
            // A hidden wheel still holds a value, and returnData uses it.
            boolean shown = builder.type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            row.addView(wheel);
            // With centerLabel the label stands once as a text view after its wheel, shown or
            // hidden with it.
            if (builder.centerLabel) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setVisibility(shown ? View.VISIBLE : View.GONE);
                row.addView(labelView);
            }
        }
        // Each wheel's maximum is set before its value so the value fits; month and day first get
        // 12 and 31, and updateRanges then narrows them to the range, with months shown as 1 to 12
        // against Calendar's 0 to 11.
        wheels[0].setMinValue(builder.startDate.get(Calendar.YEAR));
        wheels[0].setMaxValue(builder.endDate.get(Calendar.YEAR));
        wheels[3].setMaxValue(23);
        wheels[4].setMaxValue(59);
        wheels[5].setMaxValue(59);
        wheels[0].setValue(date.get(Calendar.YEAR));
        wheels[1].setMaxValue(12);
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        wheels[2].setMaxValue(31);
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        for (int i = 3; i < 6; i++) {
            wheels[i].setValue(date.get(FIELDS[i]));
        }
        updateRanges();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        // Only year and month change which months and days are allowed, so only they re-limit.
        wheels[0].setOnValueChangedListener(onChange);
        wheels[1].setOnValueChangedListener(onChange);
        root.addView(row);
        View bottomLine = new View(context);
        bottomLine.setBackgroundColor(builder.dividerColor);
        root.addView(bottomLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Limits the month wheel to the months of the chosen year inside the range, and the day
     * wheel to the days of the chosen month inside the range.
     */
    private void updateRanges() {
        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        int year = wheels[0].getValue();
        // Example: a range starting on day 15 of month 3 of its first year lets that year show
        // months 3 to 12, and its month 3 days 15 to the month's end; other years show 1 to 12.
        wheels[1].setMinValue(year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1);
        wheels[1].setMaxValue(year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12);
        // Read after the limits change, since narrowing a NumberPicker's range moves a value
        // outside it onto the nearest end.
        int month = wheels[1].getValue();
        Calendar first = Calendar.getInstance();
        // Cleared so only year, month and day are set; getActualMaximum then gives the month's
        // length, e.g. 29 for February in a leap year.
        first.clear();
        first.set(year, month - 1, 1);
        boolean startMonth = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1;
        wheels[2].setMinValue(startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1);
        wheels[2].setMaxValue(endMonth ? end.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void clamp(Calendar c) {
        // Compares whole instants, so a time before the start or after the end becomes exactly
        // that limit.
        if (c.before(builder.startDate)) {
            c.setTimeInMillis(builder.startDate.getTimeInMillis());
        } else if (c.after(builder.endDate)) {
            c.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Sends the time on the wheels, kept within the range, to the OnTimeSelectListener.
     */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, before the six wheel values are set.
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        // Hour, minute and second wheels are not limited by the range, so this brings, say, a late
        // hour on the last allowed day back to the end limit.
        clamp(c);
        if (builder.listener != null) {
            builder.listener.onTimeSelect(c.getTime(), null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        /**
         * Index order is year, month, day, hour, minute, second; setType must pass at least six
         * entries, as all six are read.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private final String[] labels = new String[6];
        private boolean centerLabel = true;
        private int dividerColor = 0xFFD5D5D5;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            // Kept by reference and used directly as the limits; either may be null to get its
            // default.
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * layoutRes is the head over the wheels; customListener binds its views.
         */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /**
         * Which of year, month, day, hour, minute, second are shown.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels[0] = year;
            labels[1] = month;
            labels[2] = day;
            labels[3] = hours;
            labels[4] = mins;
            labels[5] = seconds;
            return this;
        }

        /**
         * true: each label stands once beside its wheel; false: every value carries its label.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public MyTimePickerView build() {
            // Each call makes a new picker and dialog from the builder's current settings.
            return new MyTimePickerView(this);
        }
    }
}
