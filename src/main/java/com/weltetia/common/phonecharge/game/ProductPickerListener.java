package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.common.phonecharge.model.PayProduct;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Shared by three pickers: fragment.productType decides whether position indexes qqTypeProducts,
 * denominationProducts or denominationList.
 */
final class ProductPickerListener implements ItemSelectListener {

    final QBChargeFragment fragment;

    @Override
    public final void onItemSelected(int position) {
        if ("qq_type".equals(fragment.productType)) {
            // Positions out of range are ignored, leaving the current selection as it is.
            if (position >= 0 && position < fragment.qqTypeProducts.size()) {
                String name = fragment.qqTypeProducts.get(position).brandName;
                fragment.chargeTypeText.setText(name);
                fragment.requestQRecgInfo(fragment.qqTypeProducts.get(position).brandId, 0);
                fragment.brandId = fragment.qqTypeProducts.get(position).brandId;
                fragment.typeIndex = position;
                // A new type always restarts at the first denomination.
                fragment.denominationIndex = 0;
            }
            return;
        }
        /**
         * 切换充值面额
         */
        if ("qq_denomination".equals(fragment.productType)) {
            if (position >= 0 && position < fragment.denominationProducts.size()) {
                fragment.moneyText.setText(fragment.denominationProducts.get(position).value + "元");
                // The alternate amount is this value divided by the first entry's value, times 10
                // for Q点. Example: values 50 and 10 give 5, or 50 for Q点.
                if (fragment.chargeTypeText.getText().toString().contains("Q点")) {
                    fragment.moneyAltText.setText(fragment.denominationProducts.get(position).value / fragment.denominationProducts.get(0).value * 10 + fragment.remark);
                } else {
                    fragment.moneyAltText.setText(fragment.denominationProducts.get(position).value / fragment.denominationProducts.get(0).value + fragment.remark);
                }
                fragment.payProducts = fragment.denominationProducts.get(position).rechargeType;
                fragment.kamiLayout.setVisibility(View.GONE);
                fragment.directPayLayout.setVisibility(View.GONE);
                // Each layout is shown when any pay product has its type: 2 shows directPayLayout,
                // 1 shows kamiLayout, other types show neither.
                for (int i = 0; i < fragment.payProducts.size(); i++) {
                    if (fragment.payProducts.get(i).type == 2) {
                        fragment.directPayLayout.setVisibility(View.VISIBLE);
                    } else if (fragment.payProducts.get(i).type == 1) {
                        fragment.kamiLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Prefer the first type-2 product; when none exists, index 0 is used in card mode
                // and its max count is requested.
                int rechargeIndex = 0;
                for (; rechargeIndex < fragment.payProducts.size(); rechargeIndex++) {
                    if (fragment.payProducts.get(rechargeIndex).type == 2) {
                        break;
                    }
                }
                if (rechargeIndex >= fragment.payProducts.size()) {
                    rechargeIndex = 0;
                    fragment.requestMaxCount(String.valueOf(fragment.denominationProducts.get(position).rechargeType.get(rechargeIndex).skuId), 0);
                    fragment.switchChargeType(1);
                    fragment.cardPayCheck.setChecked(true);
                    fragment.directPayCheck.setChecked(false);
                } else {
                    fragment.switchChargeType(0);
                    fragment.cardPayCheck.setChecked(false);
                    fragment.directPayCheck.setChecked(true);
                }
                fragment.selectedProductIndex = rechargeIndex;
                fragment.chargeModeText.setText(fragment.denominationProducts.get(position).rechargeType.get(rechargeIndex).getTypeValue());
                // prize is passed as fen and shown as yuan with a "¥" prefix, both here and on the
                // activity.
                fragment.priceText.setText("\u00A5" + PriceFormatUtils.formatFenToYuan("" + fragment.denominationProducts.get(position).rechargeType.get(rechargeIndex).prize));
                fragment.activity.setPayPrice(fragment.pageId, "\u00A5" + PriceFormatUtils.formatFenToYuan("" + fragment.denominationProducts.get(position).rechargeType.get(rechargeIndex).prize));
                fragment.skuId = String.valueOf(fragment.denominationProducts.get(position).rechargeType.get(rechargeIndex).skuId);
                // Pay info is requested only when logged in; otherwise the virtual layout keeps
                // its current visibility.
                if (LoginUser.hasLogin()) {
                    fragment.requestGPPayInfo();
                    fragment.phone_charge_virtual_layout.setVisibility(View.VISIBLE);
                }
                fragment.denominationIndex= position;
            }
            return;
        }
        // Here position is not range-checked, so it must index denominationList.
        if ("qq_type1".equals(fragment.productType)) {
            fragment.accountNumberText.setText(fragment.denominationList.get(position).brandName);
            fragment.denominationSelection = position;
            fragment.priceValue = fragment.priceText.getText().toString().trim();
            try
            {
                // The price text loses its first character and its dot, then is multiplied by the
                // count. Example: "¥12.50" and "3" give 1250 × 3 = 3750. On a parse failure
                // totalPrice keeps its previous value, which is still copied below.
                fragment.totalPrice = Integer.parseInt(fragment.priceValue.substring(1, fragment.priceValue.length()).replace(".", "")) * Integer.parseInt(fragment.denominationList.get(position).brandName);
            } catch (Exception e) {
                ToastUtils.shortToast("系统错误，请重试");
            }
            fragment.payAmount = fragment.totalPrice;
            fragment.activity.setPayPrice(fragment.pageId, "\u00A5" + PriceFormatUtils.formatFenToYuan(String.valueOf(fragment.payAmount)));
            if (LoginUser.hasLogin()) {
                fragment.requestGPPayInfo();
                fragment.phone_charge_virtual_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    ProductPickerListener(QBChargeFragment qbChargeFragment) {
        fragment = qbChargeFragment;
    }
}
