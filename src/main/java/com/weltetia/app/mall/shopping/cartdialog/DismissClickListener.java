/*
 * Close handler for a JDDialog inside YanBaoDialog. It dismisses that dialog and undoes the gift
 * packing choice: the gift views are hidden and, when the presenter has a gift packing, its
 * isSelect flag is cleared. The footer text is refreshed last, after the flag is reset, so it
 * reflects the cleared state.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DismissClickListener implements View.OnClickListener {
    final YanBaoDialog owner;
    final JDDialog dialog;

    DismissClickListener(YanBaoDialog owner, JDDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.setGiftViewsVisibility(View.GONE);
        if(owner.presenter.getGiftPacking()!=null) {
            owner.presenter.getGiftPacking().isSelect = false;
        }
        owner.refreshFooterText();
    }
}
