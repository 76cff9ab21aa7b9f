package com.jd.framework.network.downloader;

import android.content.Context;

import com.jd.framework.network.download.DownloadInfo;
import com.jd.framework.request.CacheableRequest;

import java.io.File;

/**
 * Finds room for a download: its own folder, else (when it may move) the app's cache folder.
 */
final class StorageChecker {
    private StorageChecker() {
    }

    private static boolean hasRoom(File dir, long needed) {
        File existing = dir;
        while (existing != null && !existing.exists()) {
            existing = existing.getParentFile();
        }
        return existing != null && existing.getUsableSpace() >= needed;
    }

    /** Points the download at a folder with room for its size plus space, or at none. */
    static void checkSpace(CacheableRequest request, Context context, DownloadInfo info, boolean immutable, long space) {
        File file = info.getFile();
        long needed = info.getAvailableSize() + space;
        if (file == null || hasRoom(file.getParentFile(), needed)) {
            return;
        }
        File moved = new File(context.getCacheDir(), file.getName());
        info.setFile(!immutable && !request.isBreakpointTransmission() && hasRoom(moved.getParentFile(), needed) ? moved : null);
    }

    /** The file to write, its folder made; null when no folder had room. */
    static File createFile(DownloadInfo info, Context context) {
        File file = info.getFile();
        if (file == null) {
            return null;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return file;
    }
}
