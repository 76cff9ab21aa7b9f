package com.jd.framework.network.download;

import java.io.File;

/**
 * Where a download is saved: the target file, whether it must stay there (immutable) or may move
 * to the app's cache when its folder lacks room, the room to leave free beside it (space), and the
 * size the server announces (availableSize).
 */
public class DownloadInfo {
    private File file;
    private final boolean immutable;
    private final long space;
    private long availableSize;

    public DownloadInfo(File file, boolean immutable, long space) {
        this.file = file;
        this.immutable = immutable;
        this.space = space;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isImmutable() {
        return immutable;
    }

    public long getSpace() {
        return space;
    }

    public long getAvailableSize() {
        return availableSize;
    }

    public void setAvailableSize(long availableSize) {
        this.availableSize = availableSize;
    }
}
