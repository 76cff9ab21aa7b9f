/*
 * Click handler on a JDCheckDialog that asks the OrderPresenter to fetch the SKU list, closes the
 * dialog and logs a click event.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.presenter.OrderPresenter;
import com.weltetia.common.ui.JDCheckDialog;

class SameChooseClickListener implements View.OnClickListener {
    final NewFillOrderActivity fillOrderActivity;
    final JDCheckDialog checkDialog;

    SameChooseClickListener(NewFillOrderActivity activity, JDCheckDialog dialog) {
        this.fillOrderActivity = activity;
        this.checkDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((OrderPresenter) this.fillOrderActivity.getPresenter()).fetchSkuList();
        this.checkDialog.dismiss();
        // The event parameter joins pageParam and buildPageParam() by plain concatenation, with no
        // separator between them.
        this.fillOrderActivity.onClickEventWithPageId("Neworder_SameChoose", this.fillOrderActivity.pageParam + this.fillOrderActivity.buildPageParam(), "", "SettleAccounts_OrderNew");
    }
}
