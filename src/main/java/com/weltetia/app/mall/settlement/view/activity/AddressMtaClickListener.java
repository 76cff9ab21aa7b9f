/*
 * Logs a click on the address form, choosing the event and page names from addressType and sending
 * the default checkbox state as on or off.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AddressMtaClickListener implements View.OnClickListener {
    final EditOrderAddressActivityNew activity;

    AddressMtaClickListener(EditOrderAddressActivityNew editOrderAddressActivity) {
        activity = editOrderAddressActivity;
    }

    public final void onClick(View view) {
        String pageParam = "";
        String viewName = "NeworderAddrNew_Default";
        // Type 1 and type 2 each pick their own names; any other type keeps the new-address event
        // name with an empty page parameter.
        if (activity.addressType == 1) {
            viewName = "NeworderAddrNew_Default";
            pageParam = "NeworderAddressNewAdd";
        } else if (activity.addressType == 2) {
            viewName = "NeworderAddrEdit_Default";
            pageParam = "NeworderAddressEdit";
        }
        JDMtaUtils.onClickWithPageId(activity, viewName, EditOrderAddressActivityNew.class.getSimpleName(), activity.defaultCheckBox.isChecked() ? "on" : "off", pageParam);
    }

}
