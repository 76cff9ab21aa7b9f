/*
 * Click handler for the service-explanation area. It asks the owning freight-risk view to start
 * its customer-service rule query, then logs a click event under the order page ID.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;

class ChangeServiceExplainListener implements View.OnClickListener {
    final FreightRiskView freightRiskView;

    ChangeServiceExplainListener(FreightRiskView freightRiskView) {
        this.freightRiskView = freightRiskView;
    }

    @Override
    public void onClick(View v) {
        freightRiskView.openCustomerService();
        //点击服务说明地方
        FillOrderMtaUtils.onClickEventWithPageId("Neworder_CustomerServiceInfo", "SettleAccounts_OrderNew");
    }
}
