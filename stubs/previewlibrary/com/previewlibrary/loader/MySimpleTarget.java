/*
 * Stand-in for ImagePreviewLibrary (com.previewlibrary), written from the app's calls: how an
 * IZoomMediaLoader reports the end of a load to the preview screen.
 */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {

    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
