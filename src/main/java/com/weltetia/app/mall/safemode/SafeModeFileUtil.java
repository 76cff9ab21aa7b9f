/*
 * Static helpers for the safe-mode files and for ending the process. readJsonFile builds on
 * readFileText and gives an empty JSONObject instead of null for a missing, empty or malformed
 * file. writeFileText replaces a file's content and reports failures through SafeModeReporter.
 */
package com.weltetia.app.mall.safemode;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 流程中涉及的文件读写操作
 */
public class SafeModeFileUtil {
    /**
     * Returns at once; the kill happens about 500 ms later on a separate thread via ProcessKiller.
     */
    public static void killProcessDelayed() {
        new Thread(new ProcessKiller()).start();
    }

    public static JSONObject readJsonFile(File file) {
        String text = readFileText(file);
        JSONObject ret;
        // readFileText returns null for a null or missing file or a read failure, and
        // TextUtils.isEmpty treats null and empty text alike.
        if (TextUtils.isEmpty(text)) {
            ret = new JSONObject();
        } else {
            try {
                ret = new JSONObject(text);
            } catch (Throwable e) {
                ret = new JSONObject();
            }
        }
        return ret;
    }

    /**
     * Lines are joined without their line breaks, so a file holding "{" and "}" on two lines reads
     * as "{}".
     */
    public static String readFileText(File file) {
        String ret = null;
        if (file != null && file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String line;
                StringBuilder temp = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    temp.append(line);
                }
                reader.close();
                ret = temp.toString();
            } catch (Throwable e) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Throwable e) {
                    }
                }
            }
        }
        return ret;
    }

    public static void writeFileText(String text, File file) {
        if (file != null) {
            FileWriter writer = null;
            try {
                // FileWriter without append truncates, so the file ends up holding only text.
                if (!file.exists()) {
                    file.createNewFile();
                }
                writer = new FileWriter(file);
                writer.write(text);
                writer.close();
            } catch (Throwable e) {
                if (e != null) {
                    SafeModeReporter.reportWithType("safemodefile", e.toString());
                } else {
                    SafeModeReporter.reportWithType("safemodefile", "unknown error");
                }
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Throwable e) {
                    }
                }
            }
        }
    }

    /**
     * Returns the input unchanged for a null array or an out-of-range position. On API 19 and
     * later the item is removed in place; earlier, a new array without it is built, so callers
     * must use the return value. Example: [a, b, c] with position 1 gives [a, c].
     */
    public static JSONArray removeJsonItem(JSONArray array, int position) {
        if (array == null || position < 0 || position >= array.length()) {
            return array;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            array.remove(position);
            return array;
        }
        JSONArray target = new JSONArray();
        try {
            for (int i = 0; i < array.length(); i++) {
                if (i != position) {
                    target.put(array.get(i));
                }
            }
        } catch (Throwable e) {
            // ignore
        }
        return target;
    }
}
