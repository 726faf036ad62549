/*
 * Stores cached videos in a SQLite table keyed by vid and bitrate, and maps its rows to and from
 * PolyvDownloadInfo1 objects. All instances use one static DBOpenHelper. It is created by the
 * first constructor call and is replaced only when a different application context arrives.
 * Inserts leave an existing row of the same key untouched. Updates and deletes match on vid plus
 * bitrate. Reads build new info objects in rowid order. updatePercent also writes the progress
 * onto the object it is given, so the caller's copy and the row agree.
 */
package polvy_player.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;

/**
 * The SQLite table of cached videos, one row per vid and bitrate. All instances share one database
 * helper (per application), so the screens and the background clean-up in LoginActivity write through
 * one connection.
 */
public class PolyvDBservice1 {

    private static final String DB_NAME = "downloadlist.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "downloadlist";
    /**
     * The order here is the contract with query, which reads by index: 0 is vid, 3 is bitrate, 7
     * is title, 8 is percent and 9 is total.
     */
    private static final String[] COLUMNS = {"vid", "duration", "filesize", "bitrate", "thumbnail", "num",
            "classid", "title", "percent", "total"};

    /**
     * Shared by every instance. Only its creation and replacement happen under the class lock.
     */
    private static DBOpenHelper helper;

    public PolyvDBservice1(Context context) {
        // The helper is keyed to the application context rather than the caller's, so every screen
        // in one application reuses the same helper.
        Context appContext = context.getApplicationContext();
        synchronized (PolyvDBservice1.class) {
            // This is an identity comparison. A new application context, such as a fresh
            // Robolectric application for each test, gets a new helper, and the old one is
            // dropped.
            if (helper == null || helper.context != appContext) {
                helper = new DBOpenHelper(appContext);
            }
        }
    }

    public void addDownloadFile(PolyvDownloadInfo1 info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("bitrate", info.getBitrate());
        values.put("thumbnail", info.getThumbnail());
        values.put("num", info.getNum());
        values.put("classid", info.getClassId());
        values.put("title", info.getTitle());
        values.put("percent", info.getPercent());
        values.put("total", info.getTotal());
        // Because (vid, bitrate) is the primary key, a second add of the same pair is skipped
        // without an exception, and the stored progress is kept.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteDownloadFile(PolyvDownloadInfo1 info) {
        // At most one row can match, since vid and bitrate form the key. The bitrate goes in as
        // text because selection arguments are strings.
        helper.getWritableDatabase().delete(TABLE, "vid=? and bitrate=?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())});
    }

    /** Stores the progress of info and keeps it on the object too, so lists holding it show it. */
    public void updatePercent(PolyvDownloadInfo1 info, long percent, long total) {
        // The object changes before the write, so it shows the new progress even when no row
        // matches and the update touches nothing.
        info.percent = percent;
        info.total = total;
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        helper.getWritableDatabase().update(TABLE, values, "vid=? and bitrate=?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())});
    }

    public boolean isAdd(PolyvDownloadInfo1 info) {
        // This checks one bitrate only. The overload below accepts the vid at any bitrate.
        return count("vid=? and bitrate=?", new String[]{info.getVid(), String.valueOf(info.getBitrate())}) > 0;
    }

    public boolean isAdd(String vid) {
        return count("vid=?", new String[]{vid}) > 0;
    }

    /** The first stored row of vid, or null. */
    public PolyvDownloadInfo1 queryInfoByVid(String vid) {
        LinkedList<PolyvDownloadInfo1> infos = query("vid=?", new String[]{vid});
        // When a vid is stored at several bitrates, this returns the earliest-added row.
        return infos.isEmpty() ? null : infos.getFirst();
    }

    /** Every stored row, in the order they were added. */
    public LinkedList<PolyvDownloadInfo1> getDownloadFiles() {
        return query(null, null);
    }

    private int count(String selection, String[] args) {
        // Only the vid column is fetched, since just the number of matching rows is needed.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"vid"}, selection, args,
                null, null, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    private LinkedList<PolyvDownloadInfo1> query(String selection, String[] args) {
        LinkedList<PolyvDownloadInfo1> infos = new LinkedList<>();
        // Ordering by rowid gives insertion order. Rows are never re-inserted, because a duplicate
        // add is ignored.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                // The indices follow COLUMNS. The constructor takes the first seven, and title and
                // progress are set afterwards.
                PolyvDownloadInfo1 info = new PolyvDownloadInfo1(cursor.getString(0), cursor.getString(1),
                        cursor.getLong(2), cursor.getInt(3), cursor.getString(4), cursor.getInt(5), cursor.getString(6));
                info.setTitle(cursor.getString(7));
                info.percent = cursor.getLong(8);
                info.total = cursor.getLong(9);
                infos.add(info);
            }
        } finally {
            // The cursor is closed in finally, so a failure while mapping a row does not leak it.
            cursor.close();
        }
        return infos;
    }

    private static class DBOpenHelper extends SQLiteOpenHelper {

        /**
         * The constructor compares this field to decide whether the shared helper can be reused.
         */
        final Context context;

        DBOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite primary key is what makes CONFLICT_IGNORE in addDownloadFile skip
            // duplicates. percent and total default to 0.
            db.execSQL("create table if not exists " + TABLE + " (vid text not null, duration text,"
                    + " filesize integer, bitrate integer not null, thumbnail text, num integer, classid text,"
                    + " title text, percent integer default 0, total integer default 0, primary key (vid, bitrate))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
