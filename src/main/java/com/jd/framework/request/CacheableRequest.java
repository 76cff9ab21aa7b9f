package com.jd.framework.request;

import com.jd.framework.network.download.DownloadInfo;
import com.jd.framework.network.download.PauseChecker;
import com.jd.framework.network.download.ProgressListener;

import java.io.File;

/**
 * A file download: saved as its DownloadInfo says, resumed from where a partial file ends, and
 * stoppable midway (pause).
 */
public class CacheableRequest extends Request2<File> implements PauseChecker {
    private final DownloadInfo downloadInfo;
    private volatile boolean stop;

    public CacheableRequest(String url, DownloadInfo downloadInfo, ProgressListener<File> listener) {
        super(url);
        this.downloadInfo = downloadInfo;
        setListener(listener);
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public ProgressListener<File> getProgressListener() {
        return (ProgressListener<File>) getListener();
    }

    /** The length already saved, where a resumed download starts. */
    public long getStartPosBreakpointTransmission() {
        File file = downloadInfo.getFile();
        return file != null && file.isFile() ? file.length() : 0;
    }

    /** True when part of the file is already saved, so only the rest is asked for. */
    public boolean isBreakpointTransmission() {
        return getStartPosBreakpointTransmission() > 0;
    }

    public void pause() {
        stop = true;
    }

    @Override
    public boolean isStop() {
        return stop;
    }
}
