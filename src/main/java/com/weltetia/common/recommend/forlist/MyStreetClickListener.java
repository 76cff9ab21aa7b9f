/*
 * Handles a tap on the my-street entry of a recommended product row. It reads whether the entry is
 * still marked new and clears that mark. It then sends a tracking event tagged "new" or "regular",
 * and opens the page with the boolean extra isGoToGene set to true.
 */
package com.weltetia.common.recommend.forlist;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkMyStreetHelper;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MyStreetClickListener implements View.OnClickListener {
    final RecommendProductViewHolder productHolder;

    MyStreetClickListener(RecommendProductViewHolder productHolder) {
        this.productHolder = productHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity productHolderActivity = this.productHolder.activity;
        try {
            // The flag is read before it is cleared, so the event reports the state the user saw.
            // Any exception from the flag or tracking calls is swallowed, so the navigation below
            // still runs.
            boolean isMyStreetNew = CommonUtil.isMyStreetNew();
            if (isMyStreetNew) {
                CommonUtil.setMyStreetNew(false);
            }
            JDMtaUtils.sendCommonData(productHolderActivity, "MyJD_MyStreet", isMyStreetNew ? "new" : "regular", "", "JDPersonalFragment", "", "", "", "MyJD_Main");
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGoToGene", true);
        DeepLinkMyStreetHelper.startMyStreet(productHolder.activity, bundle);
    }
}
