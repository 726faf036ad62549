/*
 * Maps RecentUsedAppMode objects to the RECENT_USED_APP_MODE SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, the two bindValues methods copy an
 * entity into a statement for insert or update, and readKey and both readEntity methods turn a
 * cursor row back into an object. All of them share one column order, fixed by the indexes in
 * Properties: sid at 0, then pic, name, isAdd, picUrl, link, param1, param2 and teacherType, with
 * currentTime at 9. The key is a nullable Long that SQLite assigns on insert and
 * updateKeyAfterInsert copies back into the entity.
 */
package com.welnefen.wdappteach.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RecentUsedAppModeDao extends AbstractDao<RecentUsedAppMode, Long> {

    public static final String TABLENAME = "RECENT_USED_APP_MODE";

    /**
     * Properties of entity RecentUsedAppMode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals equal the cursor offsets used in readEntity and are one less than the
         * statement bind indexes, which start at 1.
         */
        public final static Property Sid = new Property(0, Long.class, "sid", true, "_id");
        public final static Property Pic = new Property(1, int.class, "pic", false, "PIC");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * isAdd is stored as an INTEGER column holding 1 for true and 0 for false.
         */
        public final static Property IsAdd = new Property(3, boolean.class, "isAdd", false, "IS_ADD");
        public final static Property PicUrl = new Property(4, String.class, "picUrl", false, "PIC_URL");
        public final static Property Link = new Property(5, String.class, "link", false, "LINK");
        public final static Property Param1 = new Property(6, String.class, "param1", false, "PARAM1");
        public final static Property Param2 = new Property(7, String.class, "param2", false, "PARAM2");
        public final static Property TeacherType = new Property(8, String.class, "teacherType", false, "TEACHER_TYPE");
        /**
         * currentTime is a primitive long, so its column is declared NOT NULL and it is always
         * bound.
         */
        public final static Property CurrentTime = new Property(9, long.class, "currentTime", false, "CURRENT_TIME");
    }


    /**
     * The two constructors differ only in whether a DaoSession is handed on to AbstractDao.
     */
    public RecentUsedAppModeDao(DaoConfig config) {
        super(config);
    }

    public RecentUsedAppModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with no sid gets a fresh id
        // that SQLite does not reuse from deleted rows; only the primitive-backed columns are NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_USED_APP_MODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sid
                "\"PIC\" INTEGER NOT NULL ," + // 1: pic
                "\"NAME\" TEXT," + // 2: name
                "\"IS_ADD\" INTEGER NOT NULL ," + // 3: isAdd
                "\"PIC_URL\" TEXT," + // 4: picUrl
                "\"LINK\" TEXT," + // 5: link
                "\"PARAM1\" TEXT," + // 6: param1
                "\"PARAM2\" TEXT," + // 7: param2
                "\"TEACHER_TYPE\" TEXT," + // 8: teacherType
                "\"CURRENT_TIME\" INTEGER NOT NULL );"); // 9: currentTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_USED_APP_MODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentUsedAppMode entity) {
        // Clearing first matters because a reused statement would otherwise keep the previous
        // entity's value in any slot this call skips for a null field; a cleared slot binds as SQL
        // NULL.
        stmt.clearBindings();

        Long sid = entity.getSid();
        // A null sid leaves slot 1 as NULL, which lets SQLite choose the id on insert.
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
        stmt.bindLong(2, entity.getPic());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // true becomes 1 and false 0; readEntity reverses this by testing the column for nonzero.
        stmt.bindLong(4, entity.getIsAdd() ? 1L : 0L);

        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(5, picUrl);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(6, link);
        }

        String param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindString(7, param1);
        }

        String param2 = entity.getParam2();
        if (param2 != null) {
            stmt.bindString(8, param2);
        }

        String teacherType = entity.getTeacherType();
        if (teacherType != null) {
            stmt.bindString(9, teacherType);
        }
        stmt.bindLong(10, entity.getCurrentTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentUsedAppMode entity) {
        stmt.clearBindings();

        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
        stmt.bindLong(2, entity.getPic());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getIsAdd() ? 1L : 0L);

        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(5, picUrl);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(6, link);
        }

        String param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindString(7, param1);
        }

        String param2 = entity.getParam2();
        if (param2 != null) {
            stmt.bindString(8, param2);
        }

        String teacherType = entity.getTeacherType();
        if (teacherType != null) {
            stmt.bindString(9, teacherType);
        }
        stmt.bindLong(10, entity.getCurrentTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key is at offset + 0; a
        // NULL column gives a null key, since getLong returns a primitive and could not.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecentUsedAppMode readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor in column order; with offset
        // 0, a row whose column 3 holds 1 gives isAdd true and one holding 0 gives false.
        RecentUsedAppMode entity = new RecentUsedAppMode( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sid
                cursor.getInt(offset + 1), // pic
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getShort(offset + 3) != 0, // isAdd
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // link
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // param1
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // param2
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // teacherType
                cursor.getLong(offset + 9) // currentTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecentUsedAppMode entity, int offset) {
        // Refills an existing entity in place with the same column order, so one object can be
        // reused across rows.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPic(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsAdd(cursor.getShort(offset + 3) != 0);
        entity.setPicUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParam1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParam2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTeacherType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCurrentTime(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecentUsedAppMode entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity so it carries its key after
        // insert; the returned value is that same key.
        entity.setSid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecentUsedAppMode entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentUsedAppMode entity) {
        // Unlike getKey, this does not guard against a null entity.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this table.
        return true;
    }

}
