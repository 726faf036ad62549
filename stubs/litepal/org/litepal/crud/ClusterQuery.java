// Stand-in for LitePal's ClusterQuery (org.litepal.crud), written from the app's calls: a query by
// SQL conditions with ? parameters, run on LitePal's background thread.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.crud.async.FindExecutor;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.ArrayList;
import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> FindExecutor findFirstAsync(final Class<T> modelClass) {
        return new FindExecutor(() -> {
            List<T> list = find(modelClass, "1");
            return list.isEmpty() ? null : list.get(0);
        });
    }

    public <T> FindMultiExecutor findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor(() -> find(modelClass, null));
    }

    private <T> List<T> find(Class<T> modelClass, String limit) throws Exception {
        SQLiteDatabase db = LitePal.getDatabase();
        DataSupport.ensureTable(db, modelClass);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(DataSupport.tableName(modelClass), null, DataSupport.whereClause(conditions),
                DataSupport.whereArgs(conditions), null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                list.add(DataSupport.fromCursor(cursor, modelClass));
            }
        }
        return list;
    }
}
