package com.welnefen.wdappteach.ui.photoview;

import android.graphics.RectF;

/**
 * Where a PhotoView and its image stood in the window, from PhotoView.getInfo(); animaFrom and
 * animaTo animate the image from or to that place.
 */
public class Info {

    final RectF rect;
    final RectF imgRect;

    Info(RectF rect, RectF imgRect) {
        this.rect = rect;
        this.imgRect = imgRect;
    }
}
