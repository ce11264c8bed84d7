// Stand-in for LitePal (not served by any registry here): a small working replacement on
// Android's SQLite with only the members this project calls. This class holds the database and
// the reflection mapping shared by LitePal and LitePalSupport; it is public only because
// org.litepal.LitePal lives in another package and must reach it. The app does not call it.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Opens one fixed database, litepal.db at version 1, and builds each model's table from its fields
 * by reflection on the first use of that class. LitePal instead takes the database name, version
 * and mapped classes from litepal.xml; this stub reads no such file.
 */
public final class LitePalStore {

    private static final String DATABASE_NAME = "litepal.db";
    private static final int DATABASE_VERSION = 1;

    private static final Object LOCK = new Object();
    private static Context appContext;
    private static SQLiteOpenHelper helper;
    /** Tables already created (or checked) in the currently open database. */
    private static final Set<String> readyTables = new HashSet<>();
    /** Column fields of each model class, made accessible. */
    private static final Map<Class<?>, List<Field>> columnCache = new HashMap<>();

    private LitePalStore() {
    }

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        synchronized (LOCK) {
            if (helper != null && appContext == app) {
                return;
            }
            if (helper != null) {
                helper.close();
            }
            appContext = app;
            helper = new SQLiteOpenHelper(app, DATABASE_NAME, null, DATABASE_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are created on first use of each model class
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            readyTables.clear();
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        SQLiteDatabase db = openTable(modelClass);
        List<Field> fields = columns(modelClass);
        String[] columnNames = new String[fields.size() + 1];
        columnNames[0] = "id";
        for (int i = 0; i < fields.size(); i++) {
            columnNames[i + 1] = quote(fields.get(i).getName());
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(quotedTableName(modelClass), columnNames, null, null, null, null,
                "id");
        try {
            while (cursor.moveToNext()) {
                T item = newInstance(modelClass);
                for (int i = 0; i < fields.size(); i++) {
                    readColumn(cursor, i + 1, fields.get(i), item);
                }
                ((LitePalSupport) item).baseObjId = cursor.getLong(0);
                result.add(item);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public static int deleteAll(Class<?> modelClass) {
        return openTable(modelClass).delete(quotedTableName(modelClass), null, null);
    }

    /** The open database, with the model's table created if this is its first use. */
    static SQLiteDatabase openTable(Class<?> modelClass) {
        List<Field> fields = columns(modelClass);
        synchronized (LOCK) {
            if (helper == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            SQLiteDatabase db = helper.getWritableDatabase();
            String table = tableName(modelClass);
            if (!readyTables.contains(table)) {
                createTable(db, table, fields);
                readyTables.add(table);
            }
            return db;
        }
    }

    static String quotedTableName(Class<?> modelClass) {
        return quote(tableName(modelClass));
    }

    /** Every column value of the model (not the id), keyed by quoted column name. */
    static ContentValues values(LitePalSupport model) {
        ContentValues values = new ContentValues();
        for (Field field : columns(model.getClass())) {
            String key = quote(field.getName());
            Object value;
            try {
                value = field.get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot read field " + field, e);
            }
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof String) {
                values.put(key, (String) value);
            } else if (value instanceof Integer) {
                values.put(key, (Integer) value);
            } else if (value instanceof Long) {
                values.put(key, (Long) value);
            } else if (value instanceof Boolean) {
                values.put(key, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Float) {
                values.put(key, (Float) value);
            } else if (value instanceof Double) {
                values.put(key, (Double) value);
            }
        }
        return values;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /**
     * CREATE TABLE IF NOT EXISTS leaves an existing table as it is, so a field added to a model
     * later gets no column. LitePal instead adds such columns when the version in litepal.xml is
     * raised.
     */
    private static void createTable(SQLiteDatabase db, String table, List<Field> fields) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quote(table))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            sql.append(", ").append(quote(field.getName())).append(' ')
                    .append(sqlType(field.getType()));
        }
        sql.append(')');
        db.execSQL(sql.toString());
    }

    /**
     * Declared non-static, non-transient fields of supported types of the class and its
     * superclasses below LitePalSupport, superclass fields first.
     */
    private static List<Field> columns(Class<?> modelClass) {
        synchronized (columnCache) {
            List<Field> cached = columnCache.get(modelClass);
            if (cached != null) {
                return cached;
            }
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            List<Field> fields = new ArrayList<>();
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isSynthetic() || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            List<Field> result = Collections.unmodifiableList(fields);
            columnCache.put(modelClass, result);
            return result;
        }
    }

    /** SQLite column type of a supported field type, or null when the type is not stored. */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class
                || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class
                || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static void readColumn(Cursor cursor, int index, Field field, Object item) {
        Class<?> type = field.getType();
        try {
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(item, null);
                }
            } else if (type == String.class) {
                field.set(item, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(item, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(item, cursor.getLong(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(item, cursor.getLong(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(item, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(item, cursor.getDouble(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot write field " + field, e);
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName()
                    + " needs a no-argument constructor", e);
        }
    }
}
