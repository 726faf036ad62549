/*
 * Builds its whole view in code inside the base picker's content container. The view is a bar with
 * cancel, title and confirm texts, then one row of six NumberPicker wheels, or two captioned rows
 * for a range. Each row owns a Calendar in dates, at the same index as its wheels in rows. setDate
 * writes a date into both, and readRow reads the wheels back into that Calendar. Wheels switched
 * off in the builder's type are created and set but never added, so their fields keep the last set
 * date.
 */
package com.common.rhcommon.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The time picker of CustomTimePickerBuilder: a cancel/title/confirm bar over one row of wheels
 * (content type 1) or a 开始 and an 结束 row (content type 2). Confirm hands the dates, a range
 * ordered start first, to the builder's listener.
 */
public class CustomTimePickerView extends BasePickerView {
    private static final int MIN_YEAR = 1990;
    private static final int MAX_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final CustomTimePickerBuilder builder;
    /**
     * One array of six wheels per row, in FIELDS order, indexed like dates.
     */
    private final List<NumberPicker[]> rows = new ArrayList<>();
    private final List<Calendar> dates = new ArrayList<>();

    CustomTimePickerView(CustomTimePickerBuilder builder) {
        super(builder.context, builder.isDialog);
        this.builder = builder;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(builder.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(builder.cancelText, builder.cancelColor, builder.subCalSize);
        TextView title = text(builder.titleText, builder.titleColor, builder.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(builder.submitText, builder.submitColor, builder.subCalSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        // The bar is 44 dp high, and the title takes all the width the two buttons leave.
        contentContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        cancel.setOnClickListener(v -> dismiss());
        // Cancel closes without a callback. Confirm reads every row, hands on the sorted dates,
        // then closes.
        submit.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onTimeSelect(selectedDates());
            }
            dismiss();
        });
        // Any content type other than 2 gives a single row.
        boolean range = builder.contentType == 2;
        addRow(range ? "开始" : null);
        if (range) {
            addRow("结束");
        }
        // Rows start at the current time, so confirming untouched wheels yields now, to the
        // second.
        setDate(Calendar.getInstance());
    }

    private void addRow(String caption) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        if (caption != null) {
            TextView captionView = text(caption, 0xFF666666, builder.subCalSize);
            row.addView(captionView);
        }
        // The row's position, captured so each wheel's listener reports this row's date.
        final int index = rows.size();
        NumberPicker[] wheels = new NumberPicker[6];
        int[] min = {MIN_YEAR, 1, 1, 0, 0, 0};
        // The day wheel starts with a range of 1 to 31. setDate and readRow then narrow it to the
        // month's length.
        int[] max = {MAX_YEAR, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                Date date = readRow(index);
                if (builder.changeListener != null) {
                    builder.changeListener.onTimeSelectChanged(date);
                }
            });
            wheels[i] = wheel;
            // A null or short type array leaves the remaining wheels hidden. A unit label follows
            // only a visible wheel, and only when the label is not null.
            if (builder.type != null && i < builder.type.length && builder.type[i]) {
                row.addView(wheel);
                String label = builder.labels != null && i < builder.labels.length ? builder.labels[i] : null;
                if (label != null) {
                    TextView unit = text(label, 0xFF333333, builder.subCalSize);
                    unit.setPadding((int) (2 * density), 0, (int) (6 * density), 0);
                    row.addView(unit);
                }
            }
        }
        rows.add(wheels);
        Calendar calendar = Calendar.getInstance();
        // Milliseconds are zeroed so that rows set to the same second compare equal.
        calendar.set(Calendar.MILLISECOND, 0);
        dates.add(calendar);
        contentContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView text(String text, int color, int sizeSp) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return tv;
    }

    /**
     * Sets every row's wheels to the given date.
     */
    public void setDate(Calendar date) {
        for (int r = 0; r < rows.size(); r++) {
            Calendar calendar = dates.get(r);
            calendar.setTime(date != null ? date.getTime() : new Date());
            calendar.set(Calendar.MILLISECOND, 0);
            NumberPicker[] wheels = rows.get(r);
            // The year is clamped to the wheel's range. Example: a 1985 date shows 1990, and a
            // later read yields 1990.
            wheels[0].setValue(Math.max(MIN_YEAR, Math.min(MAX_YEAR, calendar.get(Calendar.YEAR))));
            wheels[1].setValue(calendar.get(Calendar.MONTH) + 1);
            // The day range is fitted to the month before the loop sets the day.
            wheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            for (int i = 2; i < 6; i++) {
                wheels[i].setValue(calendar.get(FIELDS[i]));
            }
        }
    }

    /**
     * Takes a row's wheel values (hidden wheels keep the set date's), keeping the day within the month.
     */
    private Date readRow(int index) {
        NumberPicker[] wheels = rows.get(index);
        Calendar calendar = dates.get(index);
        // Setting the day to 1 first keeps the month change from rolling over; moving 31 January
        // to February would otherwise resolve to early March. Example: wheels at 2023, 2, 31 give
        // maxDay 28, so the result is 28 February.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, wheels[0].getValue());
        calendar.set(Calendar.MONTH, wheels[1].getValue() - 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        wheels[2].setMaxValue(maxDay);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), maxDay));
        for (int i = 3; i < 6; i++) {
            calendar.set(FIELDS[i], wheels[i].getValue());
        }
        return calendar.getTime();
    }

    private List<Date> selectedDates() {
        List<Date> result = new ArrayList<>();
        for (int r = 0; r < rows.size(); r++) {
            result.add(readRow(r));
        }
        // Sorting puts the earlier date first, so a range picked end before start still comes out
        // as start, end.
        Collections.sort(result);
        return result;
    }
}
