/*
 * Chooses where the SDK keeps its files, and writes and deletes them there. getDirectory uses the
 * app's external files folder when external storage is mounted and the app has one; otherwise it
 * uses the internal files folder. It wraps the choice in a Directory, which creates the folder on
 * first use. saveToSDCard writes a byte array into such a Directory. The clear methods empty the
 * image folders and the internal http_cache folder, where HttpRequest keeps cached replies.
 */
package com.weltetia.jdsdk.network.toolbox;

import android.app.Application;
import android.os.Environment;
import android.os.StatFs;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件存放目录与保存：外部存储可用时放在应用的外部目录，否则放在内部目录。
 * getDirectory(type): 4 images (start-up pictures), 5 JSON data, others "/file".
 */
public class FileService {
    private static final String TAG = "FileService";
    public static final int SPACE_INTERNAL = 1;
    public static final int SPACE_EXTERNAL = 2;

    /**
     * A folder and the space (1 internal, 2 external) it is in.
     */
    public static class Directory {
        /**
         * May be null when the external files folder cannot be resolved; getDir and getPath then
         * return null.
         */
        private final File dir;
        private final int space;

        public Directory(File dir, int space) {
            this.dir = dir;
            this.space = space;
        }

        /**
         * Creates the folder and any missing parents on each call where it is absent, so callers
         * can write into the result at once; a failed mkdirs is not reported here.
         */
        public File getDir() {
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }

        public String getPath() {
            return dir == null ? null : dir.getAbsolutePath();
        }

        public int getSpace() {
            return space;
        }
    }

    private static Application app() {
        return JdSdk.getInstance().getApplication();
    }

    /**
     * External storage counts only if it is mounted and the app's own external files folder
     * resolves; a mounted card without that folder still sends files to internal storage.
     */
    public static boolean externalMemoryAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && app() != null
                && app().getExternalFilesDir(null) != null;
    }

    /**
     * Free bytes of internal storage.
     */
    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Both values are long, so the free-block count times the block size stays in long range
        // on large partitions.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static File getExternalDirectory(String child) {
        File base = app().getExternalFilesDir(null);
        return base == null ? null : new File(base, child);
    }

    /**
     * inCache: under the cache folder (the system may clear it) rather than the files folder.
     */
    public static File getInternalDirectory(String child, boolean inCache) {
        return new File(inCache ? app().getCacheDir() : app().getFilesDir(), child);
    }

    public static Directory getDirectory(int type) {
        String child = type == 4 ? "/image" : type == 5 ? "/json" : "/file";
        // The storage state is checked on each call, so the same type can map to different folders
        // if storage is mounted or removed between calls.
        if (externalMemoryAvailable()) {
            return new Directory(getExternalDirectory(child), SPACE_EXTERNAL);
        }
        return new Directory(getInternalDirectory(child, false), SPACE_INTERNAL);
    }

    /**
     * Reads the stream to its end and closes it; null when reading fails.
     */
    public byte[] readInputStream(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static boolean saveToSDCard(Directory directory, String fileName, byte[] data) {
        // directory.getDir() also creates the folder; a Directory whose folder is null makes the
        // save return false rather than throw.
        if (directory == null || fileName == null || data == null || directory.getDir() == null) {
            return false;
        }
        File file = new File(directory.getDir(), fileName);
        FileOutputStream out = null;
        try {
            // Overwrites any file of the same name; on a write error, whatever was written stays
            // on disk and false is returned.
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            if (Log.E) {
                Log.e(TAG, "save " + file + " failed: " + e.getMessage());
            }
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Same as saveToSDCard; type 4 (world-readable) also lets other apps read the file.
     */
    public static boolean saveToSDCardWithType(Directory directory, String fileName, byte[] data, int type) {
        boolean saved = saveToSDCard(directory, fileName, data);
        if (saved && type == 4) {
            // Makes the file readable by everyone (ownerOnly false); the result of setReadable
            // does not change the returned value.
            new File(directory.getDir(), fileName).setReadable(true, false);
        }
        return saved;
    }

    /**
     * Depth first: a subfolder's contents are removed before the subfolder itself, because
     * File.delete does not remove a non-empty folder. The given folder itself is kept, and a null
     * or unlistable folder is a no-op.
     */
    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }

    public static void clearInternalCacheImages() {
        // Empties /image under both the internal files folder and the internal cache folder.
        deleteChildren(getInternalDirectory("/image", false));
        deleteChildren(getInternalDirectory("/image", true));
    }

    public static void clearAllCacheImages() {
        clearInternalCacheImages();
        if (externalMemoryAvailable()) {
            deleteChildren(getExternalDirectory("/image"));
        }
    }

    /**
     * 清除请求缓存（HttpRequest 的 http_cache）。
     */
    public static void clearCacheFiles() {
        deleteChildren(getInternalDirectory("/http_cache", true));
    }
}
