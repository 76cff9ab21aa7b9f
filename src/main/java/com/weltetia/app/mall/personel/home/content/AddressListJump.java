/*
 * A Runnable that opens NewEasyBuyAddressListActivity from the stored activity with no extras;
 * HomeJumpHelper builds it for the dizhiguanli entry and hands it to executeLoginRunnable.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;

import com.weltetia.app.mall.easybuy.NewEasyBuyAddressListActivity;
import com.weltetia.common.BaseActivity;

/**
 * 收货地址列表页跳转
 */
final class AddressListJump implements Runnable {
    final BaseActivity activity;

    AddressListJump(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, NewEasyBuyAddressListActivity.class);
        activity.startActivity(intent);
    }
}
