/*
 * Copies one asset into the app's files directory so that it can be reached by a file path.
 */
package com.weltetia.common.utils;

import android.content.Context;

import com.weltetia.corelib.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * assets中的文件复制到应用目录，供需要文件路径的地方使用（如安装包）
 */
public class AssetFileUtils {

    /**
     * 把 assets/dir/name 复制到应用 files 目录下的 dir/name，返回复制后的绝对路径；assets中没有该文件或复制失败时返回null
     */
    public static String copyAsset(Context context, String dir, String name) {
        File target = new File(new File(context.getFilesDir(), dir), name);
        // The target's folder is created first, because FileOutputStream fails when the parent
        // directory is missing.
        target.getParentFile().mkdirs();
        try {
            InputStream in = context.getAssets().open(dir + "/" + name);
            OutputStream out = null;
            try {
                out = new FileOutputStream(target);
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                if (out != null) {
                    out.close();
                }
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            // Deletes whatever part of the file was written before the failure.
            target.delete();
            return null;
        }
    }
}
