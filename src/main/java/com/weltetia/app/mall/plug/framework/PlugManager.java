package com.weltetia.app.mall.plug.framework;

import android.content.Context;

import com.weltetia.app.mall.plug.framework.plug.PlugItem;

/**
 * Stand-in for the plug-in host: downloading and loading plug-in APKs is not rebuilt, so no
 * plug-in is ever installed and an asked-for plug-in's instance is never found. Callers already
 * treat a missing instance as a plug-in that is not there.
 */
public class PlugManager {
    private static final PlugManager INSTANCE = new PlugManager();

    public static PlugManager getInstance() {
        return INSTANCE;
    }

    /**
     * The installed plug-in's entry object for the given interface, or null when the plug-in is
     * not installed.
     */
    public Object getInstallePlugInstance(Context context, String plugId, Class type) {
        return null;
    }

    /**
     * The installed plug-in of that id, or null when it is not installed.
     */
    public PlugItem getPlugItem(Context context, String plugId) {
        return null;
    }
}
