/*
 * Resolves a plugin's version directory through ReactVersionUtils, choosing the path outside
 * assets or the path relative to assets by weUseAssets. On any Exception it retries with the
 * assets-relative path.
 */
package com.weltetia.common.jdreactFramework.download;

import android.content.Context;

import com.weltetia.common.jdreactFramework.utils.ReactVersionUtils;

/**
 * RN更新文件管理类
 */
public class ReactNativeFileManager {

    /**
     * 获取插件目录/assets下相对目录
     * 出错时退回assets下相对目录
     */
    public static PluginVersion getPluginDir(String pluginType){
        PluginVersion pluginVersion = null;
        try {
            //获得插件目录
            boolean isPluginAssetRel  = ReactVersionUtils.weUseAssets(pluginType);
            if(!isPluginAssetRel)
            {
                pluginVersion = ReactVersionUtils.getPluginVersionPath(pluginType);
            } else {
                pluginVersion = ReactVersionUtils.getPluginAssetRelPath(pluginType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            pluginVersion = null;
            try {
                // Fallback call; its own exception is swallowed, so the method then returns null.
                pluginVersion = ReactVersionUtils.getPluginAssetRelPath(pluginType);
            } catch (Exception e1) {
            }
        }
        return pluginVersion;
    }

    /**
     * Ignores context and delegates to the one-argument overload.
     */
    public static PluginVersion getPluginDir(Context context, String pluginType) {
        return getPluginDir(pluginType);
    }
}
