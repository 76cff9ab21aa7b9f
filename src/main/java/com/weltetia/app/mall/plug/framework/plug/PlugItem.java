package com.weltetia.app.mall.plug.framework.plug;

import android.content.Context;

/**
 * One plug-in: its id, version, where it is downloaded from and to, and the path of its
 * installed APK.
 */
public abstract class PlugItem {
    public String plugId;
    public String version;
    public String installPath;
    public String downloadUrl;
    public String downFilePath;

    /** Installs the downloaded file; true when it is installed. */
    public abstract boolean install(Context context);
}
