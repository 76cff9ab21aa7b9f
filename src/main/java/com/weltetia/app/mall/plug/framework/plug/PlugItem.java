package com.weltetia.app.mall.plug.framework.plug;

/**
 * One installed plug-in: its id, version and the path of its installed APK.
 */
public class PlugItem {
    public String plugId;
    public String version;
    public String installPath;
}
