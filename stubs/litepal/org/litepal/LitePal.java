// Stand-in for LitePal (org.litepal), written from the app's calls: a small object store on
// Android SQLite. Each DataSupport subclass gets a table named after the class, with one column per
// field (made by reflection on first use); async work runs on one background thread in order and
// the listeners are called on the main thread.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LitePal {

    private static final String DB_NAME = "litepal.db";

    private static Context context;
    private static SQLiteOpenHelper helper;
    private static Handler handler;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "LitePal");
        thread.setDaemon(true);
        return thread;
    });

    private static final Set<Class<?>> TABLES_MADE = new HashSet<>();

    /** A new Context (a new app start) opens its own database. */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
        if (app != context && helper != null) {
            helper.close();
            helper = null;
        }
        context = app;
    }

    /** The model classes whose tables are known to exist in the open database. */
    public static Set<Class<?>> tablesMade() {
        return TABLES_MADE;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (helper == null) {
            TABLES_MADE.clear();
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
