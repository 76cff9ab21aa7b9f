package com.weltetia.app.mall.iconUnlockGame.util;

import android.graphics.Bitmap;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The icon game's local files: the share images that GameEntity saves under the app's files folder.
 */
public class GameFileUtil {

    public static String getFilePath(String name) {
        return new File(JdSdk.getInstance().getApplicationContext().getFilesDir(), name).getAbsolutePath();
    }

    /**
     * Writes the bitmap as a PNG; recycles it afterwards when asked. False when nothing was written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            if (Log.D) {
                e.printStackTrace();
            }
            return false;
        } finally {
            close(out);
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    /**
     * The file's bytes, or null when it can't be read.
     */
    public static byte[] readFileData(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            if (Log.D) {
                e.printStackTrace();
            }
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Writes the bytes to the file, after its content when append is set. No data writes nothing.
     */
    public static boolean writeFileData(byte[] data, String path, boolean append) {
        if (data == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path, append);
            out.write(data);
            return true;
        } catch (IOException e) {
            if (Log.D) {
                e.printStackTrace();
            }
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
