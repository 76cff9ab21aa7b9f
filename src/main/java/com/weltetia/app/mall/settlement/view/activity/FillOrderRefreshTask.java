/*
 * Applies a freshly loaded order to the fill-order activity. An order with nothing to settle shows
 * a dialog whose dismissal ends the activity. Otherwise the task stores the order and derived
 * fields on the activity, chooses between refreshOrder and reloadOrder based on address changes,
 * redraws the views and binds the order. When the order has no address, it then requests the saved
 * address list, and AddressListCallback3 applies the first entry.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

class FillOrderRefreshTask implements Runnable {

    final NewCurrentOrder currentOrder;
    final NewFillOrderActivity fillOrderActivity;

    FillOrderRefreshTask(NewFillOrderActivity activity, NewCurrentOrder order) {
        fillOrderActivity = activity;
        currentOrder = order;
    }

    @Override
    public void run() {
        // Returns before touching any activity state, so the previous order stays in place while
        // the dialog is showing.
        if (currentOrder.isEmptyLastOderInfo) {
            JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(fillOrderActivity, "客官，没有可以结算的商品哦", "关闭并返回");
            jdDialog.setOnDismissListener(new EmptyOrderDialogDismissListener(this));
            jdDialog.setOnLeftButtonClickListener(new EmptyOrderDialogClickListener(this, jdDialog));
            jdDialog.show();
            return;
        }

        boolean showNoAddress = NewFillOrderActivity.isEmptyAddress(fillOrderActivity, currentOrder.getNewCurrentOrderAddress());
        currentOrder.isEmptyAddr = showNoAddress;
        // The address-update tip applies only when the judge flag equals "1" and an address
        // exists; equals throws NullPointerException if getJudgeAddress returns null.
        boolean updateAddressTip = currentOrder.getJudgeAddress().equals("1") && !showNoAddress;
        // currentOrder is assigned before stockStatus and every later read, because those reads go
        // through the activity's field rather than the local.
        fillOrderActivity.addressUpdating = false;
        fillOrderActivity.currentOrder = currentOrder;
        fillOrderActivity.stockStatus = fillOrderActivity.currentOrder.getStockStatus();
        if (!fillOrderActivity.isEasyBuy()) {
            // When the address changed elsewhere, the change flag is cleared first so the change
            // is handled once. The order is only refreshed if the province and city match the
            // stored ids; otherwise it is fully reloaded. For example, stored province 1 and city
            // 72 with new province 1 and city 2800 gives reloadOrder.
            if (updateAddressTip && AddressUtil.isAddressChanged() && !fillOrderActivity.giftbuy) {
                AddressUtil.clearAddressChange();
                int newProvince = currentOrder.getIdProvince();
                int newCity = currentOrder.getIdCity();
                if (newProvince == fillOrderActivity.provinceId && newCity == fillOrderActivity.cityId) {
                    fillOrderActivity.refreshOrder();
                } else {
                    fillOrderActivity.reloadOrder();
                }
            } else {
                fillOrderActivity.refreshOrder();
            }
        } else if (fillOrderActivity.currentOrder.isSamItemChangeFlag() && fillOrderActivity.currentOrder.getSamItemStockStatus() != 1) {
            fillOrderActivity.resultCallback.onFinish(2013);
        }
        fillOrderActivity.orderType = fillOrderActivity.getOrderType();
        fillOrderActivity.userPhone = fillOrderActivity.currentOrder.getPhone();
        fillOrderActivity.updateViews();
        // Values 1001 and 1002 each select a different toast string. retractType is reset to 0
        // right after, so each setting produces at most one toast.
        if (fillOrderActivity.retractType == 1001) {
            ToastUtils.shortToast(fillOrderActivity.getResources().getString(R.string.fill_order_retract_sucess_text));
        } else if (fillOrderActivity.retractType == 1002) {
            ToastUtils.shortToast(fillOrderActivity.getResources().getString(R.string.fill_order_retract_update_address_sucess_text));
        }
        fillOrderActivity.retractType = 0;
        fillOrderActivity.bindOrder(fillOrderActivity.currentOrder);
        // Only an order without an address fetches the saved list, and the callback fills in the
        // first saved address.
        if (showNoAddress) {
            NewFillOrderActivity.requestAddressList(fillOrderActivity, new AddressListCallback3(this));
        }
    }
}
