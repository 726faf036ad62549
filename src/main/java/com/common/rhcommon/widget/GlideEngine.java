/*
 * Implements PictureSelector's image engine as one shared instance, with each method a Glide load
 * suited to its use. These are a plain load, a preview bitmap load that chooses between the
 * ordinary and the subsampling view, a folder thumbnail, a GIF load and a fixed-size grid cell.
 * Only the preview load reports progress, through its optional callback.
 */
package com.common.rhcommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading done with Glide.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created on the first createGlideEngine call. The method is synchronized, so concurrent first
     * calls get the same instance.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview: a very long picture goes to the subsampling view, any other to the ImageView.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        if (callback != null) {
            callback.onShowLoading();
        }
        // Loaded as a Bitmap into a custom target rather than straight into the ImageView, so its
        // size can be checked before a view is chosen.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                showBitmap(resource, imageView, longImageView);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // Passes no callback, so no loading indicator is shown or hidden.
        loadImage(context, url, imageView, longImageView, null);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Cropped to a 180 by 180 square and, through the 0.5 multiplier, decoded at half that
        // size.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f).into(imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells are decoded at 200 by 200 and center-cropped.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    private static void showBitmap(Bitmap bitmap, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Long means more than three times as tall as wide: 1000 by 3500 is long, but 1000 by 3000
        // is not. The width check keeps a zero-width bitmap out. Without a long view, every bitmap
        // goes to the ImageView.
        boolean longImage = longImageView != null && bitmap.getWidth() > 0
                && bitmap.getHeight() > bitmap.getWidth() * 3;
        if (longImage) {
            imageView.setVisibility(android.view.View.GONE);
            longImageView.setVisibility(android.view.View.VISIBLE);
            longImageView.setImage(ImageSource.bitmap(bitmap));
        } else {
            // Each branch shows one view and hides the other, so only the view chosen for this
            // bitmap stays visible.
            if (longImageView != null) {
                longImageView.setVisibility(android.view.View.GONE);
            }
            imageView.setVisibility(android.view.View.VISIBLE);
            imageView.setImageBitmap(bitmap);
        }
    }
}
