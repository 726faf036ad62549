/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls: receives
 * the date each time a wheel of the picker changes.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
