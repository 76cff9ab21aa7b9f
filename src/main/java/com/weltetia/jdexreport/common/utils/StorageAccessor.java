/*
 * Keeps one cache text either as a UTF-8 file in the app's files directory or as one string in a
 * named private SharedPreferences. The caller chooses which pair of methods to use, and text
 * written to one store is never seen by reads from the other. Every read failure gives "" and
 * every write failure is swallowed, so callers only ever get a string back.
 */
package com.weltetia.jdexreport.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 缓存文本的读写：文件（应用 files 目录下）或 SharedPreferences（键 "entries"）；读不到时为 ""。
 */
public class StorageAccessor {
    private static final String KEY_ENTRIES = "entries";

    public static String readFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length, and offset counts the bytes really read.
            // If the file is shorter when read (for example length 10, then 6 bytes, then -1),
            // only those 6 bytes are decoded.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            // A single read may return fewer bytes than asked, so the loop goes on until the
            // buffer is full or the stream ends.
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) != -1) {
                offset += read;
            }
            return new String(data, 0, offset, "UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void writeFile(Context context, String name, String text) {
        OutputStream out = null;
        try {
            // Opened without append, so the file is truncated and each write replaces the whole
            // text; a null text leaves an empty file.
            out = new FileOutputStream(new File(context.getFilesDir(), name));
            out.write((text == null ? "" : text).getBytes("UTF-8"));
        } catch (IOException e) {
            // the cache is rebuilt from defaults when it can't be kept
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static String readPrefs(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(KEY_ENTRIES, "");
    }

    public static void writePrefs(Context context, String prefsName, String text) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so a readPrefs in this process sees the new text.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(KEY_ENTRIES, text).apply();
    }
}
