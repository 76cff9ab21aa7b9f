/*
 * Maps an image Uri to a local File. Scheme-less and file Uris use the Uri path directly, and
 * content Uris are queried for the MediaStore DATA column. Any other scheme, a missing context, an
 * empty result or a query exception yields null.
 */
package com.weltetia.common.unification.uniutil;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 由图片 Uri 找到本地文件：file:// 与无 scheme 的取其路径，content:// 的查媒体库的 DATA 列；
 * 找不到时为 null。
 */
public class UnFileUtils {

    public static File getFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || "file".equals(scheme)) {
            // An empty path gives null rather than a File for "".
            return TextUtils.isEmpty(uri.getPath()) ? null : new File(uri.getPath());
        }
        if (!"content".equals(scheme) || context == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Only the first row of the result is read.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return TextUtils.isEmpty(path) ? null : new File(path);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // finally runs on every exit, including the returns inside try, so a cursor that was
            // opened is closed on each path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
