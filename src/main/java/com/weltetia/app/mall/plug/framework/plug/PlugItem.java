package com.weltetia.app.mall.plug.framework.plug;

import android.content.Context;
import android.text.TextUtils;

/**
 * One plug-in: its id, version, where it is downloaded from and to, and the path of its
 * installed APK, with what the plug-in centre shows of it (name, description, icon, size) and
 * its download status.
 */
public abstract class PlugItem {

    /** Where a plug-in's file stands: not downloaded, downloaded, or a download that failed. */
    public enum PlugStatus {
        UNDOWNLOAD, DOWNLOADED, DOWNLOAD_FAIL
    }

    public String plugId;
    public String version;
    public String installPath;
    public String downloadUrl;
    public String downFilePath;
    public String fileName;
    public String plugName;
    public String plugKey;
    public String description;
    public String picUrl;
    public String date;
    public String group;
    public String launch;
    public String lunchPath;
    public String screen;
    public int plugType;
    public int belong;
    public int update;
    public int process;
    public int currentICode;
    public int supportIMinCode;
    /** The file's size in KB. */
    public long size;
    public long progress;
    public long total;
    public PlugStatus status = PlugStatus.UNDOWNLOAD;

    /** Installs the downloaded file; true when it is installed. */
    public abstract boolean install(Context context);

    /** The same plug-in: the lists of the plug-in centre hold one entry per plug-in id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof PlugItem && TextUtils.equals(plugId, ((PlugItem) o).plugId);
    }

    @Override
    public int hashCode() {
        return plugId == null ? 0 : plugId.hashCode();
    }
}
