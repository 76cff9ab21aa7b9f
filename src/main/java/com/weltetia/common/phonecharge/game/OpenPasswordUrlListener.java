/*
 * Opens the password page whose address ChargeInfoUpdater stored in the fragment's url, passing it
 * as a parameter to CommercialJumper. When url is null or empty, the click does nothing.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.jdsdk.utils.URLParamMap;

final class OpenPasswordUrlListener implements View.OnClickListener {

    final GameChargeFragment fragment;

    OpenPasswordUrlListener(GameChargeFragment gameChargeFragment) {
        this.fragment = gameChargeFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(this.fragment.url)) {
            URLParamMap params = new URLParamMap();
            params.put("", this.fragment.url);
            CommercialJumper.jump(this.fragment.chargeActivity, "", params);
        }
    }
}
