/*
 * The fragment's field mList tells which dialog is open. A denomination choice sets its value and
 * picks a pay mode. A count choice updates the count text and the price.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.phonecharge.model.GameProduct;

/**
 * Receives the entry chosen in GameChargeFragment's product dialogs: a denomination from
 * mainProducts, or a count from countProducts.
 */
class MovieListRefreshListener implements ProductSelectCallback {
    final GameChargeFragment fragment;

    MovieListRefreshListener(GameChargeFragment gameChargeFragment) {
        this.fragment = gameChargeFragment;
    }

    @Override
    public void onProductSelected(int i) {
        // This is a reference comparison, so mList must be the same list object as mainProducts,
        // not an equal copy.
        if (this.fragment.mList == this.fragment.mainProducts) {
            GameProduct product = this.fragment.mainProducts.get(i);
            this.fragment.firstListIndex = i;
            this.fragment.valueText.setText(product.value + "元");
            this.fragment.payProducts = product.rechargeType;
            // Any pay product chosen for the previous denomination is cleared.
            this.fragment.selectedIndex = -1;
            boolean hasRecharge = false;
            // A null payProducts ends the loop at once, leaving hasRecharge false.
            for (int j = 0; this.fragment.payProducts != null && j < this.fragment.payProducts.size(); j++) {
                if (this.fragment.payProducts.get(j).type == 2) {
                    hasRecharge = true;
                }
            }
            // 直充优先，没有直充时用卡密
            if (hasRecharge) {
                this.fragment.selectRechargeMode();
            } else if (this.fragment.payProducts != null && this.fragment.payProducts.size() > 0) {
                // If payProducts is null or empty, neither mode is selected.
                this.fragment.selectKamiMode();
            }
        } else {
            this.fragment.secondListIndex = i;
            this.fragment.numberText.setText(this.fragment.countProducts.get(i).brandName);
            // No price is shown until a pay product is selected within range.
            if (this.fragment.payProducts != null && this.fragment.selectedIndex >= 0 && this.fragment.selectedIndex < this.fragment.payProducts.size()) {
                long prize = this.fragment.payProducts.get(this.fragment.selectedIndex).prize;
                // Position i stands for count i+1. Index 2 with prize 500 gives 1500 before
                // formatting.
                this.fragment.chargeActivity.setPrice(this.fragment.pageId, "¥" + ChargeUtils.formatPrice(String.valueOf((i + 1) * prize)));
            }
        }
    }
}
