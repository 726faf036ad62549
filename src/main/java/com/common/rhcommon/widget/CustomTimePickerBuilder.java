package com.common.rhcommon.widget;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;
import java.util.List;

/**
 * Builds a CustomTimePickerView: the time picker of the list screens, which picks either one date
 * (content type 1) or a start and an end date (content type 2).
 */
public class CustomTimePickerBuilder {

    /**
     * Gets the picked dates on confirm: [date] for content type 1, [start, end] for type 2.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(List<Date> dates);
    }

    final Context context;
    final OnTimeSelectListener listener;
    boolean[] type = {true, true, true, false, false, false};
    boolean isDialog;
    String[] labels = new String[6];
    int titleBgColor = 0xFFF5F5F5;
    String titleText = "";
    int titleColor = Color.BLACK;
    int titleSize = 18;
    String cancelText = "取消";
    String submitText = "确定";
    int cancelColor = 0xFF057DFF;
    int submitColor = 0xFF057DFF;
    int subCalSize = 14;
    int contentType = 1;
    OnTimeSelectChangeListener changeListener;

    public CustomTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Which of year, month, day, hour, minute and second have a wheel.
     */
    public CustomTimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public CustomTimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    /**
     * The wheels are NumberPickers, which always show three rows.
     */
    public CustomTimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    /**
     * The wheels are NumberPickers, whose row spacing is fixed.
     */
    public CustomTimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public CustomTimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * NumberPickers already fade their outer rows.
     */
    public CustomTimePickerBuilder isAlphaGradient(boolean alphaGradient) {
        return this;
    }

    public CustomTimePickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public CustomTimePickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public CustomTimePickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public CustomTimePickerBuilder setTitleSize(int sizeSp) {
        titleSize = sizeSp;
        return this;
    }

    public CustomTimePickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public CustomTimePickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public CustomTimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    /**
     * Text size (sp) of the buttons and of the 开始/结束 captions of a range.
     */
    public CustomTimePickerBuilder setSubCalSize(int sizeSp) {
        subCalSize = sizeSp;
        return this;
    }

    /**
     * 1: one date; 2: a range, a start and an end date.
     */
    public CustomTimePickerBuilder setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public CustomTimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        changeListener = listener;
        return this;
    }

    public CustomTimePickerView build() {
        return new CustomTimePickerView(this);
    }
}
