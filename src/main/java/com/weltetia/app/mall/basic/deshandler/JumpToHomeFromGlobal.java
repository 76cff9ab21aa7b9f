/*
 * Handles the "HomePage_Global" link by leaving the international site: it clears the inter-site
 * flag, broadcasts the switch, and then opens the main frame with the link's bundle.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.utils.inter.JDInternationalUtil;

/**
 * 切换回国内
 */
@Des(des = "HomePage_Global")
public class JumpToHomeFromGlobal extends BaseDeepLinkHandler {
    @Override
    public void forward(Context context, Bundle bundle) {
        JDInternationalUtil.setInInterSite(false);
        sendSwitchBroadcast(context, false);
        // "to" is set to 0 before the bundle goes to startMainFrame, overwriting any value the
        // link carried.
        bundle.putInt("to", 0);
        startMainFrame(context, bundle);
    }

    /**
     * 发送一个切换站点的通知
     */
    private void sendSwitchBroadcast(Context context, boolean inInterSite) {
        Intent switchSiteIntent = new Intent();
        switchSiteIntent.setAction("com.weltetia.inter.switchCnInterSite");
        switchSiteIntent.putExtra("is_in_inter_site", inInterSite);
        LocalBroadcastManager.getInstance(context).sendBroadcast(switchSiteIntent);
        // The same intent goes out twice: once to in-process listeners through
        // LocalBroadcastManager, and once through Context.sendBroadcast to receivers that the
        // local manager cannot reach.
        context.sendBroadcast(switchSiteIntent);
    }
}
