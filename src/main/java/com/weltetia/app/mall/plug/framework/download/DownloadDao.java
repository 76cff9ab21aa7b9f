/*
 * Keeps plug-in records in one SQLite file opened through a single shared helper. onCreate builds
 * two tables with identical columns, inserts and updates go to the centre table through values(),
 * and reads go through select(), which fills a CenterPlug or a DynamicAPKPlug depending on the
 * table. All public methods lock the same instance, so calls from several threads run one at a
 * time. The TEXT and NUMBER arrays name the columns for creating, writing and reading alike.
 */
package com.weltetia.app.mall.plug.framework.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltetia.app.mall.plug.framework.plug.DynamicAPKPlug;
import com.weltetia.app.mall.plug.framework.plug.PlugItem;
import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;

import java.util.ArrayList;

/**
 * The plug-in tables: plugCenterUrl holds the plug-in centre's plug-ins (CenterPlug), plugUrl the
 * plug-ins on the phone (PlugItem); one row per plug-in id.
 */
public class DownloadDao extends SQLiteOpenHelper {

    public static final String plugCenterUrl = "plug_center";
    public static final String plugUrl = "plug";

    /**
     * Index 0 must stay plugId because onCreate makes it the primary key; values() pairs each name
     * with a field by position, so reordering only one side swaps data between columns.
     */
    private static final String[] TEXT = {"plugId", "version", "plugName", "description", "picUrl", "downloadUrl",
            "downFilePath", "installPath", "plugKey", "lunchPath", "status"};
    /**
     * Paired by position with the numbers array in values(); select reads the last four only into
     * a CenterPlug.
     */
    private static final String[] NUMBER = {"size", "plugType", "belong", "isUsed", "isNew", "isNeedLogin", "plugOrder"};

    private static DownloadDao dao;

    private DownloadDao(Context context) {
        super(context, "plugs.db", null, 1);
    }

    /**
     * Keeps the application context rather than the caller's, so the shared helper holds no
     * screen; later calls return the first instance whatever context they pass.
     */
    public static synchronized DownloadDao getDao(Context context) {
        if (dao == null) {
            dao = new DownloadDao(context.getApplicationContext());
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[] {plugCenterUrl, plugUrl}) {
            StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (plugId TEXT PRIMARY KEY");
            // Starts at 1 because plugId is already written as the primary key, e.g. plug_center
            // (plugId TEXT PRIMARY KEY, version TEXT, ..., status TEXT, size INTEGER, ...,
            // plugOrder INTEGER).
            for (int i = 1; i < TEXT.length; i++) {
                sql.append(", ").append(TEXT[i]).append(" TEXT");
            }
            for (String column : NUMBER) {
                sql.append(", ").append(column).append(" INTEGER");
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized boolean exist(String plugId, String table) {
        Cursor cursor = getReadableDatabase().query(table, new String[] {"plugId"}, "plugId = ?", new String[] {plugId},
                null, null, null);
        try {
            // True when at least one row has the id; the cursor is closed in every case.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public synchronized CenterPlug selectCenterPlug(String plugId) {
        ArrayList list = new ArrayList();
        select(plugCenterUrl, "plugId = ?", new String[] {plugId}, list);
        return list.isEmpty() ? null : (CenterPlug) list.get(0);
    }

    /** The plug-in table's row for the id, or null. */
    public synchronized PlugItem select(String plugId) {
        ArrayList list = new ArrayList();
        select(plugUrl, "plugId = ?", new String[] {plugId}, list);
        return list.isEmpty() ? null : (PlugItem) list.get(0);
    }

    /** Adds every plug-in of the centre's table to list. */
    public synchronized void selectPlugCenterToList(ArrayList list) {
        select(plugCenterUrl, null, null, list);
    }

    public synchronized void insertCenterPlug(CenterPlug plug) {
        // Because plugId is the primary key, an id already present makes SQLiteDatabase.insert
        // return -1 without adding a row; updateCenterPlug handles an existing id.
        getWritableDatabase().insert(plugCenterUrl, null, values(plug));
    }

    public synchronized void updateCenterPlug(CenterPlug plug) {
        getWritableDatabase().update(plugCenterUrl, values(plug), "plugId = ?", new String[] {plug.plugId});
    }

    public synchronized void delete(String table, String plugId) {
        getWritableDatabase().delete(table, "plugId = ?", new String[] {plugId});
    }

    private void select(String table, String where, String[] args, ArrayList list) {
        Cursor cursor = getReadableDatabase().query(table, null, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // The table name alone picks the class, so rows of the plug table come back as
                // DynamicAPKPlug.
                PlugItem item = plugCenterUrl.equals(table) ? new CenterPlug() : new DynamicAPKPlug();
                item.plugId = text(cursor, "plugId");
                item.version = text(cursor, "version");
                item.plugName = text(cursor, "plugName");
                item.description = text(cursor, "description");
                item.picUrl = text(cursor, "picUrl");
                item.downloadUrl = text(cursor, "downloadUrl");
                item.downFilePath = text(cursor, "downFilePath");
                item.installPath = text(cursor, "installPath");
                item.plugKey = text(cursor, "plugKey");
                item.lunchPath = text(cursor, "lunchPath");
                // The column must hold a PlugStatus constant's name, as values() writes it with
                // name().
                item.status = PlugItem.PlugStatus.valueOf(text(cursor, "status"));
                item.size = number(cursor, "size");
                // INTEGER columns are read as long and narrowed for the int fields, while size
                // keeps the full long.
                item.plugType = (int) number(cursor, "plugType");
                item.belong = (int) number(cursor, "belong");
                if (item instanceof CenterPlug) {
                    CenterPlug plug = (CenterPlug) item;
                    plug.isUsed = (int) number(cursor, "isUsed");
                    plug.isNew = (int) number(cursor, "isNew");
                    plug.isNeedLogin = (int) number(cursor, "isNeedLogin");
                    plug.plugOrder = (int) number(cursor, "plugOrder");
                }
                list.add(item);
            }
        } finally {
            cursor.close();
        }
    }

    private static ContentValues values(CenterPlug plug) {
        ContentValues values = new ContentValues();
        // Same order as TEXT, e.g. texts[10], the status name, goes into the status column.
        String[] texts = {plug.plugId, plug.version, plug.plugName, plug.description, plug.picUrl, plug.downloadUrl,
                plug.downFilePath, plug.installPath, plug.plugKey, plug.lunchPath, plug.status.name()};
        for (int i = 0; i < TEXT.length; i++) {
            values.put(TEXT[i], texts[i]);
        }
        long[] numbers = {plug.size, plug.plugType, plug.belong, plug.isUsed, plug.isNew, plug.isNeedLogin, plug.plugOrder};
        for (int i = 0; i < NUMBER.length; i++) {
            values.put(NUMBER[i], numbers[i]);
        }
        return values;
    }

    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static long number(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }
}
