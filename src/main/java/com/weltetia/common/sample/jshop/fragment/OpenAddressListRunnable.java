/*
 * Opens EditOrderAddressListActivity from the sign fragment, starting it through the fragment's
 * own startActivity.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;

import com.weltetia.app.mall.settlement.view.activity.EditOrderAddressListActivity;

final class OpenAddressListRunnable implements Runnable {

    final JShopSignFragment signFragment;

    OpenAddressListRunnable(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(signFragment.mActivity, EditOrderAddressListActivity.class);
        // The extra's key and its value are the same string, "come_from_activity".
        intent.putExtra("come_from_activity", "come_from_activity");
        signFragment.startActivity(intent);
    }
}
