// Stand-in for litesuits LiteOrm (not served by any registry): stores objects in SQLite through
// Android's SQLiteDatabase, one table per class, one column per declared field (own and inherited).
// Numbers, booleans and strings are stored as they are, other values as Gson JSON.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm implements DataBase {
    private final Gson gson = new Gson();
    private final Set<Class<?>> tables = new HashSet<>();
    private final SQLiteOpenHelper helper;

    private LiteOrm(Context context, String dbName) {
        Context app = context.getApplicationContext();
        helper = new SQLiteOpenHelper(app != null ? app : context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    @Override
    public synchronized long save(Object entity) {
        Class<?> c = entity.getClass();
        long id = db(c).insertWithOnConflict(table(c), null, values(entity, false), SQLiteDatabase.CONFLICT_REPLACE);
        Field pk = primaryKey(c);
        if (pk != null && id != -1) {
            try {
                pk.set(entity, pk.getType() == int.class || pk.getType() == Integer.class ? (Object) (int) id : (Object) id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return id;
    }

    @Override
    public synchronized <T> int save(Collection<T> collection) {
        if (collection == null) return 0;
        int n = 0;
        for (T t : collection) {
            if (save(t) != -1) n++;
        }
        return n;
    }

    @Override
    public synchronized int update(Object entity) {
        Class<?> c = entity.getClass();
        Field pk = primaryKey(c);
        if (pk == null) return 0;
        return db(c).update(table(c), values(entity, true), pk.getName() + "=?", new String[]{String.valueOf(get(pk, entity))});
    }

    @Override
    public synchronized int delete(Object entity) {
        Class<?> c = entity.getClass();
        Field pk = primaryKey(c);
        if (pk == null) return 0;
        return db(c).delete(table(c), pk.getName() + "=?", new String[]{String.valueOf(get(pk, entity))});
    }

    @Override
    public synchronized <T> int delete(Class<T> claxx, WhereBuilder where) {
        return db(claxx).delete(table(claxx), where.getWhere(), where.getArgs());
    }

    @Override
    public synchronized <T> int deleteAll(Class<T> claxx) {
        return db(claxx).delete(table(claxx), null, null);
    }

    @Override
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> c = qb.getQueryClass();
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db(c).query(table(c), null, qb.getWhereBuilder().getWhere(),
                qb.getWhereBuilder().getArgs(), null, null, qb.getOrderBy())) {
            while (cursor.moveToNext()) {
                list.add(read(cursor, c));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private SQLiteDatabase db(Class<?> c) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (tables.add(c)) {
            // The table is only created, never altered. A field added to a class after its table
            // exists gets no column, and inserts naming it fail; LiteOrm itself adds the missing
            // columns.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(c)).append(" (");
            List<Field> fields = fields(c);
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append('"').append(f.getName()).append("\" ").append(sqlType(f.getType()));
                if (f.isAnnotationPresent(PrimaryKey.class)) sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String table(Class<?> c) {
        return c.getName().replace('.', '_').replace('$', '_');
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !names.add(f.getName())) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Field primaryKey(Class<?> c) {
        for (Field f : fields(c)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return "TEXT";
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private ContentValues values(Object entity, boolean withoutKey) {
        ContentValues cv = new ContentValues();
        for (Field f : fields(entity.getClass())) {
            String name = f.getName();
            Object v = get(f, entity);
            if (f.isAnnotationPresent(PrimaryKey.class)
                    && (withoutKey || v == null || (v instanceof Number && ((Number) v).longValue() == 0))) {
                continue;
            }
            // A value that is not a number, boolean, character or string goes in as JSON text.
            // LiteOrm stores such a Serializable field as serialized bytes, so rows written by one
            // cannot be read by the other.
            if (v == null) cv.putNull(name);
            else if (v instanceof Boolean) cv.put(name, (Boolean) v ? 1 : 0);
            else if (v instanceof Float || v instanceof Double) cv.put(name, ((Number) v).doubleValue());
            else if (v instanceof Number) cv.put(name, ((Number) v).longValue());
            else if (v instanceof String || v instanceof Character) cv.put(name, String.valueOf(v));
            else cv.put(name, gson.toJson(v));
        }
        return cv;
    }

    private <T> T read(Cursor cursor, Class<T> c) throws IllegalAccessException {
        // Gson makes the instance: it runs a no-argument constructor when there is one.
        T obj = gson.fromJson("{}", c);
        for (Field f : fields(c)) {
            int i = cursor.getColumnIndex(f.getName());
            if (i < 0) continue;
            Class<?> t = f.getType();
            if (cursor.isNull(i)) {
                if (!t.isPrimitive()) f.set(obj, null);
            } else if (t == int.class || t == Integer.class) f.set(obj, cursor.getInt(i));
            else if (t == long.class || t == Long.class) f.set(obj, cursor.getLong(i));
            else if (t == short.class || t == Short.class) f.set(obj, cursor.getShort(i));
            else if (t == byte.class || t == Byte.class) f.set(obj, (byte) cursor.getInt(i));
            else if (t == boolean.class || t == Boolean.class) f.set(obj, cursor.getInt(i) != 0);
            else if (t == float.class || t == Float.class) f.set(obj, cursor.getFloat(i));
            else if (t == double.class || t == Double.class) f.set(obj, cursor.getDouble(i));
            else if (t == String.class) f.set(obj, cursor.getString(i));
            else if (t == char.class || t == Character.class) f.set(obj, cursor.getString(i).charAt(0));
            else f.set(obj, gson.fromJson(cursor.getString(i), f.getGenericType()));
        }
        return obj;
    }
}
