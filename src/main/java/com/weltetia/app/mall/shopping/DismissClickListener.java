/*
 * Closes a cart confirmation dialog without acting on it. When the action code is 2 it first logs
 * a Shopcart_FollowCancel click; any other code just dismisses.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DismissClickListener
        implements android.view.View.OnClickListener {
    final JDShoppingCartFragment fragment;
    final int action;
    final JDDialog dialog;

    DismissClickListener(JDShoppingCartFragment cartFragment, int i, JDDialog jdDialog) {
        fragment = cartFragment;
        action = i;
        dialog = jdDialog;
    }

    public void onClick(View v) {
        if (2 == action) {
            CartHelper.sendClickData(fragment.thisActivity, "Shopcart_FollowCancel", "", fragment, "");
        }
        dialog.dismiss();
    }
}
