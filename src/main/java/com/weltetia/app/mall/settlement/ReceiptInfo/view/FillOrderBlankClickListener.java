/*
 * Retries loading after the blank placeholder is tapped: hides the placeholder, shows the scroll
 * view again, and asks the presenter to query invoice data with the activity's cart info, invoice
 * parameters and current order.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

import com.weltetia.app.mall.settlement.ReceiptInfo.presenter.ReceiptPresenter;

/**
 * 填单缺省view的点击事件
 * 1、view隐藏掉
 * 2、重新执行数据获取
 */
class FillOrderBlankClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    FillOrderBlankClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.blankView.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
        ((ReceiptPresenter) activity.getPresenter()).queryInvoiceData(activity.cartProductInfo, activity.invoiceInfoParams, activity.currentOrder, true);
    }
}
