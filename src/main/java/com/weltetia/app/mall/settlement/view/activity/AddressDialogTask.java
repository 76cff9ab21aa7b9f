/*
 * Builds the bottom address dialog, shows it at half the screen height and fills it with a
 * three-level address selector. The selector starts from the current jdAddress only when that
 * address has a positive province id. It shows an area explanation only when both the message and
 * the link are present. The dialog and the selector are stored on the activity, where
 * DismissAddressDialogTask later dismisses the same dialog. The close area gets an
 * AddressDialogCloseListener that restores the stored address.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.AddressBottomDialog;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.ui.JDAddressSelectView;
import com.weltetia.jdsdk.utils.DPIUtil;

final class AddressDialogTask implements Runnable {
    final NewAddressBaseActivity activity;

    AddressDialogTask(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void run() {
        AddressGlobal addressGlobal = null;
        this.activity.addressLoadHelper = new AddressBottomDialog(this.activity, R.style.BottomViewTheme_Defalut, R.layout.address_bottom_view);
        this.activity.addressLoadHelper.setAnimationStyle(R.style.BottomToTopAnim);
        this.activity.addressLoadHelper.show(true);
        LinearLayout linearLayout = (LinearLayout) this.activity.addressLoadHelper.getView().findViewById(R.id.address_select_view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // If DPIUtil.getHeight() returns 1920, the select area is 960 pixels tall; the cast drops
        // any fraction.
        layoutParams.height = (int) (DPIUtil.getHeight() * 0.5d);
        if (linearLayout != null) {
            linearLayout.setLayoutParams(layoutParams);
        }
        this.activity.addressSelectView = new JDAddressSelectView(this.activity);
        this.activity.addressSelectView.initData(3, this.activity.addressHelper);
        AddressGlobal addressGlobal2 = this.activity.jdAddress != null ? this.activity.jdAddress.getAddressGlobal() : null;
        // A null address passes through as null, and an address with a province id of 0 or below
        // is replaced by null, so in both cases the selector starts with no address.
        if (addressGlobal2 == null || addressGlobal2.getIdProvince() > 0) {
            addressGlobal = addressGlobal2;
        }
        String areaExplainMsg = "";
        String areaExplainUrl = "";
        // Without a userAddressParameter both strings stay empty, which selects the plain
        // showThreeAddress call below.
        if (this.activity.userAddressParameter != null) {
            areaExplainMsg = this.activity.userAddressParameter.getAreaExplainInfo().getAreaExplainMsg();
            areaExplainUrl = this.activity.userAddressParameter.getAreaExplainInfo().getAreaExplainUrl();
        }
        if (TextUtils.isEmpty(areaExplainMsg) || TextUtils.isEmpty(areaExplainUrl)) {
            this.activity.addressSelectView.showThreeAddress(addressGlobal);
        } else {
            this.activity.addressSelectView.showThreeAddress(addressGlobal, areaExplainMsg, areaExplainUrl);
        }
        if (linearLayout != null) {
            // Existing children are removed first, so running the task again does not stack views
            // in the container.
            linearLayout.removeAllViews();
            linearLayout.addView(this.activity.getView());
        }
        LinearLayout linearLayout2 = (LinearLayout) this.activity.addressLoadHelper.getView().findViewById(R.id.address_select_view_close_layout);
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(new AddressDialogCloseListener(this));
        }
    }
}
