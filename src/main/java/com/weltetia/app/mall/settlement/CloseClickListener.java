/*
 * Click handler that dismisses the DeliveryServiceDetailDialog it was built with, whichever view
 * was clicked.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    /**
     * 父Dialog
     */
    final DeliveryServiceDetailDialog dialog;

    /**
     * 构造
     */
    CloseClickListener(DeliveryServiceDetailDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
