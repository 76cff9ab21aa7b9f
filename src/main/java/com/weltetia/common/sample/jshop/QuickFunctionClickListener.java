/*
 * Opens or closes the quick menu popup under the title bar and records the tap.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.pay.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

final class QuickFunctionClickListener implements View.OnClickListener {
    final JshopDynaFragmentActivity activity;

    QuickFunctionClickListener(JshopDynaFragmentActivity jshopDynaFragmentActivity) {
        this.activity = jshopDynaFragmentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JDMtaUtils.sendCommonData(this.activity, "ShopDynamicState_QuickFunction", "", "", this.activity, "", "", "", "ShopDynamicState_Main", "");
        // The popup is built once and cached in badgeListener. Only this first click wires the
        // channel through access$6800 and sets the item listener, which keeps the view from this
        // click.
        if (this.activity.badgeListener == null) {
            this.activity.badgeListener = new MoreMenuPopupWindow(this.activity);
            JshopDynaFragmentActivity.access$6800(this.activity, this.activity.personalChannel);
            this.activity.badgeListener.setListViewItemClickListener(new QuickMenuItemClickListener(this, view));
        }
        // The x offset is screen width minus 160dp and y is 15dp up. For example, a width of 1080
        // and a dip2px(160) of 480 give an x of 600.
        this.activity.badgeListener.showOrClose(this.activity.findViewById(R.id.title), DPIUtil.getWidth() - DPIUtil.dip2px(160.0f), -DPIUtil.dip2px(15.0f));
    }
}
