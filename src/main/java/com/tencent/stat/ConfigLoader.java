/*
 * Loads every row of the "config" table into ConfigItem objects and registers each one through
 * StatConfig.setConfigItem, which replaces the primary or secondary item with the matching id.
 */
package com.tencent.stat;

import android.database.Cursor;

import org.json.JSONObject;

final class ConfigLoader implements Runnable {
    final StatStore owner;

    ConfigLoader(StatStore instance) {
        this.owner = instance;
    }

    public final void run() {
        Cursor cursor = null;
        try {
            cursor = this.owner.dbHelper.getReadableDatabase().query("config", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                // Columns are read by position, so the table must keep id, JSON content, timestamp
                // and version in that order.
                int id = cursor.getInt(0);
                String content = cursor.getString(1);
                String timestamp = cursor.getString(2);
                int version = cursor.getInt(3);
                ConfigItem configItem = new ConfigItem(id);
                configItem.id = id;
                configItem.content = new JSONObject(content);
                configItem.timestamp = timestamp;
                configItem.version = version;
                StatConfig.setConfigItem(configItem);
            }
        } catch (Throwable e) {
            // Any failure, including content that is not valid JSON, ends the loop and leaves
            // later rows unloaded; the cursor is still closed in finally.
            StatStore.logger.logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
