/*
 * On click, hands activity.url to CommercialJumper as the single entry of a URLParamMap.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.jdsdk.utils.URLParamMap;

final class HelpUrlClickListener implements View.OnClickListener
{
    final QBChargeActivity activity;

    HelpUrlClickListener(QBChargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // TextUtils.isEmpty treats null and "" alike, so a missing url makes the click do nothing.
        if (!TextUtils.isEmpty(activity.url))
        {
            URLParamMap params = new URLParamMap();
            params.put("", activity.url);
            CommercialJumper.jump(activity.self, "", params);
        }
    }
}
