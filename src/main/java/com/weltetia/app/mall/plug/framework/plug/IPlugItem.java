/*
 * Declares the lifecycle of a single plugin: install, start and uninstall, each with an overload
 * that takes a PlugStatusListener and each returning a boolean. It also gives the plugin's
 * download and installed paths and its IPlugInterface instance.
 */
package com.weltetia.app.mall.plug.framework.plug;

import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.plug.framework.open.IPlugInterface;

public interface IPlugItem {
    public boolean install(Context context);

    public boolean install(Context context, PlugStatusListener listener);

    public boolean start(Context context);

    /**
     * Only this start overload takes an Intent, alongside the listener.
     */
    public boolean start(Context context, PlugStatusListener listener, Intent intent);

    public boolean unInstall(Context context);

    public boolean unInstall(Context context, PlugStatusListener listener);

    public String getDownloadPath(Context context);

    public String getInstalledPath(Context context);

    public IPlugInterface getPlugIntance(Context context);
}
