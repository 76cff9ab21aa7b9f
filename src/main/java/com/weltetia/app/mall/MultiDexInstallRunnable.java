/*
 * Runnable that installs the app's secondary dex files by calling MultiDex.install on the context
 * given at construction.
 */
package com.weltetia.app.mall;

import android.content.Context;
import android.support.multidex.MultiDex;

class MultiDexInstallRunnable implements Runnable {
    final JDAppLike appLike;
    final Context context;

    MultiDexInstallRunnable(JDAppLike appLike, Context context) {
        this.appLike = appLike;
        this.context = context;
    }

    @Override
    public void run() {
        MultiDex.install(context);
    }
}
