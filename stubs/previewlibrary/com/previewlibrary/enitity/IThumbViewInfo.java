/*
 * Stand-in for ImagePreviewLibrary (com.previewlibrary), written from the app's calls: one image
 * handed to the preview screen.
 */
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {

    /** The image's address, given to the IZoomMediaLoader. */
    String getUrl();

    /** Where the thumbnail sits on screen (may be null). */
    Rect getBounds();

    /** A video's address, or null for a plain image. */
    String getVideoUrl();
}
