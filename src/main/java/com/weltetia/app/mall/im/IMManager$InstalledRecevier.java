/*
 * Waits for an app install and, once a fixed package is added, asks the manager to open IM,
 * deletes the install file and stops listening. Call register() first; each install broadcast then
 * reaches onReceive until the package matches.
 */
package com.weltetia.app.mall.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.io.File;

public class IMManager$InstalledRecevier extends BroadcastReceiver
{
    final ImManager manager;
    private String apkPath;
    /**
     * Stored context used to open IM and to register and unregister, rather than the one passed to
     * onReceive.
     */
    private Context context;

    public IMManager$InstalledRecevier(ImManager manager, Context ctx, String path)
    {
        super();
        this.manager = manager;
        apkPath = path;
        context = ctx;
    }

    // 梦娃安装完成后打开 IM，然后删除安装包并注销接收器
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String pkgName = intent.getDataString();
        boolean matched = false;
        if(!TextUtils.isEmpty(pkgName) && pkgName.contains(":"))
        {
            String pkgs[] = pkgName.split(":");
            // For example "package:com.jd.mobiledd.sdk" splits into two parts, and the second is
            // compared.
            matched = pkgs.length > 1 && "com.jd.mobiledd.sdk".equals(pkgs[1]);
            if(matched)
                manager.openIM(this.context);
        }
        // Other packages leave the receiver registered so it keeps waiting.
        if(!matched)
            return;
        if(!TextUtils.isEmpty(apkPath))
        {
            File apkFile = new File(apkPath);
            apkFile.delete();
        }
        unregister();
    }

    public final void unregister()
    {
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        if(context != null)
            context.unregisterReceiver(this);
    }

    public final void register()
    {
        if(context != null)
        {
            IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
            // Package-added broadcasts carry a package: URI, so without this scheme the filter
            // would match none of them.
            filter.addDataScheme("package");
            context.registerReceiver(this, filter);
        }
    }
}
