/*
 * Maps numeric codes delivered through FinishCallback to responses on the fill-order activity. The
 * responses are switch-address and retract dialogs, numbered showDialog calls, an async message,
 * address-tip banners with text taken from currentOrder, and address-update dialogs. Each handled
 * code returns straight after its action. Unlisted codes, such as 2012, do nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.FinishCallback;

class OrderErrorCodeListener implements FinishCallback {
    final NewFillOrderActivity activity;

    OrderErrorCodeListener(final NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(int i) {
        // Nothing happens while the activity is finishing, so no dialog or view update is
        // made then.
        if (!this.activity.isFinishing()) {
            switch (i) {
                case 2000:
                    // The activity's matchedAddresses is passed as it stands when the code
                    // arrives.
                    NewFillOrderActivity.accessShowSwitchAddressDialog(this.activity, this.activity.matchedAddresses);
                    return;
                case 2001:
                    // 1003, and 1004 under code 2010, are dialog ids passed to the activity's
                    // showDialog. Only the 1003 case also logs a click event.
                    this.activity.showDialog(1003);
                    this.activity.onClickEventWithPageId("Neworder_OutofStock_Popup", "SettleAccounts_OrderNew");
                    return;
                case 2002:
                    this.activity.showMessageAsync(this.activity.getString(R.string.fill_order_jd_bean_error));
                    return;
                case 2003:
                    // Codes 2003, 2004 and 3001 follow one pattern: set addressChangeText from a
                    // different currentOrder message, then call showAddressTip, so the tip appears
                    // with the text for that code.
                    this.activity.addressChangeText.setText(this.activity.currentOrder.getChangeAreaMessage());
                    this.activity.showAddressTip();
                    return;
                case 2004:
                    this.activity.addressChangeText.setText(this.activity.currentOrder.getAddressChangeMessage());
                    this.activity.showAddressTip();
                    this.activity.onClickEventWithPageId("NeworderAddrNew_DeliverType", "SettleAccounts_OrderNew");
                    return;
                case 2005:
                    this.activity.showBigItemChangeDialog();
                    return;
                case 2006:
                    this.activity.showBigItemFailedToast();
                    return;
                case 2007:
                    // Codes 2007 and 2008 both use the change-address label and pass the code
                    // through. 2007 reads the area message from currentOrder, while 2008 reads it
                    // from the submit-order info, which must be non-null there.
                    this.activity.showRedAddressUpdateDialog(this.activity.currentOrder.getAreaWrongMsg(), this.activity.getString(R.string.change_addr_button_str), i);
                    return;
                case 2008:
                    this.activity.showRedAddressUpdateDialog(this.activity.currentOrder.getSubmitOrderInfo().getAreaWrongMsg(), this.activity.getString(R.string.change_addr_button_str), i);
                    return;
                case 2009:
                    // Code 2009 uses a fixed hint string and the OK label rather than a message
                    // from the order.
                    this.activity.showAddressUpdateDialog(this.activity.getString(R.string.fill_order_address_name_check_error_hint), this.activity.getString(R.string.ok), i);
                    return;
                case 2010:
                    this.activity.showDialog(1004);
                    return;
                case 2011:
                    // The message here comes from the activity's submit-order info rather than
                    // from currentOrder's. 4001 is passed along with retractListener.
                    NewFillOrderActivity.accessShowRetractDialog(this.activity, this.activity.getSubmitOrderInfo().message, this.activity.retractListener, 4001);
                    return;
                case 2013:
                    this.activity.showSamItemChangeDialog();
                    return;
                case 3001:
                    this.activity.addressChangeText.setText(this.activity.currentOrder.getDeliveryChangeMsg());
                    this.activity.showAddressTip();
                    return;
                default:
                    return;
            }
        }
    }
}
