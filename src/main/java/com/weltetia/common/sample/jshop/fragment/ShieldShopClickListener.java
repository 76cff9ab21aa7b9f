/*
 * Click handler used with the shield-shop dialog: it dismisses the dialog first, then passes a
 * runnable to executeLoginRunnable and picks that runnable by login state.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;

final class ShieldShopClickListener implements View.OnClickListener {
    final ShopDynamicAdapter2 adapter;
    final JDDialog dialog;
    final long shopId;
    /**
     * Row position taken when the listener is built and carried through to RemoveItemTask.
     */
    final int pos;

    ShieldShopClickListener(ShopDynamicAdapter2 adapter, JDDialog dialog, long shopId, int pos) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.shopId = shopId;
        this.pos = pos;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        // Logged out: ShieldLoginTask reloads the list after login. Logged in:
        // ShieldShopRequestTask sends the shield request for shopId and keeps pos for removing the
        // row later.
        if (!LoginUserBase.hasLogin()) {
            LoginUser.getInstance().executeLoginRunnable(this.adapter.holder.fragment.mActivity, new ShieldLoginTask(this));
        } else {
            LoginUser.getInstance().executeLoginRunnable(this.adapter.holder.fragment.mActivity, new ShieldShopRequestTask(this));
        }
    }
}
