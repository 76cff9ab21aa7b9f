/*
 * Cancel-button handler for the confirm dialog. Only for type 2 does it record a follow-cancel
 * event through CartStatistics; for any type it dismisses the dialog.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class FollowCancelListener
    implements android.view.View.OnClickListener
{

    FollowCancelListener(JDShoppingCartFragment jdShoppingCartFragment, int i, JDDialog jdDialog)
    {
        fragment = jdShoppingCartFragment;
        type = i;
        dialog = jdDialog;
    }

    @Override
    public final void onClick(View view)
    {
        if(2 == type)
            CartStatistics.sendMta(fragment.thisActivity, "Shopcart_FollowCancel", "", fragment, "");
        dialog.dismiss();
    }

    final JDDialog dialog;
    final JDShoppingCartFragment fragment;
    final int type;
}
