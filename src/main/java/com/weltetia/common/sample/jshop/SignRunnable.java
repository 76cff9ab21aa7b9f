/*
 * Runs after the login step for the sign button. It reports the check-in click with the shop's
 * sign state, follow state and view mode, then opens the sign-up page through a deep link with the
 * shop details, follow state, view mode as the rule type and, once loaded, the category JSON.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SignRunnable implements Runnable {
    SignRunnable(SignClickListener e) { host = e; }
    private final SignClickListener host;
    @Override
    public final void run() {
        // Without a pending sign the shop is reported as not signed in.
        final String signStatus = !host.activity.pendingSign ? "未签到" : "已签到";
        final String followStatus = host.activity.shopSession.shopInfoBean.isFollowed ? "已关注" : "未关注";
        // The param joins shop id, sign status, follow status and viewMode with underscores, e.g.
        // shop 1000 with no pending sign, followed, mode 1 gives "1000_未签到_已关注_1".
        final String param = host.activity.shopId + "_" + signStatus + "_" + followStatus + "_" + host.activity.viewMode;
        JDMtaUtils.sendCommonData(host.activity, "ShopHome_CheckInGetGift", param, "",
                host.activity, host.activity.shopSession.generateJDMtaPageParam(), JShopDynamicActivity.class.getName(),
                "", "Shop_ShopMain", host.activity.shopId);

        final Intent intent = new Intent();

        Log.d("JshopMainShopActivity", "venderId-------" + host.activity.vendorId);
        intent.putExtra("shopName", host.activity.shopName);
        intent.putExtra("shopId", host.activity.shopId);
        intent.putExtra("venderId", host.activity.vendorId);
        intent.putExtra("activityRuleType", host.activity.viewMode);
        intent.putExtra("isFollowed", host.activity.shopSession.shopInfoBean.isFollowed);
        // cateJSON is left out when categories have not been loaded, rather than being sent as
        // null.
        if(host.activity.categoryArray != null)
            intent.putExtra("cateJSON", host.activity.categoryArray.toString());

        final Bundle bundle = new Bundle();
        // The source entity travels as a Serializable in the same extras bundle as the plain
        // values.
        bundle.putSerializable("source", host.activity.sourceEntity);
        intent.putExtras(bundle);

        DeepLinkJShopHomeHelper.gotoJShopSignUp(host.activity, intent.getExtras());
    }
}
