/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls: a date/time
 * picker with a cancel/title/confirm bar over NumberPicker wheels for the year, month, day, hour,
 * minute and second (those the type shows, each followed by its label). Confirm passes the chosen
 * Date (hidden fields keep the values of the set date) and the shown-for view to the listener.
 */
package com.bigkoo.pickerview.view;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private final PickerOptions options;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options.context, options.isDialog);
        this.options = options;
        if (options.date != null) {
            calendar.setTime(options.date.getTime());
        }
        calendar.set(Calendar.MILLISECOND, 0);
        initViews();
    }

    private void initViews() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(options.textContentCancel, options.textColorCancel, options.textSizeSubmitCancel);
        TextView title = barText(options.textContentTitle, options.textColorTitle, options.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(options.textContentConfirm, options.textColorConfirm, options.textSizeSubmitCancel);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        contentContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.timeSelectListener != null) {
                    options.timeSelectListener.onTimeSelect(getSelectedDate(), clickView);
                }
                dismiss();
            }
        });

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int[] min = {options.startYear, 1, 1, 0, 0, 0};
        int[] max = {options.endYear, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            // A platform NumberPicker stands in for the library's own wheel view, so the visible
            // count, line spacing and alpha gradient set in the options have no effect on these
            // wheels.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readWheels();
                    if (options.timeSelectChangeListener != null) {
                        options.timeSelectChangeListener.onTimeSelectChanged(getSelectedDate());
                    }
                }
            });
            wheels[i] = wheel;
            boolean shown = options.type != null && i < options.type.length && options.type[i];
            if (shown) {
                row.addView(wheel);
                String label = options.labels != null && i < options.labels.length ? options.labels[i] : null;
                if (label != null) {
                    TextView unit = new TextView(context);
                    unit.setText(label);
                    unit.setTextColor(0xff333333);
                    unit.setPadding((int) (4 * density), 0, (int) (8 * density), 0);
                    row.addView(unit);
                }
            }
        }
        contentContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showCalendar();
    }

    private TextView barText(String text, int color, int sizeSp) {
        TextView tv = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setBackgroundColor(Color.TRANSPARENT);
        return tv;
    }

    /** Sets the wheels to the given date. */
    public void setDate(Calendar date) {
        calendar.setTime(date != null ? date.getTime() : new Date());
        calendar.set(Calendar.MILLISECOND, 0);
        showCalendar();
    }

    private void showCalendar() {
        int year = Math.max(options.startYear, Math.min(options.endYear, calendar.get(Calendar.YEAR)));
        wheels[0].setValue(year);
        wheels[1].setValue(calendar.get(Calendar.MONTH) + 1);
        wheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setValue(calendar.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(calendar.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(calendar.get(Calendar.MINUTE));
        wheels[5].setValue(calendar.get(Calendar.SECOND));
    }

    /** Takes the wheels' values, keeping the day within the chosen month. */
    private void readWheels() {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, wheels[0].getValue());
        calendar.set(Calendar.MONTH, wheels[1].getValue() - 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), maxDay));
        calendar.set(Calendar.HOUR_OF_DAY, wheels[3].getValue());
        calendar.set(Calendar.MINUTE, wheels[4].getValue());
        calendar.set(Calendar.SECOND, wheels[5].getValue());
        wheels[2].setMaxValue(maxDay);
    }

    private Date getSelectedDate() {
        readWheels();
        return calendar.getTime();
    }
}
