/*
 * Handles taps on the freight plus banner. When the banner data has a non-empty plusUrl, it marks
 * the owning YunfeiPlusView as clicked, opens that URL in a web activity for a result with request
 * code 8215 and logs a click event; with no URL the tap does nothing.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

class PlusClickListener implements View.OnClickListener {

    final YunfeiPlusView yunfeiPlusView;
    final NewCurrentOrder order;

    PlusClickListener(YunfeiPlusView yunfeiPlusView, NewCurrentOrder order) {
        this.yunfeiPlusView = yunfeiPlusView;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(yunfeiPlusView.yunfeiPlus.plusUrl)) {
            yunfeiPlusView.clicked = true;
            Bundle bundle = new Bundle();
            SerializableContainer serializableContainer = new SerializableContainer();
            URLParamMap map = new URLParamMap();
            // The URL is stored under the key "to", and urlAction names that same key.
            map.put("to", yunfeiPlusView.yunfeiPlus.plusUrl);
            serializableContainer.setMap(map);
            bundle.putSerializable("urlParamMap", serializableContainer);
            bundle.putString("urlAction", "to");
            // The view's context is cast to Activity, so YunfeiPlusView has to be built with an
            // Activity context.
            DeepLinkMHelper.startWebActivityForResult((Activity) yunfeiPlusView.mContext, bundle, 8215);
            // The event value joins the plus flag and the freight total with "_", e.g. flag "Open"
            // and total "6" give "Open_6".
            JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), "Neworder_FreightPlus", "", yunfeiPlusView.getPlusFlag() + "_" + yunfeiPlusView.getFreightTotal(order), "SettleAccounts_OrderNew");
        }
    }
}
