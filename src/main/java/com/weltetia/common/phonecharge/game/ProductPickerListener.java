/*
 * Reacts to a row picked in a product picker, branching on fragment.typeKey. Picking a type
 * requests brand info for that brand. Picking a denomination updates the amount texts, shows the
 * available pay methods, prefers direct pay and sets the price. Picking a count recomputes
 * totalPrice from the shown price. The last two branches call requestPayInfo again only for a
 * logged-in user.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.common.phonecharge.model.PayProduct;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Shared by three pickers: fragment.typeKey decides whether position indexes qqTypeProducts,
 * denominationProducts or denominationList.
 */
final class ProductPickerListener implements ProductSelectCallback {

    final QBChargeFragment fragment;

    @Override
    public final void onProductSelected(int position) {
        // An out-of-range position is ignored. Brand info is requested before brandId and
        // typeIndex are stored, and denomIndex resets to 0 for the new type.
        if ("qq_type".equals(fragment.typeKey)) {
            if (position >= 0 && position < fragment.typeProducts.size()) {
                String name = fragment.typeProducts.get(position).brandName;
                fragment.chargeTypeText.setText(name);
                fragment.requestBrandInfo(fragment.typeProducts.get(position).brandId, 0);
                fragment.brandId = fragment.typeProducts.get(position).brandId;
                fragment.typeIndex = position;
                fragment.denomIndex = 0;
            }
            return;
        }
        /**
         * 切换充值面额
         */
        if ("qq_denomination".equals(fragment.typeKey)) {
            if (position >= 0 && position < fragment.denomProducts.size()) {
                fragment.moneyText.setText(fragment.denomProducts.get(position).value + "元");
                // The second line shows the chosen value divided by the first denomination's
                // value, multiplied by 10 when the type text contains "Q点", followed by remark.
                if (fragment.chargeTypeText.getText().toString().contains("Q点")) {
                    fragment.moneyYText.setText(fragment.denomProducts.get(position).value / fragment.denomProducts.get(0).value * 10 + fragment.remark);
                } else {
                    fragment.moneyYText.setText(fragment.denomProducts.get(position).value / fragment.denomProducts.get(0).value + fragment.remark);
                }
                fragment.payProducts = fragment.denomProducts.get(position).rechargeType;
                fragment.cardPayLayout.setVisibility(View.GONE);
                fragment.directPayLayout.setVisibility(View.GONE);
                // Both pay layouts are hidden first, then shown if any entry has their type: 2
                // shows direct pay, 1 shows card pay.
                for (int i = 0; i < fragment.payProducts.size(); i++) {
                    if (fragment.payProducts.get(i).type == 2) {
                        fragment.directPayLayout.setVisibility(View.VISIBLE);
                    } else if (fragment.payProducts.get(i).type == 1) {
                        fragment.cardPayLayout.setVisibility(View.VISIBLE);
                    }
                }
                // The first type-2 entry is chosen. If none exists, the index falls back to 0, the
                // max count for that entry's sku is requested, and pay mode 1 is used with the
                // card checkbox; otherwise pay mode 0 is used with direct pay.
                int rechargeIndex = 0;
                for (; rechargeIndex < fragment.payProducts.size(); rechargeIndex++) {
                    if (fragment.payProducts.get(rechargeIndex).type == 2) {
                        break;
                    }
                }
                if (rechargeIndex >= fragment.payProducts.size()) {
                    rechargeIndex = 0;
                    fragment.requestMaxCount(String.valueOf(fragment.denomProducts.get(position).rechargeType.get(rechargeIndex).skuId), 0);
                    fragment.switchPayMode(1);
                    fragment.cardPayCheck.setChecked(true);
                    fragment.directPayCheck.setChecked(false);
                } else {
                    fragment.switchPayMode(0);
                    fragment.cardPayCheck.setChecked(false);
                    fragment.directPayCheck.setChecked(true);
                }
                // The type label, payText and the activity price all come from the chosen entry,
                // with the price formatted from its prize and prefixed with the yen sign.
                fragment.selectedProductIndex = rechargeIndex;
                fragment.chargeTypeText.setText(fragment.denomProducts.get(position).rechargeType.get(rechargeIndex).getTypeValue());
                fragment.payText.setText("\u00A5" + ChargeUtils.formatPrice("" + fragment.denomProducts.get(position).rechargeType.get(rechargeIndex).prize));
                fragment.chargeActivity.setPrice(fragment.pageId, "\u00A5" + ChargeUtils.formatPrice("" + fragment.denomProducts.get(position).rechargeType.get(rechargeIndex).prize));
                // Pay info is reloaded and the virtual layout shown only when a user is logged in.
                fragment.skuId = String.valueOf(fragment.denomProducts.get(position).rechargeType.get(rechargeIndex).skuId);
                if (LoginUser.hasLogin()) {
                    fragment.requestPayInfo();
                    fragment.phone_charge_virtual_layout.setVisibility(View.VISIBLE);
                }
                // denomIndex is stored last, after the pay-info request has been issued.
                fragment.denomIndex= position;
            }
            return;
        }
        // The chosen row's brandName serves both as the shown number and as the count multiplied
        // into the price read from payText.
        if ("qq_type1".equals(fragment.typeKey)) {
            fragment.numberText.setText(fragment.productList.get(position).brandName);
            fragment.selectedIndex = position;
            fragment.priceText = fragment.payText.getText().toString().trim();
            try
            {
                // The price text loses its first character and its dot, then is multiplied by the
                // count. Example: "¥12.50" and "3" give 1250 × 3 = 3750. On a parse failure
                // the error is shown and nothing below runs.
                fragment.totalPrice = Integer.parseInt(fragment.priceText.substring(1, fragment.priceText.length()).replace(".", "")) * Integer.parseInt(fragment.productList.get(position).brandName);
            } catch (Exception e) {
                ToastUtils.shortToast("系统错误，请重试");
                return;
            }
            // payAmount is set equal to totalPrice, and the activity price is rebuilt from it.
            fragment.payAmount = fragment.totalPrice;
            fragment.chargeActivity.setPrice(fragment.pageId, "\u00A5" + ChargeUtils.formatPrice(String.valueOf(fragment.payAmount)));
            if (LoginUser.hasLogin()) {
                fragment.requestPayInfo();
                fragment.phone_charge_virtual_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    ProductPickerListener(QBChargeFragment qbChargeFragment) {
        fragment = qbChargeFragment;
    }
}
