/*
 * Stores PushRecord rows in a SQLite table named necessary_page through one shared DAO instance
 * built on DatabaseManager. Each public method calls getWritableDb, works through private helpers
 * that use the inherited database field, and calls closeDb in a finally block, so the helpers
 * assume the database is already open. An update is a delete followed by an insert keyed on id.
 * Errors are logged and not rethrown, so callers see null, an empty result or no change instead of
 * an exception.
 */
package com.weltetia.jdpush.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.packet.model.PushRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 必要页面表
 */
public class NecessaryPageDao extends DatabaseManager {

    private static final String TAG = NecessaryPageDao.class.getSimpleName();

    /**
     * Built on the first getInstance call; later calls return the same object even when passed a
     * different Context.
     */
    private static NecessaryPageDao instance;

    private NecessaryPageDao(Context context) {
        super(context);
    }

    public static NecessaryPageDao getInstance(Context context) {
        if (instance == null) {
            instance = new NecessaryPageDao(context);
        }
        return instance;
    }

    /**
     * 创建表
     */
    public synchronized static void createTable(SQLiteDatabase sqliteDatabase) {
        // CREATE TABLE IF NOT EXISTS makes a repeat call on an existing table do nothing; id is
        // the INTEGER primary key and every other column is VARCHAR. Being static synchronized, it
        // locks on the class, not on the instance.
        try {
            Logger.d(TAG, "createTableNecessaryPage");
            StringBuilder createTableSql = new StringBuilder(200);
            createTableSql.append("CREATE TABLE IF NOT EXISTS ").append("necessary_page");
            createTableSql.append(" (")
                    .append("id").append(" INTEGER PRIMARY KEY ,")
                    .append("app_id").append(" VARCHAR,")
                    .append("command").append(" VARCHAR,")
                    .append("msg_body").append(" VARCHAR,")
                    .append("status").append(" VARCHAR,")
                    .append("create_time").append(" VARCHAR,")
                    .append("update_time").append(" VARCHAR)");

            sqliteDatabase.execSQL(createTableSql.toString());
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 必要页面表删除
     */
    public synchronized static void dropTable(SQLiteDatabase sqliteDatabase) {
        // All stored rows are lost; createTable must run again before the DAO can be used.
        try {
            Logger.d(TAG, "dorpTableNecessaryPage");
            StringBuilder dropTableSql = new StringBuilder(200);
            dropTableSql.append("DROP TABLE IF EXISTS ").append("necessary_page");
            sqliteDatabase.execSQL(dropTableSql.toString());
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 读取DB到PushRecord
     */
    private synchronized PushRecord readPage(Cursor cursor) {
        // Maps only the first row. It returns null for a null cursor, an empty cursor or a read
        // failure, and it never closes the cursor; queryById does that.
        Logger.d(TAG, "getNecessaryPage");
        PushRecord necessaryPage = null;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    PushRecord page = new PushRecord();
                    // The INTEGER id is read back with getString, so PushRecord carries it as
                    // text.
                    page.setId(cursor.getString(cursor.getColumnIndex("id")));
                    page.setAppId(cursor.getString(cursor.getColumnIndex("app_id")));
                    page.setCommand(cursor.getString(cursor.getColumnIndex("command")));
                    page.setMsgBody(cursor.getString(cursor.getColumnIndex("msg_body")));
                    page.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    page.setCreateTime(cursor.getString(cursor.getColumnIndex("create_time")));
                    page.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
                    necessaryPage = page;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return necessaryPage;
    }

    /**
     * 将PushRecord放入ContentValues
     */
    private synchronized ContentValues toContentValues(PushRecord necessaryPage) {
        // A null record makes the first put throw; the exception is logged and an empty
        // ContentValues is returned.
        ContentValues values = null;
        try {
            Logger.d(TAG, "getContentValues");
            values = new ContentValues();
            values.put("id", necessaryPage.getId());
            values.put("app_id", necessaryPage.getAppId());
            values.put("command", necessaryPage.getCommand());
            values.put("msg_body", necessaryPage.getMsgBody());
            values.put("status", necessaryPage.getStatus());
            values.put("create_time", necessaryPage.getCreateTime());
            values.put("update_time", necessaryPage.getUpdateTime());
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return values;
    }


    /**
     * 向表中添加单条
     */
    private synchronized void insert(ContentValues values) {
        Logger.d(TAG, "add");
        try {
            // SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, so a
            // duplicate id is not logged here; update deletes first to avoid that case.
            database.insert("necessary_page", null, values);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 删除单条
     */
    private synchronized void deleteById(String id) {
        try {
            Logger.d(TAG, "delete");
            // The id is bound as a parameter rather than joined into the SQL text.
            String whereClause = "id=?";
            String[] whereArgs = {id};
            database.delete("necessary_page", whereClause, whereArgs);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    //更新
    private synchronized void update(PushRecord necessaryPage) {
        Logger.d(TAG, "update");
        try {
            if (necessaryPage == null) {
                return;
            }
            //先删除存在的
            if (exists(necessaryPage.getId())) {
                deleteById(necessaryPage.getId());
            }
            //然后添加进去
            insert(toContentValues(necessaryPage));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 根据id检索单个对象
     */
    private synchronized PushRecord queryById(String id) {
        Logger.d(TAG, "findNecessaryPage");
        String where = "id=?";
        String[] whereArgs = {id};
        // A null column list selects every column, which readPage needs.
        Cursor cursor = database.query("necessary_page", null, where, whereArgs, null, null, null);
        PushRecord page = readPage(cursor);
        try {
            // If the query returned null, close throws; the exception is caught and the null page
            // from readPage is returned.
            cursor.close();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return page;
    }

    /**
     * 根据id判断表中该记录是否已经存在
     */
    private synchronized boolean exists(String id) {
        Logger.d(TAG, "appExists");
        boolean exists = false;
        try {
            // Any failure during the lookup is treated as "not present", so update then goes
            // straight to insert.
            PushRecord necessaryPage = queryById(id);
            if (necessaryPage != null) {
                exists = true;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return exists;
    }

    /**
     * 根据id检索单个对象
     */
    public final synchronized PushRecord findPageById(String id) {
        Logger.d(TAG, "findPageByID");
        try {
            // The finally block calls closeDb even after the return below has its value.
            getWritableDb();
            return queryById(id);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        } finally {
            closeDb();
        }
        // Reached only when opening the database or the query threw.
        return null;
    }

    /**
     * 检索所有页面
     */
    public final synchronized List<PushRecord> findAllPages() {
        Logger.d(TAG, "findAllNecessaryPage");
        List<PushRecord> list = null;
        Cursor cursor = null;
        PushRecord necessaryPage;
        try {
            // An empty table gives an empty list, while a failure gives null at the end of the
            // method, so callers can tell the two apart.
            list = new ArrayList<>();
            getWritableDb();
            cursor = database.query("necessary_page", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Each row is mapped with the same column set that readPage uses.
                    do {
                        necessaryPage = new PushRecord();
                        necessaryPage.setId(cursor.getString(cursor.getColumnIndex("id")));
                        necessaryPage.setAppId(cursor.getString(cursor.getColumnIndex("app_id")));
                        necessaryPage.setCommand(cursor.getString(cursor.getColumnIndex("command")));
                        necessaryPage.setMsgBody(cursor.getString(cursor.getColumnIndex("msg_body")));
                        necessaryPage.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                        necessaryPage.setCreateTime(cursor.getString(cursor.getColumnIndex("create_time")));
                        necessaryPage.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
                        list.add(necessaryPage);
                    } while (cursor.moveToNext());
                }
            }
            return list;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        } finally {
            // The cursor is closed before the database is closed.
            if (cursor != null) {
                cursor.close();
            }
            closeDb();
        }
        return null;
    }

    /**
     * 根据PushRecord更新
     */
    public final synchronized void updateItem2(PushRecord necessaryPage) {
        Logger.d(TAG, "updateItem");
        // A null record returns at once without opening the database.
        if (necessaryPage != null) {
            try {
                getWritableDb();
                update(necessaryPage);
                // Logged whenever update returns, even if its own delete or insert failed, because
                // update catches its own errors.
                Logger.d(TAG, "updateItem() successful");
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            } finally {
                closeDb();
            }
        }
    }
}
