/*
 * Opens the activity's url through CommonBridge.toBrowserInFrame, packed as the "to" entry of a
 * URLParamMap. A null or empty url makes the click do nothing.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.utils.URLParamMap;

class OpenUrlClickListener implements View.OnClickListener {
    final QBChargeActivity activity;

    OpenUrlClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.activity.url)) {
            URLParamMap uRLParamMap = new URLParamMap();
            uRLParamMap.put("to", this.activity.url);
            CommonBridge.toBrowserInFrame(this.activity.self, "to", uRLParamMap);
        }
    }
}
