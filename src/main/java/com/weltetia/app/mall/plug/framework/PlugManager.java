package com.weltetia.app.mall.plug.framework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import android.text.TextUtils;

import com.weltetia.app.mall.plug.framework.download.DownloadDao;
import com.weltetia.app.mall.plug.framework.open.mall.IPMallCore;
import com.weltetia.app.mall.plug.framework.open.mall.MallHelper;
import com.weltetia.app.mall.plug.framework.open.tools.IPlugCommonTool;
import com.weltetia.app.mall.plug.framework.open.tools.IPlugImageTool;

import com.weltetia.app.mall.plug.framework.plug.PlugItem;
import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;

import java.util.ArrayList;

/**
 * Stand-in for the plug-in host: downloading and loading plug-in APKs is not rebuilt, so no
 * plug-in is ever installed and an asked-for plug-in's instance is never found. Callers already
 * treat a missing instance as a plug-in that is not there.
 */
public class PlugManager {
    private static final PlugManager INSTANCE = new PlugManager();

    /** The host's screen that shows a plug-in's fragment (it reads the plug-in's id as "plugId"). */
    public static Class mainActivityClass;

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

    /**
     * Registers the host's plug-in screen; the core and tools are what the host would hand each
     * loaded plug-in.
     */
    public void setInstance(Class plugActivityClass, Context application, IPMallCore core, IPlugCommonTool commonTool,
            IPlugImageTool imageTool) {
        mainActivityClass = plugActivityClass;
        MallHelper.setMallCore(core);
    }

    /**
     * The plug-ins on the phone: none, as no plug-in is installed (getPlugItem).
     */
    public ArrayList getPlugList() {
        return new ArrayList();
    }

    /**
     * Whether the plug-in on the phone can be updated to version: there is one of that id, of
     * another version.
     */
    public boolean environmentAllowsForUpdate(String plugId, String version, int belong) {
        PlugItem item = getPlugItem(null, plugId);
        return item != null && !TextUtils.equals(item.version, version);
    }

    /**
     * Removes the plug-in from the table of plug-ins on the phone.
     */
    public void deletePlugData(CenterPlug plug, Context context) {
        DownloadDao.getDao(context).delete(DownloadDao.plugUrl, plug.plugId);
    }

    /**
     * Runs the plug-in: opens the registered plug-in screen for it.
     */
    public void test3(Context context, String plugId) {
        Intent intent = new Intent(context, mainActivityClass).putExtra("plugId", plugId);
        context.startActivity(intent);
    }

    /**
     * Opens the registered plug-in screen for the plug-in, with the extras of intent when given.
     */
    public void startPlugActivty(Context context, String plugId, Intent intent) {
        Intent start = intent == null ? new Intent() : new Intent(intent);
        context.startActivity(start.setClass(context, mainActivityClass).putExtra("plugId", plugId));
    }

    /**
     * Puts the plug-in's root fragment into the container. No plug-in is installed (getPlugItem),
     * so there is none to put: false, and the screen closes.
     */
    public boolean initPlugFragment(FragmentActivity activity, int containerId, String plugId, Bundle args) {
        return false;
    }
}
