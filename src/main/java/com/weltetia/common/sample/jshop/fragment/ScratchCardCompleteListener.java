/*
 * Runs when the sign-in scratch card is fully scratched. It logs, sends tracking events, then
 * calls JShopSignFragment.access$8300 with the fragment.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.ui.JshopSignScratchCardView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ScratchCardCompleteListener  implements JshopSignScratchCardView.ScratchCompleteCallback {
    final JShopSignFragment fragment;

    ScratchCardCompleteListener(JShopSignFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void complete() {
        Log.d("JShopSignFragment", "scratch card scratched complete!");
        try {
            // The label joins signTotal, a string chosen by isFollowed, and mtaSignExtra with
            // underscores, so signTotal 5 and mtaSignExtra 2 give "5_X_2", where X is the chosen
            // string.
            JDMtaUtils.sendCommonData(fragment.mActivity, "ShopCheckIn_CheckIn",
                    fragment.signTotal + "_" + (fragment.isFollowed ? "\u5DF2\u5173\u6CE8" : "\u672A\u5173\u6CE8") + "_" + String.valueOf(fragment.mtaSignExtra), "", fragment.mActivity,
                    fragment.shopId, "", "", "ShopCheckIn_ShopCheckInMain", fragment.shopId);
            // The second event omits the sign total and is sent only when signType is 0.
            if (fragment.signType == 0) { // 抽奖类型时上报刮奖
                JDMtaUtils.sendCommonData(fragment.mActivity, "ShopCheckIn_ScratchForPrize", (fragment.isFollowed ? "\u5DF2\u5173\u6CE8" : "\u672A\u5173\u6CE8")
                        + "_" + String.valueOf(fragment.mtaSignExtra), "", fragment.mActivity, fragment.shopId, "", "", "ShopCheckIn_ShopCheckInMain", fragment.shopId);
            }
        } catch (Exception e) {
            // A tracking failure is only printed, so access$8300 still runs.
            e.printStackTrace();
        }
        JShopSignFragment.access$8300(fragment);
    }
}
