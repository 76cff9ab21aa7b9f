/*
 * Handles a product pick only when titleHint is "qq_type1", and ignores it otherwise. It shows the
 * product's brandName as the quantity and recomputes the total and payAmount. It then updates the
 * price text and, when the user is logged in, requests pay information.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.jdsdk.widget.ToastUtils;

class ProductSelectListener implements ProductSelectCallback {
    final QBChargeActivity activity;

    ProductSelectListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public void onProductSelected(int i) {
        if ("qq_type1".equals(this.activity.titleHint)) {
            this.activity.qtyText.setText(((GameProduct) this.activity.productList.get(i)).brandName);
            this.activity.selectedIndex = i;
            this.activity.unitPrice = this.activity.unitPriceStr;
            try {
                // Here brandName holds a count: unitPriceStr "10" with brandName "5" gives
                // totalAmount 50. A non-numeric value shows an error toast and keeps the old
                // amounts, although qtyText, selectedIndex and unitPrice have already changed.
                this.activity.totalAmount = Integer.parseInt(this.activity.unitPrice) * Integer.parseInt(((GameProduct) this.activity.productList.get(i)).brandName);
            } catch (Exception e) {
                ToastUtils.shortToast("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
                return;
            }
            // payAmount restarts from the full total, so any earlier bean subtraction is no longer
            // part of it.
            this.activity.payAmount = this.activity.totalAmount;
            this.activity.setPriceText("\u00a5" + ChargeUtils.formatPrice(String.valueOf(this.activity.payAmount)));
            if (LoginUser.hasLogin()) {
                this.activity.requestPayInfo();
                // 0 is View.VISIBLE.
                this.activity.virtualLayout.setVisibility(0);
            }
        }
    }
}
