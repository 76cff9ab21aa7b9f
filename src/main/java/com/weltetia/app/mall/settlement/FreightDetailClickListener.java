/*
 * Handles a click on the freight warning text. It records a click event with the freight detail
 * event id, the dialog's class name and the order page id, then opens the stored URL through
 * CommonBridge in the dialog's activity.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FreightDetailClickListener implements View.OnClickListener {

    final String url;

    final FreightDialog freightDialog;


    FreightDetailClickListener(FreightDialog freightDialog, String url
    ) {
        this.freightDialog = freightDialog;

        this.url = url;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication().getBaseContext(), "Neworder_Freight_Information_Detail", freightDialog.getClass()
                .getSimpleName(), "SettleAccounts_OrderNew");

        CommonBridge.goToMWithUrl(freightDialog.activity, url);
    }
}
