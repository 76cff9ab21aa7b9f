/*
 * Click handler for the freight-risk row in the list layout, where the order has more than one
 * option. It logs a click event, packs the order's freight-risk info into a Bundle and passes it
 * with code 11 to the view's callback.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.common.entity.FreightRiskInfos;

class FreightRiskEntranceListener implements View.OnClickListener {
    final FreightRiskView freightRiskView;
    final FreightRiskInfos freightRiskInfos;

    FreightRiskEntranceListener(FreightRiskView freightRiskView, FreightRiskInfos freightRiskInfos) {
        this.freightRiskView = freightRiskView;
        this.freightRiskInfos = freightRiskInfos;
    }

    @Override
    public void onClick(View v) {
        FillOrderMtaUtils.onClickEventWithPageId("Neworder_CustomerServiceEntrance", "SettleAccounts_OrderNew");
        Bundle bundle = new Bundle();
        bundle.putSerializable("FreightRiskInfos", freightRiskInfos);
        // The Bundle carries only the freight-risk info, under the key "FreightRiskInfos". The
        // request code 11 tells the receiving callback that the call came from this row.
        freightRiskView.getCallbackOrDefault().onBundleCancel(11, bundle);
    }
}
