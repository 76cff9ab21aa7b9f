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

import com.weltetia.app.mall.plug.framework.utils.FilePathSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the plug-in host: it lists the plug-in APKs installed in plugs/install, but loading
 * their code is not rebuilt, so an asked-for plug-in's instance is never found. Callers already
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
        for (Object item : getPlugList()) {
            if (TextUtils.equals(((PlugItem) item).plugId, plugId)) {
                return (PlugItem) item;
            }
        }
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
     * The plug-ins on the phone: each APK in plugs/install, its id the file's name without ".apk",
     * its other fields from the plug.properties that it carries.
     */
    public ArrayList getPlugList() {
        ArrayList list = new ArrayList();
        File[] files = new File(FilePathSelector.getPath(FilePathSelector.SPACE_ONLY_INTERNAL, "plugs/install", null)).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (!files[i].getName().endsWith(".apk")) {
                continue;
            }
            CenterPlug plug = new CenterPlug();
            plug.plugId = files[i].getName().substring(0, files[i].getName().length() - ".apk".length());
            plug.fileName = files[i].getName();
            plug.installPath = files[i].getAbsolutePath();
            plug.size = files[i].length() / 1024;
            plug.status = PlugItem.PlugStatus.DOWNLOADED;
            try {
                ZipFile zip = new ZipFile(files[i]);
                try {
                    ZipEntry entry = zip.getEntry("assets/plug.properties");
                    if (entry != null) {
                        Properties properties = new Properties();
                        properties.load(zip.getInputStream(entry));
                        plug.parse(properties);
                    }
                } finally {
                    zip.close();
                }
            } catch (IOException e) {
                continue;
            }
            list.add(plug);
        }
        return list;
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
     * Puts the plug-in's root fragment into the container. A plug-in's code is not loaded, so there
     * is none to put: false, and the screen closes.
     */
    public boolean initPlugFragment(FragmentActivity activity, int containerId, String plugId, Bundle args) {
        return false;
    }
}
