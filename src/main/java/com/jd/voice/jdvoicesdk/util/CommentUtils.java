/*
 * Static helpers for date text and for picking a scratch file path. parseDate and formatDate share
 * one formatter with the pattern year-month-day hour:minute:second, so a formatted string parses
 * back to the same second. getTmpPath relies on isHasSpace, which relies on checkSDcard. External
 * storage is chosen only when it is mounted and has more than 2 MiB free; otherwise the app's
 * internal files directory is used.
 */
package com.jd.voice.jdvoicesdk.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lombok.SneakyThrows;

public class CommentUtils {
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * SneakyThrows lets the ParseException from text that does not match the pattern escape
     * without a throws clause.
     */
    @SneakyThrows
    public static Date parseDate(String date) {
        return dateFormat.parse(date);
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    public static String getTmpPath(Context context, String fileName) {
        String filePath;
        if (isHasSpace()) {
            filePath = Environment.getExternalStorageDirectory()
                    + File.separator
                    + "jdVoice"
                    + fileName;
        } else {
            filePath = context.getFilesDir() + File.separator +
                    "jdVoice" +
                    fileName;
        }
        return filePath;
    }

    public static boolean isHasSpace() {
        boolean hasSpace = false;
        if (checkSDcard()) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            long availBlocks = stat.getAvailableBlocks();
            // Free bytes are block size times available blocks; for example 4096-byte blocks with
            // 600 available give 2,457,600 bytes, which passes the 2,097,152-byte threshold below.
            long space = blockSize * availBlocks;
            // 判断空间剩余是否足够
            if (space > 1024 * 1024 * 2) {
                hasSpace = true;
            }
        }
        return hasSpace;
    }

    /**
     * 检查SD卡是否存在
     *
     * @return 存在返回true
     */
    public static boolean checkSDcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
