/*
 * Reports survive the crash on disk and are uploaded only when sendPreviousReportsToServer is
 * called. The singleton must get init before it does anything: init stores the application context
 * and puts itself in front of the previous default handler. On a crash, uncaughtException runs on
 * the crashing thread and writes the report before it passes the exception down the chain.
 * crashDir reads the stored context, so both saving and uploading depend on init having run.
 */
package com.welnefen.wdappteach.common;

import android.content.Context;
import android.os.Build;

import com.welnefen.wdappteach.constant.NetConstant;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Writes each uncaught exception to a report file under files/crash, then hands the exception to
 * the handler that was there before. sendPreviousReportsToServer uploads the saved reports to
 * UPLOAD_CRASH_URL and deletes each one the server accepts.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily under the class lock in getInstance, so every caller shares one handler and
     * its captured state.
     */
    private static CrashHandler instance;
    /**
     * Holds the application context rather than the caller's, so the long-lived singleton keeps no
     * activity alive; it stays null until init.
     */
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // Read before the replacement on the next line so the chain keeps the handler that was
        // installed before this one.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The previous handler may end the process, so the report has to be on disk before control
        // passes to it.
        saveReport(ex);
        // Null when no handler was installed earlier; the report is still saved, and the thread
        // then simply ends.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private File crashDir() {
        return new File(context.getFilesDir(), "crash");
    }

    private void saveReport(Throwable ex) {
        File dir = crashDir();
        dir.mkdirs();
        // The name has only second precision and FileWriter opens without append, so two crashes
        // within the same second share a file and the later report overwrites the earlier.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        try (PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            // Runs before anything is printed, so if this lookup throws, the file already exists
            // but stays empty.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            pw.println("time=" + time);
            pw.println("versionName=" + version);
            pw.println("model=" + Build.MODEL);
            pw.println("sdk=" + Build.VERSION.SDK_INT);
            ex.printStackTrace(pw);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the reports saved by earlier runs on a background thread.
     */
    public void sendPreviousReportsToServer() {
        // A snapshot taken on the caller's thread; listFiles returns null when the folder does not
        // exist yet.
        final File[] files = crashDir().listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                for (File file : files) {
                    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(),
                                    RequestBody.create(MediaType.parse("text/plain"), file))
                            .build();
                    Request request = new Request.Builder().url(NetConstant.UPLOAD_CRASH_URL()).post(body).build();
                    // execute blocks this worker thread; try-with-resources closes the response
                    // body on every path.
                    try (Response response = client.newCall(request).execute()) {
                        // Only a 2xx reply deletes the file, so rejected or failed reports stay on
                        // disk for a later call.
                        if (response.isSuccessful()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
