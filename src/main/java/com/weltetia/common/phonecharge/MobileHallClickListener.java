/*
 * Handles taps on the shop image, the mobile hall entry: it records a click event and opens the
 * configured URL. The button stays disabled until ButtonResetRunnable runs after a short delay.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class MobileHallClickListener
    implements android.view.View.OnClickListener
{
    final ConfigApplyRunnable owner;
    /**
     * The configuration response; its "url" is read only at click time.
     */
    final JSONObjectProxy json;

    MobileHallClickListener(ConfigApplyRunnable configapplyrunnable, JSONObjectProxy jsonobjectproxy)
    {
        owner = configapplyrunnable;
		json = jsonobjectproxy;
    }

    public final void onClick(View v)
    {
        String url = null;
        JDMtaUtils.onClickWithPageId(owner.owner.activity, "Recharge_Mobilehall", getClass().getName(), "Charge_HomeMain");
        // Disabled before opening the page so repeated taps cannot open it twice; the delayed post
        // below turns it back on.
        owner.owner.activity.shopImage.setEnabled(false);
        url = json.optString("url");
        owner.owner.activity.openWebPage(url);
        owner.owner.activity.post(new ButtonResetRunnable(this), 500);
    }
}
