/*
 * Stand-in for ImagePreviewLibrary (com.previewlibrary), written from the app's calls: collects the
 * images and options of a preview and starts GPreviewActivity with them.
 */
package com.previewlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    static final String KEY_IMAGES = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_SINGLE_FLING = "isSingleFling";
    static final String KEY_DRAG = "isDrag";
    static final String KEY_TYPE = "type";

    private final Context context;
    private final Intent intent;

    private GPreviewBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> images) {
        intent.putParcelableArrayListExtra(KEY_IMAGES, new ArrayList<IThumbViewInfo>(images));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(KEY_POSITION, index);
        return this;
    }

    /** With true a tap on the image closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(KEY_SINGLE_FLING, singleFling);
        return this;
    }

    /** Drag-to-close; kept for the call, the preview closes by tap (single fling) or back. */
    public GPreviewBuilder setDrag(boolean drag) {
        intent.putExtra(KEY_DRAG, drag);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    public void start() {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
