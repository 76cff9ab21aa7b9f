/*
 * Dispatches taps on the order-modify screen's editable rows. The delivery-time row opens a
 * DeliveryTimePopupWindow, and the selection comes back through DateSelectHandler. The county and
 * street rows open address pickers through OrderNavigator, each given a list from
 * OrderModifyPresenter. Every tap first disables the view and schedules ReenableViewRunnable, so
 * repeated taps within one second are ignored, and each handled row records a click under the
 * OrderCenter_Revise page id.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.navigation.OrderNavigator;
import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderModifyPresenter;
import com.weltetia.app.mall.utils.ui.view.DeliveryTimePopupWindow;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ModifyClickListener implements View.OnClickListener {
    final OrderModifyActivity activity;

    ModifyClickListener(OrderModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Disabling happens before the switch, so even an id with no matching case stays locked
        // for a second.
        v.setEnabled(false);

        // Re-enable the view after one second to block double taps
        activity.post(new ReenableViewRunnable(this, v), 1000);

        switch (v.getId()) {
            case R.id.order_modify_time_layout:
                JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "OrderdetailEdit_Calendar", activity.getClass().getName(), "OrderCenter_Revise");
                // The popup opens only when both the current date-week and the time range are
                // non-empty, because both are passed to it along with the promise days; otherwise
                // the tap only records the click.
                if (!TextUtils.isEmpty(activity.carrierDateWeek) && !TextUtils.isEmpty(activity.carrierTimeRange)) {
                    DeliveryTimePopupWindow popupWindow = new DeliveryTimePopupWindow(activity, ((OrderModifyPresenter) activity.getPresenter()).getPromiseDays(), activity.carrierDateWeek, activity.carrierTimeRange, new DateSelectHandler(this));
                    // Anchored to the title bar with BOTTOM gravity and zero offsets, so the popup
                    // appears at the bottom of the window.
                    popupWindow.showAtLocation((View) activity.findViewById(R.id.order_modify_common_title), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.order_modify_county: // 点击收货地址

                JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "OrderdetailEdit_AddressL3", activity.getClass().getName(), "OrderCenter_Revise");

                activity.getNavigator();
                // The presenter's date list is the argument handed to the address-selection
                // screen.
                OrderNavigator.gotoSelectOrderAddress(activity, ((OrderModifyPresenter) activity.getPresenter()).getDateList());
                break;
            case R.id.order_modify_receiver_street_content: // 展开街道列表
                JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "OrderdetailEdit_AddressL4", activity.getClass().getName(), "OrderCenter_Revise");

                activity.getNavigator();
                // The street picker receives the presenter's time-range list.
                OrderNavigator.gotoSelectOrderAddressByArea(activity, ((OrderModifyPresenter) activity.getPresenter()).getTimeRangeList());

                break;
            default:
                break;
        }
    }

}
