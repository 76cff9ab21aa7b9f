/*
 * Keeps each received push message in the push_msg table under its MSGSEQ, so that isDuplicate can
 * tell a first delivery from a repeat and getPushMsg can rebuild a stored message from its JSON.
 * isDuplicate asks getPushMsg for the sequence first, and it inserts a row with the message JSON
 * and the current time in milliseconds only when nothing is found. The static createTable,
 * upgradeTable and dropTable act on a database the caller hands in. The instance methods open the
 * database themselves through the inherited helpers, and both run under the instance lock.
 */
package com.weltetia.jdpush.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.model.entity.PushMsg;

/**
 * 已收到的推送消息（按 MSGSEQ）：同一消息只派发一次；打开消息时再取回它的类型、echo 与 token。
 * The table came with version 3 of the database.
 */
public class MessageDeduplicator extends PushDatabaseManager {

    private static final String TAG = MessageDeduplicator.class.getSimpleName();
    /**
     * Created by the first getInstance call and then returned to every later caller, whatever
     * context they pass.
     */
    private static MessageDeduplicator instance;

    private static final String PUSH_MSG = "push_msg";
    private static final String ID = "id";
    private static final String MSG_SEQ = "msg_seq";
    private static final String APP_ID = "app_id";
    private static final String CONTENT = "content";
    private static final String CREATE_TIME = "create_time";

    private MessageDeduplicator(Context context) {
        super(context);
    }

    public static synchronized MessageDeduplicator getInstance(Context context) {
        if (instance == null) {
            // The instance outlives its callers, so it keeps the application context, and it falls
            // back to the given context only when that is null.
            instance = new MessageDeduplicator(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void createTable(SQLiteDatabase database) {
        try {
            // IF NOT EXISTS makes repeated calls do nothing. msg_seq has no UNIQUE constraint, so
            // the check in isDuplicate is what keeps repeats out.
            database.execSQL("CREATE TABLE IF NOT EXISTS " + PUSH_MSG + " (" + ID + " INTEGER PRIMARY KEY ,"
                    + MSG_SEQ + " VARCHAR," + APP_ID + " VARCHAR," + CONTENT + " VARCHAR," + CREATE_TIME + " VARCHAR)");
        } catch (Exception ex) {
            // Failures are only logged, and the caller gets no signal.
            Logger.e(TAG, ex.getMessage());
        }
    }

    public static synchronized void upgradeTable(SQLiteDatabase database) {
        // Creates the table when it is missing and leaves existing rows untouched.
        createTable(database);
    }

    public static synchronized void dropTable(SQLiteDatabase database) {
        try {
            database.execSQL("DROP TABLE IF EXISTS " + PUSH_MSG);
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }

    /**
     * True when a message with this MSGSEQ was already received; otherwise it is kept and false
     * returned.
     */
    public synchronized boolean isDuplicate(PushMsg pushMsg) {
        // A null message or sequence counts as new and is not stored, so every such message is
        // treated as a first delivery.
        if (pushMsg == null || pushMsg.getMsgSeq() == null) {
            return false;
        }
        if (getPushMsg(pushMsg.getMsgSeq()) != null) {
            return true;
        }
        // When no database can be opened, nothing is stored and false is returned, so a later copy
        // of the same message is also reported as new.
        SQLiteDatabase db = openWritableDatabase();
        if (db != null) {
            try {
                ContentValues values = new ContentValues();
                values.put(MSG_SEQ, pushMsg.getMsgSeq());
                values.put(APP_ID, pushMsg.getAppId());
                values.put(CONTENT, PushMsg.toJson(pushMsg));
                values.put(CREATE_TIME, String.valueOf(System.currentTimeMillis()));
                db.insert(PUSH_MSG, null, values);
            } catch (Exception ex) {
                // A failed insert is logged and still reports the message as new.
                Logger.e(TAG, ex.getMessage());
            }
        }
        return false;
    }

    /**
     * The received message with this MSGSEQ, or null.
     */
    public synchronized PushMsg getPushMsg(String msgSeq) {
        SQLiteDatabase db = openReadableDatabase();
        if (db == null || msgSeq == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // The limit "1" reads only the first of any rows that share the sequence.
            cursor = db.query(PUSH_MSG, new String[]{CONTENT}, MSG_SEQ + " = ?", new String[]{msgSeq}, null, null, null, "1");
            return cursor.moveToFirst() ? PushMsg.fromJson(cursor.getString(0)) : null;
        } catch (Exception ex) {
            // Any query or parse error becomes null, which isDuplicate reads as "not seen yet".
            Logger.e(TAG, ex.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
