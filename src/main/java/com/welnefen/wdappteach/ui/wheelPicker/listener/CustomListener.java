package com.welnefen.wdappteach.ui.wheelPicker.listener;

import android.view.View;

/**
 * Gets the custom head layout of a MyTimePickerView once it is inflated, to bind its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
