/*
 * Maps one Entity class to a SQLite table by reflection. The constructor collects the non-static
 * @Column fields of the class and its superclasses and creates the table on the writable database
 * from the dependency provider. select and delete hand out statements on that table, readFirst
 * turns a query's first row back into an entity, and createOrUpdate writes the fields as
 * ContentValues. One field list, in one order, drives creating, reading and writing. CREATE TABLE
 * IF NOT EXISTS leaves an existing table alone, so a @Column added later gets no column, and
 * reading then skips it.
 */
package com.jd.droidlib.persist.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jd.droidlib.annotation.sql.Column;
import com.jd.droidlib.annotation.sql.Table;
import com.jd.droidlib.inject.Injector;
import com.jd.droidlib.model.Entity;
import com.jd.droidlib.persist.sql.stmt.Delete;
import com.jd.droidlib.persist.sql.stmt.Select;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores one Entity class as rows of its @Table (made when missing) in the dependency provider's
 * database: a @Column field is a column of its name (text, integer or real by the field's type),
 * the entity's id is the row key "_id".
 */
public class EntityManager<E extends Entity> {
    private final Class<E> cls;
    private final SQLiteDatabase db;
    private final String table;
    /**
     * Fields of the subclass come before those of its superclasses; each is made accessible once,
     * here.
     */
    private final List<Field> columns = new ArrayList<Field>();

    public EntityManager(Class<E> cls, Context ctx) {
        this.cls = cls;
        Table annotation = cls.getAnnotation(Table.class);
        // Without @Table, or with it, the name is used as is; a class Note with no @Table maps to
        // table Note.
        this.table = annotation != null ? annotation.name() : cls.getSimpleName();
        // The walk stops at Object, so only the entity's own hierarchy contributes columns.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(Column.class) != null && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    columns.add(field);
                }
            }
        }
        this.db = Injector.getDependencyProvider(ctx).getDBOpenHelper().getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns) {
            // The key column is already declared above as INTEGER PRIMARY KEY AUTOINCREMENT, so a
            // field named _id must not add it twice.
            if (!"_id".equals(columnName(field))) {
                sql.append(", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
            }
        }
        db.execSQL(sql.append(')').toString());
    }

    private static String columnName(Field field) {
        String name = field.getAnnotation(Column.class).name();
        // An empty @Column name falls back to the Java field name.
        return name.length() > 0 ? name : field.getName();
    }

    /**
     * boolean and Boolean become INTEGER (stored as 1 or 0), float and double types REAL, and
     * every other type, String included, TEXT.
     */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == boolean.class || type == Integer.class
                || type == Long.class || type == Boolean.class) {
            return "INTEGER";
        }
        return type == double.class || type == float.class || type == Double.class || type == Float.class ? "REAL" : "TEXT";
    }

    public Select select() {
        return new Select(db, table);
    }

    public Delete delete() {
        return new Delete(db, table);
    }

    /** The first row the query finds, or null. */
    public E readFirst(Select select) {
        Cursor cursor = select.execute();
        try {
            // The cursor is closed in finally, even when read throws.
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    private E read(Cursor cursor) {
        try {
            // The entity needs a no-argument constructor, private allowed; without one the lookup
            // fails and surfaces as the IllegalStateException below.
            java.lang.reflect.Constructor<E> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            E entity = constructor.newInstance();
            for (Field field : columns) {
                int index = cursor.getColumnIndex(columnName(field));
                // A column absent from the result or holding NULL leaves the field at whatever the
                // constructor set.
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == long.class || type == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    // Any non-zero value reads as true, matching the 1 or 0 that createOrUpdate
                    // writes.
                    field.set(entity, cursor.getInt(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else {
                    field.set(entity, cursor.getString(index));
                }
            }
            return entity;
        } catch (Exception e) {
            throw new IllegalStateException("Can't read a " + cls.getSimpleName(), e);
        }
    }

    /** Inserts a new entity (id 0, which then gets its row id) or updates its row. */
    public boolean createOrUpdate(E entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                String name = columnName(field);
                Object value = field.get(entity);
                // The _id column is never written from the fields; the row is addressed by
                // entity.id instead.
                if ("_id".equals(name)) {
                    continue;
                } else if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    // Other numbers are stored as long, so a Short 5 goes in as 5L.
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // With an id, update is tried first; when no row matched, control falls through to insert,
        // so an entity with id 7 whose row was deleted gets a fresh row id.
        if (entity.id != 0 && db.update(table, values, "_id = ?", new String[]{String.valueOf(entity.id)}) > 0) {
            return true;
        }
        long id = db.insert(table, null, values);
        // SQLiteDatabase.insert reports an error as -1 and leaves entity.id unchanged.
        if (id < 0) {
            return false;
        }
        entity.id = id;
        return true;
    }
}
