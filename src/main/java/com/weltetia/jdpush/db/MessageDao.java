/*
 * Stores the JSON of received PushMessage objects in the message table under msg_seq, for
 * de-duplication and for lookup when a message is opened. insertIfAbsent calls queryMessage and
 * inserts only when it returns null. queryMessage closes the database in finally, which is why
 * insertIfAbsent opens it again before inserting. The class offers create and drop only, with no
 * upgrade step.
 */
package com.weltetia.jdpush.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.packet.model.PushMessage;

/**
 * 消息表：收到的推送消息按 msgSeq 保存，用于去重和打开消息时查询。
 */
public class MessageDao extends DatabaseManager {

    private static final String TAG = MessageDao.class.getSimpleName();

    /**
     * Created by the first getInstance call and kept for later calls, together with that first
     * context.
     */
    private static MessageDao instance;

    private MessageDao(Context context) {
        super(context);
    }

    public static MessageDao getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDao(context);
        }
        return instance;
    }

    public synchronized static void createTable(SQLiteDatabase sqliteDatabase) {
        try {
            Logger.d(TAG, "createTableMessage");
            StringBuilder createTableSql = new StringBuilder(200);
            createTableSql.append("CREATE TABLE IF NOT EXISTS ").append("message");
            // msg_seq carries no UNIQUE constraint, so repeats are kept out only by
            // insertIfAbsent.
            createTableSql.append(" (")
                    .append("id").append(" INTEGER PRIMARY KEY ,")
                    .append("app_id").append(" VARCHAR,")
                    .append("msg_seq").append(" VARCHAR,")
                    .append("content").append(" VARCHAR,")
                    .append("create_time").append(" VARCHAR)");
            sqliteDatabase.execSQL(createTableSql.toString());
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    public synchronized static void dropTable(SQLiteDatabase sqliteDatabase) {
        try {
            Logger.d(TAG, "dropTableMessage");
            sqliteDatabase.execSQL("DROP TABLE IF EXISTS message");
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 根据 msgSeq 检索保存的消息，没有时为 null
     */
    public final synchronized PushMessage queryMessage(String msgSeq) {
        Logger.d(TAG, "queryMessage");
        if (msgSeq == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            getWritableDb();
            cursor = database.query("message", new String[]{"content"}, "msg_seq=?", new String[]{msgSeq}, null, null, null);
            // Only the first row for the sequence is parsed, and a missing row gives null.
            return cursor != null && cursor.moveToFirst() ? PushMessage.fromJson(cursor.getString(0)) : null;
        } catch (Exception e) {
            // Errors are logged, the cursor and database are closed, and null is returned.
            Logger.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDb();
        }
        return null;
    }

    /**
     * True when a message with this msgSeq is stored already (a repeat); otherwise it is stored
     * and false returned.
     */
    public final synchronized boolean insertIfAbsent(PushMessage msg) {
        // A null message or sequence is reported as new and nothing is stored.
        if (msg == null || msg.getMsgSeq() == null) {
            return false;
        }
        if (queryMessage(msg.getMsgSeq()) != null) {
            return true;
        }
        try {
            // The queryMessage call above closed the database, so it is opened again here.
            getWritableDb();
            ContentValues values = new ContentValues();
            values.put("app_id", msg.getAppId());
            values.put("msg_seq", msg.getMsgSeq());
            values.put("content", PushMessage.toJson(msg));
            values.put("create_time", String.valueOf(System.currentTimeMillis()));
            database.insert("message", null, values);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        } finally {
            closeDb();
        }
        // Returns false even when the insert failed, so the message is still treated as new.
        return false;
    }
}
