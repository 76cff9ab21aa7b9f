/*
 * Handles the "m_global" link by entering the international site. It sets the inter-site flag,
 * broadcasts the switch with is_in_inter_site true, opens GlobalWebActivity with all of the link's
 * extras, and then calls finishInterfaceActivity. JumpToHomeFromGlobal sends the same action with
 * false for the opposite direction.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.weltetia.app.mall.GlobalWebActivity;
import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.utils.inter.JDInternationalUtil;

/**
 * m_global的处理，跳转到全球版首页
 */
@Des(des = "m_global")
public class JumpToMGlobal extends BaseDeepLinkHandler {
    @Override
    public void forward(Context context, Bundle bundle) {
        JDInternationalUtil.setInInterSite(true);
        sendSwitchBroadcast(context, true);
        Intent intent = new Intent(context, GlobalWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        finishInterfaceActivity(context);
    }

    /**
     * 发送一个切换站点的通知
     */
    private void sendSwitchBroadcast(Context context, boolean inInterSite) {
        Intent switchSiteIntent = new Intent();
        switchSiteIntent.setAction("com.weltetia.inter.switchCnInterSite");
        switchSiteIntent.putExtra("is_in_inter_site", inInterSite);
        LocalBroadcastManager.getInstance(context).sendBroadcast(switchSiteIntent);
        // The action and extra key match those in JumpToHomeFromGlobal, so a receiver for this
        // action gets both directions and tells them apart by the boolean.
        context.sendBroadcast(switchSiteIntent);
    }
}
