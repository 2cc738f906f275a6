// Stand-in for the afinal library (not served by any registry): an object store over SQLite.
// An entity's table is named by @Table, or else by its class name with dots turned into
// underscores; its non-static fields are the columns, and its "id" field is the auto-increment
// key. The table is created on first use.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.db.sqlite.DbModel;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every read and write goes through db, which creates an entity's table once per FinalDb, tracked
 * in the tables set that dropTables clears. Columns are declared without types. values stores
 * booleans as 1/0, Dates as milliseconds and numbers as long or double, and read turns them back
 * by field type, so true round-trips as 1. save drops an id of null or 0 so SQLite assigns the
 * key. query builds each row with the no-argument constructor and sets only the columns that are
 * present and not null. An upgrade with no listener drops every table.
 */
public class FinalDb {

    /** Called when the database's version rises; without one every table is dropped. */
    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private static final String TAG = "FinalDb";

    private final SQLiteOpenHelper helper;
    private final boolean debug;
    private final Set<String> tables = new HashSet<String>();

    private FinalDb(Context context, String dbName, boolean debug, int version,
            final DbUpdateListener listener) {
        this.debug = debug;
        helper = new SQLiteOpenHelper(context, dbName, null, version) {
            public void onCreate(SQLiteDatabase db) {
            }

            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                } else {
                    dropTables(db);
                }
            }
        };
    }

    /** targetDirectory null keeps the database in the app's database folder. */
    public static FinalDb create(Context context, String targetDirectory, String dbName, boolean isDebug,
            int dbVersion, DbUpdateListener dbUpdateListener) {
        String name = targetDirectory == null ? dbName : new File(targetDirectory, dbName).getPath();
        return new FinalDb(context.getApplicationContext(), name, isDebug, dbVersion, dbUpdateListener);
    }

    public void save(Object entity) {
        ContentValues values = values(entity);
        Long id = values.getAsLong("id");
        if (id == null || id == 0) {
            values.remove("id");
        }
        db(entity.getClass()).insert(table(entity.getClass()), null, values);
    }

    /** Writes every column but the key into the rows that whereClause selects. */
    public void update(Object entity, String whereClause) {
        ContentValues values = values(entity);
        values.remove("id");
        db(entity.getClass()).update(table(entity.getClass()), values, whereClause, null);
    }

    public void deleteById(Class<?> clazz, Object id) {
        db(clazz).delete(table(clazz), "id = ?", new String[] {String.valueOf(id)});
    }

    public <T> T findById(Object id, Class<T> clazz) {
        List<T> list = query(clazz, "SELECT * FROM " + table(clazz) + " WHERE id = ?", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, "SELECT * FROM " + table(clazz));
    }

    /** orderBy is the SQL that follows ORDER BY, e.g. "id DESC limit 10". */
    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return query(clazz, "SELECT * FROM " + table(clazz) + " ORDER BY " + orderBy);
    }

    public List<DbModel> findDbModelListBySQL(String sql) {
        log(sql);
        List<DbModel> list = new ArrayList<DbModel>();
        Cursor c = helper.getWritableDatabase().rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                DbModel model = new DbModel();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER: model.set(c.getColumnName(i), c.getLong(i)); break;
                        case Cursor.FIELD_TYPE_FLOAT: model.set(c.getColumnName(i), c.getDouble(i)); break;
                        case Cursor.FIELD_TYPE_NULL: break;
                        default: model.set(c.getColumnName(i), c.getString(i));
                    }
                }
                list.add(model);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Drops every table of the database. */
    public void dropDb() {
        dropTables(helper.getWritableDatabase());
    }

    private void dropTables(SQLiteDatabase db) {
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
        List<String> names = new ArrayList<String>();
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        for (String name : names) {
            db.execSQL("DROP TABLE IF EXISTS " + name);
        }
        tables.clear();
    }

    private <T> List<T> query(Class<T> clazz, String sql, String... args) {
        log(sql);
        List<T> list = new ArrayList<T>();
        Cursor c = db(clazz).rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (Field f : fields(clazz)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(entity, read(c, i, f.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + clazz.getName() + " from a row", e);
        } finally {
            c.close();
        }
        return list;
    }

    private static Object read(Cursor c, int i, Class<?> type) {
        if (type == int.class || type == Integer.class) return c.getInt(i);
        if (type == long.class || type == Long.class) return c.getLong(i);
        if (type == boolean.class || type == Boolean.class) return c.getInt(i) != 0;
        if (type == float.class || type == Float.class) return c.getFloat(i);
        if (type == double.class || type == Double.class) return c.getDouble(i);
        if (type == Date.class) return new Date(c.getLong(i));
        return c.getString(i);
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(entity.getClass())) {
                Object v = f.get(entity);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Date) {
                    values.put(f.getName(), ((Date) v).getTime());
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(f.getName(), ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** The stored fields: non-static, non-transient, of a plain type, superclasses included. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> k = clazz; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                Class<?> t = f.getType();
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()
                        && (t.isPrimitive() || t == String.class || t == Date.class
                        || Number.class.isAssignableFrom(t) || t == Boolean.class)) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static String table(Class<?> clazz) {
        Table t = clazz.getAnnotation(Table.class);
        return t != null ? t.name() : clazz.getName().replace('.', '_');
    }

    /** The database, with the entity's table created if it is not there yet. */
    private SQLiteDatabase db(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(clazz);
        if (tables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(clazz)) {
                if (!f.getName().equals("id")) {
                    sql.append(", ").append(f.getName());
                }
            }
            log(sql.append(')').toString());
            db.execSQL(sql.toString());
        }
        return db;
    }

    private void log(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }
}
