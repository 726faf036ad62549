/*
 * Supplies the image-preview library's IZoomMediaLoader with Glide. displayImage loads a still
 * bitmap and displayGifImage an animated GIF into the given ImageView; both loads are tied to the
 * Fragment's lifecycle and both show default_img_center on failure. Each load reports success or
 * failure back to the library's MySimpleTarget, while onStop and clearMemory forward lifecycle and
 * memory events to Glide.
 */
package com.welnefen.wdappteach.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.welnefen.wdappteach.R;

public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(@NonNull Fragment context,
                             @NonNull String url,
                             ImageView imageView,
                             final MySimpleTarget simpleTarget) {

        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_img_center);

        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .listener(new RequestListener<Bitmap>(){

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Reports the failure with no error drawable. Returning false lets Glide
                        // still put the error drawable into the view.
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves Glide to set the bitmap into the view once the
                        // preview has been notified.
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void displayGifImage(@NonNull Fragment context,
                                @NonNull String url,
                                ImageView imageView,
                                final MySimpleTarget simpleTarget) {

        // RESOURCE caches only the decoded GIF on disk, not the source data, and dontAnimate drops
        // the fade-in.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.default_img_center)
                .dontAnimate();

        Glide.with(context)
                .asGif()
                .apply(options)
                .load(url)
                .listener(new RequestListener<GifDrawable>(){

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onStop(@NonNull Fragment context) {
        // Pauses this Fragment's pending Glide requests.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context c) {
        // Empties Glide's memory cache, which Glide requires to happen on the main thread.
        Glide.get(c).clearMemory();
    }
}
