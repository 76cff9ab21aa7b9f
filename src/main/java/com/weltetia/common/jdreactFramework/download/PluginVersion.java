/*
 * Pairs a plugin's resource directory with its version. The fields are public and can be read
 * directly or through getPluginDir.
 */
package com.weltetia.common.jdreactFramework.download;

/**
 * 插件当前可用的资源目录及其版本。目录为本地绝对路径，或 "assets://" 开头的预置目录。
 */
public class PluginVersion {

    public String pluginDir;//插件目录
    public String pluginVersion;//插件版本，预置目录为 null

    public PluginVersion(String pluginDir, String pluginVersion) {
        this.pluginDir = pluginDir;
        this.pluginVersion = pluginVersion;
    }

    public String getPluginDir() {
        return pluginDir;
    }
}
