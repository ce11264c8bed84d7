// Stand-in for LitePal (not served by any registry here): a small working replacement on
// Android's SQLite with only the members this project calls. This is the static entry point;
// the storage work is done by org.litepal.crud.LitePalStore.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalStore;

import java.util.List;

public class LitePal {

    private LitePal() {
    }

    /**
     * Opens (or reopens, for a different application) the "litepal.db" database.
     */
    public static void initialize(Context context) {
        // The name is fixed as litepal.db in this stub, while LitePal reads the database name and
        // version from litepal.xml.
        LitePalStore.initialize(context);
    }

    /**
     * All rows of the model's table in id order, as a new mutable list of new instances.
     * Changing the list changes nothing in the database.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.findAll(modelClass);
    }

    /**
     * Deletes every row of the model's table and returns how many were deleted.
     */
    public static int deleteAll(Class<?> modelClass) {
        return LitePalStore.deleteAll(modelClass);
    }
}
