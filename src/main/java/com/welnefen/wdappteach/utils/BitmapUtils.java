package com.welnefen.wdappteach.utils;

import com.bumptech.glide.Glide;
import com.welnefen.wdappteach.ui.photoview.PhotoView;

/**
 * Picture loading for the zoomable viewer.
 */
public class BitmapUtils {

    /**
     * Loads a picture from a URL or file path into the view.
     */
    public static void loadImage(PhotoView photoView, String url) {
        Glide.with(photoView.getContext()).load(url).into(photoView);
    }
}
