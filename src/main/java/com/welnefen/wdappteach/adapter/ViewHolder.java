/*
 * Holds references to the views of one list row and has no behaviour of its own, so a row's views
 * can be looked up once and then reused.
 */
package com.welnefen.wdappteach.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {

    TextView titleTV;

    ImageView thumbnailIV;

    TextView itemtimeTV;

    ImageView itemtimeIV;

    TextView deleteTV;

    CheckBox checkBox;

    TextView perTv;
    LinearLayout itemtime;


}
