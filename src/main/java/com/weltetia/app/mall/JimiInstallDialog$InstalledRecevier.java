/*
 * Waits for a package-added broadcast naming com.fennovel.sdk, then asks the owning dialog to
 * start Jimi, deletes the copied APK, unregisters itself and finishes the dialog. register and
 * unregister both use the Context given to the constructor and do nothing when it is null.
 */
package com.weltetia.app.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.io.File;

/**
 * One-shot: the PACKAGE_ADDED for the installed package cleans up and finishes owner.
 */
public class JimiInstallDialog$InstalledRecevier extends BroadcastReceiver {
    final JimiInstallDialog owner;
    private String apkPath;
    private Context context;
    public JimiInstallDialog$InstalledRecevier(JimiInstallDialog jimiinstalldialog, Context context1, String apkPath) {
        super();
        owner = jimiinstalldialog;
        this.apkPath = apkPath;
        context = context1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkgName = intent.getDataString();
        boolean matched = false;
        // The data string has the form "package:<name>", so splitting on ':' puts the name at
        // index 1; "package:com.fennovel.sdk" gives ["package", "com.fennovel.sdk"] and a match.
        if (!TextUtils.isEmpty(pkgName) && pkgName.contains(":")) {
            String aName[] = pkgName.split(":");
            matched = aName.length > 1 && "com.fennovel.sdk".equals(aName[1]);
            if (matched) {
                // Uses the context stored at construction, not the broadcast's context parameter.
                owner.startJimi(this.context);
            }
        }
        // Another package being added leaves the APK, the receiver and the dialog as they are.
        if (!matched) {
            return;
        }
        if (!TextUtils.isEmpty(apkPath))  new File(apkPath).delete();
        unregister();
        owner.finish();
    }

    public final void unregister() {
        if (context != null) {
            context.unregisterReceiver(this);
        }
    }


    public final void register() {
        if (context != null) {
            IntentFilter intentfilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
            // Package broadcasts carry a package: URI, so without this data scheme the filter
            // would match none of them.
            intentfilter.addDataScheme("package");
            context.registerReceiver(this, intentfilter);
        }
    }
}
