/*
 * Handles the delete button in the long-press dialog. It resolves the product from the captured
 * group and child positions, adds it to selectedProducts, asks HistoryPresenter to delete its id
 * and closes the dialog.
 */
package com.weltetia.app.mall.personel.browserhistory;

import android.view.View;

import com.weltetia.app.mall.personel.browserhistory.a.BrowseHistoryGroup;
import com.weltetia.common.entity.Product;
import com.weltetia.common.ui.JDDialog;

final class HistoryDeleteClickListener implements View.OnClickListener {
    final HistoryItemActionListener outer;
    final int group;
    final int child;
    final JDDialog dialog;

    HistoryDeleteClickListener(HistoryItemActionListener outer, int group, int child, JDDialog dialog) {
        this.outer = outer;
        this.group = group;
        this.child = child;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // The positions were captured when the dialog opened, so they index activity.dateGroups as
        // it was at that moment.
        Product product = ((BrowseHistoryGroup)this.outer.activity.dateGroups.get(this.group)).products.get(this.child);
        this.outer.activity.selectedProducts.add(product);
        ((HistoryPresenter)this.outer.activity.getPresenter()).deleteHistory(product.getId());
        this.dialog.dismiss();
    }
}
