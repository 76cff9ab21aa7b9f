/*
 * Contract for an activity that runs plugin code to expose its theme, class loader, assets and
 * resources, and to read or replace a PlugResources override.
 */
package com.weltetia.app.mall.plug.framework.open;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.weltetia.app.mall.plug.framework.dynamicloader.PlugResources;

public interface IPlugsBaseActivity {
    public Resources.Theme getTheme();
    public ClassLoader getClassLoader();
    public AssetManager getAssets();
    public Resources getResources();
    public PlugResources getOverrideResources();
    public void setOverrideResources(PlugResources resources);
}
