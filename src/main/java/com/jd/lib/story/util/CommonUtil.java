package com.jd.lib.story.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * The story library's helpers: the app's shared preferences (a guide's flag is true until it is
 * saved false), the soft keyboard, the clipboard, the storage card and text checks.
 */
public class CommonUtil {

    public static boolean checkSDcard() {
        return com.weltetia.common.utils.CommonUtil.checkSDcard();
    }

    public static SharedPreferences getJdSharedPreferences() {
        return com.weltetia.common.utils.CommonUtil.getJdSharedPreferences();
    }

    public static String getString(String key) {
        return getJdSharedPreferences().getString(key, "");
    }

    public static void saveTOJdSharedPreferences(String key, String value) {
        getJdSharedPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getJdSharedPreferences().getBoolean(key, true);
    }

    public static void saveBoolean(String key, boolean value) {
        getJdSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static void hideSystemKeyBoard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void copyContent(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static boolean checkUsername(String name) {
        return com.weltetia.app.mall.utils.CommonUtil.checkUsername(name);
    }

    /** Whole numbers only (an optional minus sign and digits), as Integer.valueOf reads them. */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+");
    }

    /** Deletes the files of one folder whose names end with the extension. */
    public static void delAllFile(String path, String extension) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(extension)) {
                file.delete();
            }
        }
    }
}
