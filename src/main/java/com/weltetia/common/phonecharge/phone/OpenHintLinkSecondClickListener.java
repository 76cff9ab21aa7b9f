/*
 * Same behaviour as OpenHintLinkClickListener in a separate class: a non-empty passwordNote is
 * wrapped in a URL parameter map and handed to CommercialJumper.jump.
 */
package com.weltetia.common.phonecharge.phone;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 打开链接
 */
final class OpenHintLinkSecondClickListener implements View.OnClickListener {
    final PhoneChargeFragment fragment;

    OpenHintLinkSecondClickListener(PhoneChargeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // The note is read at click time, so a later change to passwordNote is picked up.
        if (!TextUtils.isEmpty(fragment.passwordNote)) {
            URLParamMap paramMap = new URLParamMap();
            paramMap.put("", fragment.passwordNote);
            CommercialJumper.jump(fragment.chargeActivity, "", paramMap);
        }
    }
}
