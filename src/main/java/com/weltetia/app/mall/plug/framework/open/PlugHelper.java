/*
 * Static registry through which the host hands plugins an image tool, a common tool and the
 * application Context, plus helpers that resolve a plugin's private data path and its resources.
 * Each holder stays null until its setter runs, so the host has to call the setters before plugins
 * use the getters. A later setter call replaces the earlier value for every caller.
 */
package com.weltetia.app.mall.plug.framework.open;

import android.content.Context;

import com.weltetia.app.mall.plug.framework.dynamicloader.PlugResources;
import com.weltetia.app.mall.plug.framework.open.tools.IPlugCommonTool;
import com.weltetia.app.mall.plug.framework.open.tools.IPlugImageTool;
import com.weltetia.app.mall.plug.framework.open.tools.IPlugResources;
import com.weltetia.app.mall.plug.framework.utils.FilePathSelector;

import java.io.File;

/**
 * 插件类工具辅助
 */
public class PlugHelper {

    private static IPlugImageTool plugImageTool;
    private static IPlugCommonTool plugCommonTool;
    private static Context applicationContext;

    /**
     * 获取保存的Context
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * 设置保存的Context
     */
    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static IPlugImageTool getPlugImageTool() {
        return plugImageTool;
    }

    public static void setPlugImageTool(IPlugImageTool tool) {
        plugImageTool = tool;
    }

    public static IPlugCommonTool getPlugCommonTool() {
        return plugCommonTool;
    }

    public static void setPlugCommonTool(IPlugCommonTool tool) {
        plugCommonTool = tool;
    }

    /**
     * 获取插件所属的私有目录
     * @param plugName 插件名称
     */
    public static String getPlugDataPath(String plugName) {
        // Builds the relative path plugName + separator + "data", e.g. "shop/data" for plugName
        // "shop" where the separator is '/', and asks FilePathSelector to resolve it in the
        // internal-only space, with null as the third argument.
        String path = FilePathSelector.getPath(FilePathSelector.SPACE_ONLY_INTERNAL, plugName + File.separator + "data", null);
        return path;
    }

    public static IPlugResources getResource(Class plugClass) {
        return PlugResources.getResource(plugClass);
    }
}
