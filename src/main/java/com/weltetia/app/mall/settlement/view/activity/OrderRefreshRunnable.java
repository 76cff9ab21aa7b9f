/*
 * Applies a freshly loaded order to the activity screen. It checks whether the address moved to
 * another province or city and rechecks the order state. It also records whether the mobile
 * changed and shows a toast for return codes 1001 or 1002, then resets the code. Finally it sets
 * up the identity-card field for international orders.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

final class OrderRefreshRunnable implements Runnable {
    final /* synthetic */ NewFillOrderActivity activity;
    final /* synthetic */ NewCurrentOrder val$order;

    OrderRefreshRunnable(NewFillOrderActivity activity, NewCurrentOrder order) {
        this.activity = activity;
        this.val$order = order;
    }

    @Override
    public void run() {
        boolean isCheckAddress = this.val$order.getJudgeAddress().equals("1");
        boolean appOldType = activity.isEasyBuy();
        NewFillOrderActivity.access$22700(this.activity, false);
        activity.buyType = activity.currentOrder.getStockStatus();
        // The address check runs only when the order's judge value is "1", the address was flagged
        // as changed, and this is neither a gift purchase nor the easy-buy flow.
        if (isCheckAddress && AddressUtil.isAddressChanged()
                && !activity.giftbuy && !appOldType) {
            // The change flag is cleared before the comparison, so each change is handled once. If
            // either the province or the city differs from the activity's values, access$30100
            // runs instead of checkOrderStatus.
            AddressUtil.clearAddressChange();
            int province = this.val$order.getIdProvince();
            int city = this.val$order.getIdCity();
            if (province != activity.provinceId || city != activity.cityId) {
                NewFillOrderActivity.access$30100(this.activity);
            } else {
                activity.checkOrderStatus();
            }
        } else {
            activity.checkOrderStatus();
        }
        if (NewFillOrderActivity.access$30400(activity)) {
            activity.isMobileChanged = true;
        } else {
            activity.isMobileChanged = false;
        }
        activity.orderSource = activity.currentOrder.getPhone();
        NewFillOrderActivity.access$4300(activity);
        NewFillOrderActivity.access$10200(activity, activity.mStartTime, "JD_App_OrderSettle");
        if (activity.requestCode == 1001) {
            String resultText = activity.getResources().getString(R.string.fill_order_retract_sucess_text);
            ToastUtils.shortToast(resultText);
        } else if (activity.requestCode == 1002) {
            String resultText = activity.getResources().getString(R.string.fill_order_retract_update_address_sucess_text);
            ToastUtils.shortToast(resultText);
        }
        // Reset so each return toast is shown only once.
        activity.requestCode = 0;
        if (activity.currentOrder.getIsInternational() && !TextUtils.isEmpty(activity.currentOrder.getName())) {
            String idNumber = activity.currentOrder.getNewCurrentOrderAddress().getIdentityCard();
            try {
                idNumber = DesCommonUtils.decryptThreeDESECB(idNumber, "<3DES_KEY_PLACEHOLDER>");
            } catch (Exception e) {
                // A decryption failure is printed and leaves idNumber as the stored text, which
                // still goes through the length test below.
                e.printStackTrace();
            }
            // Only an 18-character result is passed on. Anything else, including null or empty,
            // clears the field by passing null.
            if (!TextUtils.isEmpty(idNumber) && idNumber.length() == 18) {
                activity.updateIdentityNumber(idNumber);
            } else {
                activity.updateIdentityNumber(null);
            }
        } else {
            activity.certificateLayout.setVisibility(View.GONE);
        }
    }
}
