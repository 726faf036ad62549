// Stand-in for Luban (top.zibin.luban), written from the app's calls: compresses each loaded image
// on a background thread. An image no bigger than ignoreBy (KB) is handed back as it is; a larger
// one is decoded with an inSampleSize that brings its long side near 1280 px, turned upright from
// its EXIF orientation and written as JPEG (quality 60) into the cache dir. Listeners run on the
// main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            compressListener = listener;
            return this;
        }

        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            // Compressed images go to compressed_images under the cache dir, where Luban's default
            // folder is luban_disk_cache.
            final File cacheDir = new File(context.getCacheDir(), "compressed_images");
            for (final String path : paths) {
                handler.post(() -> {
                    if (compressListener != null) compressListener.onStart();
                });
                // Each image gets its own daemon thread, and all of them start at once, so results
                // can arrive in any order; Luban itself runs the images one after another on
                // AsyncTask's serial executor.
                Thread thread = new Thread(() -> {
                    try {
                        final File result = compress(path, cacheDir);
                        handler.post(() -> {
                            if (compressListener != null) compressListener.onSuccess(result);
                        });
                    } catch (final Exception e) {
                        handler.post(() -> {
                            if (compressListener != null) compressListener.onError(e);
                        });
                    }
                }, "Luban");
                thread.setDaemon(true);
                thread.start();
            }
        }

        private File compress(String path, File cacheDir) throws IOException {
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("no image at " + path);
            }
            if (source.length() <= ignoreByKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            int sampleSize = 1;
            // The sample size keeps doubling while halving the long side once more would still
            // leave at least 1280 px: 4000 px gives 2 (2000 px) and 5200 px gives 4 (1300 px).
            // Luban works out its size with a different rule.
            while (longSide / (sampleSize * 2) >= 1280) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            int degrees = rotation(path);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
                throw new IOException("cannot make " + cacheDir);
            }
            String name = renameListener != null ? renameListener.rename(path) : null;
            if (name == null || name.isEmpty()) {
                name = System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg";
            }
            File target = new File(cacheDir, name);
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out)) {
                    throw new IOException("cannot write " + target);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private static int rotation(String path) {
            try {
                int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
