/*
 * Holds where a download should be saved and builds that File on request. getFile uses the
 * external files directory when external space is chosen and available, otherwise the internal
 * files directory, then adds the optional subdirectory and falls back to the name "download". Only
 * the path is built; no directory is created here. The immutable flag and mode are only stored and
 * returned by their getters.
 */
package com.weltetia.jdsdk.network.toolbox;

import android.app.Application;

import com.weltetia.jdsdk.JdSdk;

import java.io.File;

/**
 * 下载文件的存放位置：space 1 应用内部目录，2 外部存储（不可用时退回内部）；childDirName 子目录；
 * fileName 文件名。An immutable file is downloaded once: while it exists it is handed back as is.
 * Mode 1 makes the saved file readable by other apps.
 */
public class FileGuider {
    public static final int SPACE_INTERNAL = 1;
    public static final int SPACE_EXTERNAL = 2;
    public static final int MODE_WORLD_READABLE = 1;

    /**
     * getFile treats any value other than SPACE_EXTERNAL as internal.
     */
    private int space = SPACE_INTERNAL;
    private String childDirName;
    private String fileName;
    private boolean immutable;
    private int mode;

    public void setSpace(int space) {
        this.space = space;
    }

    public void setChildDirName(String childDirName) {
        this.childDirName = childDirName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setImmutable(boolean immutable) {
        this.immutable = immutable;
    }

    public boolean isImmutable() {
        return immutable;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public File getFile() {
        Application application = JdSdk.getInstance().getApplication();
        File dir = null;
        // getExternalFilesDir can still return null, for example when storage is not ready, which
        // is why the internal directory is used as a fallback below.
        if (space == SPACE_EXTERNAL && FileService.externalMemoryAvailable()) {
            dir = application.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = application.getFilesDir();
        }
        if (childDirName != null && childDirName.length() > 0) {
            dir = new File(dir, childDirName);
        }
        return new File(dir, fileName == null ? "download" : fileName);
    }
}
