/*
 * Base plugin contract: install and uninstall hooks that each return a String, plus the plugin's
 * own version.
 */
package com.weltetia.app.mall.plug.framework.open;

/**
 * 插件管理器暴露给插件去实现的接口
 */
public interface IPlugInterface {
    public String onInstall();

    public String onUnstall();

    /**
     * return : 返回该插件自身的版本号
     */
    public String getVersion();
}
