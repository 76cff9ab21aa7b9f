/*
 * Forwards a grid tap in RaiseUpDialog to presenter.itemClick as a position. The position indexes
 * the list the adapter was built from, presenter.getCanSelectGifts().
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;
import android.widget.AdapterView;

final class RaiseUpItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final RaiseUpDialog dialog;

    RaiseUpItemClickListener(RaiseUpDialog dialog) {
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        dialog.presenter.itemClick(position);
    }
}
