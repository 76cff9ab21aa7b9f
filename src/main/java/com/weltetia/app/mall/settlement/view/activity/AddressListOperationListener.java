/*
 * Turns address callbacks into UI work on the address list activity. A delete result shows a toast
 * and, when it succeeded, asks addressRequester to query addresses again with the same code. A
 * loaded list is stored by code in addressType and handed to onAddressListLoaded, with an extra
 * step first for codes 10 and 12.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.AddressCallback;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.DeleteAddress;
import com.weltetia.jdsdk.widget.ToastUtils;

final class AddressListOperationListener implements AddressCallback {
    final EditOrderAddressListActivity activity;

    AddressListOperationListener(EditOrderAddressListActivity editOrderAddressListActivity) {
        activity = editOrderAddressListActivity;
    }

    @Override
    public final void onAddressDeleted(int i, DeleteAddress deleteAddress) {
        String msg;
        boolean flag;
        // A null delete result is ignored, so there is no toast and no reload.
        if (null != deleteAddress) {
            flag = deleteAddress.isFlag();
            msg = deleteAddress.getMessage();
            // For code 12 the server message is replaced by a fixed success or failure string
            // chosen by flag; other codes toast the message as returned.
            if (i == 12) {
                if (flag) {
                    msg = activity.getResources().getString(R.string.fill_order_operation_sucess);
                } else {
                    msg = activity.getResources().getString(R.string.fill_order_operation_fail);
                }
            }
            ToastUtils.shortToast(msg);
            // Only a successful delete reloads, and the code i is forwarded unchanged to
            // queryAddressWithFlag.
            if (flag) {
                activity.addressRequester.queryAddressWithFlag(activity.addressCallback, i);
            }
        }
    }

    @Override
    public final void onAddressStatusChanged(int i) {
        // Code 1 disables list interaction and code 2 enables it again, both posted. Code 3 calls
        // postNoDataState directly on the calling thread.
        switch (i) {
            case 1:
                activity.post(new DisableListInteractionRunnable(activity));
                break;

            case 2:
                activity.post(new EnableListInteractionRunnable(activity));
                break;
            case 3:
                EditOrderAddressListActivity.postNoDataState(activity);
                break;
        }
    }


    @Override
    public final void onAddressesLoaded(int i, AllAddressByPin allAddressByPin) {
        // A null list is dropped before addressType is touched.
        if (null != allAddressByPin) {
            // addressType is set for every non-null result, even for codes outside 10 to 12 that
            // the switch below ignores.
            activity.addressType = i;
            switch (i) {
                case 10:
                    // Code 10 updates the selected address from the new data before the list is
                    // loaded.
                    EditOrderAddressListActivity.updateSelectedAddress(activity, allAddressByPin);
                    EditOrderAddressListActivity.onAddressListLoaded(activity, allAddressByPin);
                    break;

                case 11:
                    EditOrderAddressListActivity.onAddressListLoaded(activity, allAddressByPin);
                    break;

                case 12:
                    // Code 12 marks the address as modified before the list is loaded.
                    EditOrderAddressListActivity.setAddressModified(activity, true);
                    EditOrderAddressListActivity.onAddressListLoaded(activity, allAddressByPin);
                    break;
            }

        }
    }


}
