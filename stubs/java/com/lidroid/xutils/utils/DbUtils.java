// Replaces xUtils' DbUtils (at the package the app imports): a small ORM over SQLiteDatabase. An entity's table
// comes from its @Table, @Id and @Column annotations and is created on first use; booleans are stored as 0/1;
// every value goes into the SQL as a bound parameter.
package com.lidroid.xutils.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
    private static final Map<String, DbUtils> instances = new HashMap<String, DbUtils>();

    private final Context context;
    private final SQLiteDatabase database;
    private final Set<Class<?>> tables = new HashSet<Class<?>>();
    private boolean debug;

    private DbUtils(Context context, SQLiteDatabase database) {
        this.context = context;
        this.database = database;
    }

    /** One shared connection per database name (and application). */
    public static synchronized DbUtils create(Context context, String dbName) {
        Context app = context.getApplicationContext();
        DbUtils db = instances.get(dbName);
        if (db == null || db.context != app || !db.database.isOpen()) {
            db = new DbUtils(app, app.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            instances.put(dbName, db);
        }
        return db;
    }

    /** Each call runs a single statement, which SQLite already makes atomic. */
    public void configAllowTransaction(boolean allowTransaction) {
    }

    public void configDebug(boolean debug) {
        this.debug = debug;
    }

    /** Inserts the entity; an id of 0 is assigned by SQLite and written back into the entity. */
    public synchronized void save(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        try {
            createTable(type);
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            List<Object> values = new ArrayList<Object>();
            Field idField = null;
            for (Field field : columnFields(type)) {
                Object value = field.get(entity);
                if (field.isAnnotationPresent(Id.class)) {
                    idField = field;
                    // This stub writes a nonzero id into the INSERT as given and leaves out only
                    // an id of 0. xUtils leaves an auto-increment int or long id out of the INSERT
                    // whatever its value.
                    if (((Number) value).longValue() == 0) {
                        continue;
                    }
                }
                names.append(names.length() > 0 ? "," : "").append('"').append(columnName(field)).append('"');
                marks.append(marks.length() > 0 ? ",?" : "?");
                values.add(value);
            }
            SQLiteStatement statement = compile("INSERT INTO \"" + tableName(type) + "\" (" + names + ") VALUES (" + marks + ")", values);
            long id = statement.executeInsert();
            statement.close();
            // This stub writes the new row id back into the entity on every save. In xUtils, plain
            // save leaves the id field as it was, and saveBindingId is the call that binds it.
            if (idField != null && ((Number) idField.get(entity)).longValue() == 0) {
                if (idField.getType() == long.class || idField.getType() == Long.class) {
                    idField.set(entity, id);
                } else {
                    idField.set(entity, (int) id);
                }
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public synchronized void delete(Class<?> type, WhereBuilder where) throws DbException {
        try {
            createTable(type);
            List<Object> args = where != null ? where.getArgs() : new ArrayList<Object>();
            SQLiteStatement statement = compile("DELETE FROM \"" + tableName(type) + "\"" + whereSql(where), args);
            statement.executeUpdateDelete();
            statement.close();
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public synchronized long count(Selector selector) throws DbException {
        try {
            createTable(selector.getEntityType());
            WhereBuilder where = selector.getWhere();
            List<Object> args = where != null ? where.getArgs() : new ArrayList<Object>();
            SQLiteStatement statement = compile("SELECT COUNT(*) FROM \"" + tableName(selector.getEntityType()) + "\"" + whereSql(where), args);
            long count = statement.simpleQueryForLong();
            statement.close();
            return count;
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** The matching rows as entities; an empty list when nothing matches. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        List<T> list = new ArrayList<T>();
        Cursor cursor = null;
        try {
            // This stub creates a missing table and then answers with an empty list, so findAll
            // never returns null here. xUtils returns null from findAll while the entity's table
            // does not exist yet.
            createTable(type);
            WhereBuilder where = selector.getWhere();
            String sql = "SELECT * FROM \"" + tableName(type) + "\"" + whereSql(where)
                    + (selector.getOrderBy() != null ? " ORDER BY " + selector.getOrderBy() : "");
            List<Object> args = where != null ? where.getArgs() : new ArrayList<Object>();
            String[] stringArgs = new String[args.size()];
            for (int i = 0; i < stringArgs.length; i++) {
                stringArgs[i] = String.valueOf(sqlValue(args.get(i)));
            }
            log(sql);
            cursor = database.rawQuery(sql, stringArgs);
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = columnFields(type);
            while (cursor.moveToNext()) {
                Object entity = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field.getType()));
                    }
                }
                list.add((T) entity);
            }
            return list;
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void createTable(Class<?> type) {
        if (tables.contains(type)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + tableName(type) + "\" (");
        List<Field> fields = columnFields(type);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            sql.append(i > 0 ? ", " : "").append('"').append(columnName(field)).append("\" ")
                    .append(field.isAnnotationPresent(Id.class) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(field.getType()));
        }
        sql.append(")");
        log(sql.toString());
        database.execSQL(sql.toString());
        tables.add(type);
    }

    private SQLiteStatement compile(String sql, List<Object> args) {
        log(sql);
        SQLiteStatement statement = database.compileStatement(sql);
        for (int i = 0; i < args.size(); i++) {
            Object value = sqlValue(args.get(i));
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Long) {
                statement.bindLong(i + 1, (Long) value);
            } else if (value instanceof Double) {
                statement.bindDouble(i + 1, (Double) value);
            } else {
                statement.bindString(i + 1, value.toString());
            }
        }
        return statement;
    }

    private void log(String sql) {
        if (debug) {
            Log.d("DbUtils", sql);
        }
    }

    private static String whereSql(WhereBuilder where) {
        return where != null ? " WHERE " + where.getSql() : "";
    }

    /** Booleans as 0/1, whole numbers as Long, other numbers as Double, anything else unchanged. */
    private static Object sqlValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        return cursor.getString(index);
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        return "TEXT";
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getName().replace('.', '_');
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.column() : field.getName();
    }

    /** The @Id and @Column fields of the class and its superclasses. */
    private static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Id.class) || field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
