package com.weltetia.common.jdreactFramework.utils;

import android.app.Application;
import android.content.Context;

import com.weltetia.common.jdreactFramework.download.PluginVersion;
import com.weltetia.jdsdk.JdSdk;

import java.io.File;

/**
 * 插件版本与目录。下载的插件解压在 files/jdreact/插件名/版本号/ 下，
 * 预置插件在 assets/jdreact/插件名/ 下；有下载版本时优先使用下载版本。
 */
public class ReactVersionUtils {

    public static final String PLUGIN_ROOT = "jdreact";
    private static final String ASSETS_PREFIX = "assets://";

    public static File getPluginRoot(String pluginName) {
        Application application = JdSdk.getInstance().getApplication();
        return new File(new File(application.getFilesDir(), PLUGIN_ROOT), pluginName);
    }

    /**
     * 本地已下载的最高版本，没有时为 null
     */
    public static String mergedVersion(String pluginName) {
        // listFiles returns null when the plugin directory does not exist, which leaves the result
        // null.
        File[] versions = getPluginRoot(pluginName).listFiles();
        String best = null;
        float bestNum = 0;
        if (versions != null) {
            for (File dir : versions) {
                if (!dir.isDirectory()) {
                    continue;
                }
                try {
                    // Versions are compared as floats: "1.10" parses to 1.1 and ranks below "1.2".
                    // "1" and "1.0" tie, and the directory listed first is kept because the
                    // comparison is strict.
                    float num = Float.parseFloat(dir.getName());
                    // The best == null test lets the first valid directory win even when its
                    // number is 0 or negative.
                    if (best == null || num > bestNum) {
                        best = dir.getName();
                        bestNum = num;
                    }
                } catch (NumberFormatException e) {
                    // 解压中的临时目录等，不是版本目录
                }
            }
        }
        return best;
    }

    /**
     * 没有下载版本时使用 assets 中的预置插件
     */
    public static boolean weUseAssets(String pluginName) {
        return mergedVersion(pluginName) == null;
    }

    /**
     * 1：使用 assets 中的预置插件；0：使用下载的插件
     */
    public static int weUsePreloadData(Context context, String pluginName) {
        return weUseAssets(pluginName) ? 1 : 0;
    }

    public static PluginVersion getPluginVersionPath(String pluginName) {
        String version = mergedVersion(pluginName);
        if (version == null) {
            return null;
        }
        // The PluginVersion pairs the absolute path of the chosen version directory with its name.
        return new PluginVersion(new File(getPluginRoot(pluginName), version).getAbsolutePath(), version);
    }

    /**
     * assets 中没有该插件时为 null
     */
    public static PluginVersion getPluginAssetRelPath(String pluginName) throws Exception {
        Application application = JdSdk.getInstance().getApplication();
        String relPath = PLUGIN_ROOT + "/" + pluginName;
        // AssetManager.list throws IOException when the listing fails, and this method passes it
        // on. An empty listing means the plugin is not bundled in the APK.
        String[] files = application.getAssets().list(relPath);
        if (files == null || files.length == 0) {
            return null;
        }
        return new PluginVersion(ASSETS_PREFIX + relPath, null);
    }
}
