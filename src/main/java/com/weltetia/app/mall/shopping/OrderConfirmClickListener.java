/*
 * Confirms a batch action from a cart dialog: action 2 collects the selected items and 1 deletes
 * them, both through the presenter with the fragment's loading layout, and any other code only
 * dismisses.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

import java.util.ArrayList;

class OrderConfirmClickListener
        implements android.view.View.OnClickListener {
    final JDShoppingCartFragment fragment;
    final StringBuilder reasonBuilder;
    final int action;
    final ArrayList selectedItems;
    final ArrayList selectedIds;
    final JDDialog dialog;

    OrderConfirmClickListener(JDShoppingCartFragment cartFragment, StringBuilder builder, int i, ArrayList items, ArrayList ids, JDDialog jdDialog) {
        fragment = cartFragment;
        reasonBuilder = builder;
        action = i;
        selectedItems = items;
        selectedIds = ids;
        dialog = jdDialog;
    }

    public void onClick(View view) {
        if (2 == action) {
            fragment.getPresenter().batchCollect(fragment.thisActivity, selectedItems, selectedIds, fragment.loadingLayout);
        } else if (1 == action) {
            fragment.getPresenter().deleteItems(fragment.thisActivity, selectedItems, selectedIds, fragment.loadingLayout);
        }
        // Dismissal comes after the presenter call, so the dialog is still up while batchCollect
        // or deleteItems is invoked.
        dialog.dismiss();
    }
}
