// Stand-in for LitePal (not served by any registry here): a small working replacement on
// Android's SQLite with only the members this project calls. Base class of the model classes:
// each instance maps to one row of the table named after its class.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Arrays;

public class LitePalSupport {

    private static final String TAG = "LitePal";

    /** Row id of this object, 0 while it is not saved. Set by LitePalStore.findAll too. */
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * Inserts this object as a new row when it is not saved yet (remembering the new id),
     * or updates its row when it is. Returns false when the database refuses.
     */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePalStore.openTable(getClass());
            String table = LitePalStore.quotedTableName(getClass());
            ContentValues values = LitePalStore.values(this);
            if (isSaved()) {
                return update(db, table, values, "id = ?",
                        new String[]{String.valueOf(baseObjId)}) > 0;
            }
            // "id" is only used when the model has no columns: INSERT INTO t (id) VALUES (NULL)
            long id = db.insert(table, "id", values);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            return true;
        } catch (SQLException e) {
            Log.e(TAG, "save failed for " + getClass().getName(), e);
            return false;
        }
    }

    /**
     * Writes all of this object's column values (not the id) into every row matched by
     * conditions[0] (a where-clause with '?'), conditions[1..] being its arguments; with no
     * conditions every row is updated. Returns the number of rows updated.
     */
    public int updateAll(String... conditions) {
        String where = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            if (where != null && where.trim().isEmpty()) {
                where = null;
            }
            if (conditions.length > 1) {
                args = Arrays.copyOfRange(conditions, 1, conditions.length);
            }
        }
        // Null, zero and false fields are written too, unlike LitePal, which skips fields at their
        // default value unless setToDefault names them.
        SQLiteDatabase db = LitePalStore.openTable(getClass());
        return update(db, LitePalStore.quotedTableName(getClass()), LitePalStore.values(this),
                where, args);
    }

    /**
     * Deletes this object's row when it is saved (it is unsaved afterwards) and returns the
     * number of rows deleted; 0 when it is not saved.
     */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        SQLiteDatabase db = LitePalStore.openTable(getClass());
        int count = db.delete(LitePalStore.quotedTableName(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return count;
    }

    private static int update(SQLiteDatabase db, String table, ContentValues values,
                              String where, String[] args) {
        if (values.size() == 0) {
            // nothing to write (a model without columns): report the rows that matched
            return (int) DatabaseUtils.queryNumEntries(db, table, where, args);
        }
        return db.update(table, values, where, args);
    }
}
