/*
 * Forwards each tap on the gift grid of RaiseUpDialog to that dialog's presenter as a position,
 * which is why the presenter field is package-private.
 */
package com.weltetia.app.mall.searchRefactor.view.raiseup;

import android.view.View;
import android.widget.AdapterView;

final class RaiseUpItemClickListener implements AdapterView.OnItemClickListener {
    final RaiseUpDialog dialog;

    RaiseUpItemClickListener(RaiseUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.presenter.itemClick(position);
    }
}
