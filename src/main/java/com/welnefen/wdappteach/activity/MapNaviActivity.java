/*
 * initData reads both points from the intent extras into fields once, then shows them and the
 * distance between them. The start button's listener reads the destination fields only when it is
 * tapped, so it uses whatever initData stored.
 */
package com.welnefen.wdappteach.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welnefen.wdappteach.R;

import java.util.Locale;

/**
 * Navigation from the teacher's position ("latitude1"/"longitude1") to the chosen campus
 * ("latitude2"/"longitude2"), as SchoolMapActivity passes them. The turn-by-turn navigation view is a
 * map renderer and is not rebuilt: this screen shows both points and the straight-line distance, and
 * "开始导航" hands the destination to a map app on the device.
 */
public class MapNaviActivity extends BaseActivityN {

    /**
     * If the intent carries no extras, all four stay 0.0; Bundle.getDouble also returns 0.0 for
     * any key that is missing.
     */
    private double latitude1, longitude1, latitude2, longitude2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_navi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.map_navi_title);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            latitude1 = extras.getDouble("latitude1");
            longitude1 = extras.getDouble("longitude1");
            latitude2 = extras.getDouble("latitude2");
            longitude2 = extras.getDouble("longitude2");
        }
        ((TextView) findViewById(R.id.tv_navi_start)).setText(getString(R.string.map_navi_start, format(latitude1, longitude1)));
        ((TextView) findViewById(R.id.tv_navi_end)).setText(getString(R.string.map_navi_end, format(latitude2, longitude2)));
        TextView tvDistance = findViewById(R.id.tv_navi_distance);
        // A destination of exactly (0, 0) is treated as no destination, and the distance is not
        // computed; the start point is not checked in the same way.
        if (latitude2 == 0 && longitude2 == 0) {
            tvDistance.setText(R.string.map_navi_no_end);
        } else {
            float[] results = new float[1];
            // distanceBetween writes metres into results[0], and the text shows kilometres; for
            // example, 2500 m is shown as 2.5.
            Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
            tvDistance.setText(getString(R.string.map_navi_distance, results[0] / 1000));
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_navi_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a destination of 30.5, 114.3 gives "geo:30.5,114.3?q=30.5,114.3";
                // the q part asks the map app to mark that point, not just centre on it.
                Uri uri = Uri.parse("geo:" + latitude2 + "," + longitude2 + "?q=" + latitude2 + "," + longitude2);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MapNaviActivity.this, R.string.map_navi_no_app, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private static String format(double latitude, double longitude) {
        // Locale.US keeps the decimal point as "." whatever the device locale is, and prints six
        // decimals, for example "30.500000, 114.300000".
        return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
    }
}
