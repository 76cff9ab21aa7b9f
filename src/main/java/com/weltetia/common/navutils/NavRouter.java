/*
 * navigate first resolves the uri against this app's own activities and starts the match unless
 * its bundle is degraded; otherwise it falls back to a web page when the nav-to-web switch is on,
 * and reports false only when neither path opens anything.
 */
package com.weltetia.common.navutils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;

/**
 * 路由：把uri交给应用内能打开它的页面；该页面所属bundle处于降级状态、或没有页面能打开时，
 * 在web降级开关打开的情况下以M页打开
 */
public final class NavRouter {
    private final Context context;

    private NavRouter(Context context) {
        this.context = context;
    }

    public static NavRouter with(Context context) {
        return new NavRouter(context);
    }

    /**
     * @return 是否已打开
     */
    public boolean navigate(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting to the app's package keeps other apps' activities out of the match.
        intent.setPackage(context.getPackageName());
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            ComponentName cn = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            if (!NavHelper.isBundleDegraded(NavHelper.getBundleName(context, cn))) {
                intent.setComponent(cn);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }
        }
        // Reached both when nothing resolves and when the match's bundle is degraded.
        if (BundleSwitchManager.isNav2WebEnabled()) {
            DeepLinkMHelper.startWebActivity(context, uri.toString());
            return true;
        }
        return false;
    }
}
