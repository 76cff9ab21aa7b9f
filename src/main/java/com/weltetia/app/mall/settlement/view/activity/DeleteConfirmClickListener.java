/*
 * Handles the confirm button of the delete dialog. It disables the button for 1000 ms, deletes the
 * activity's userAddress, closes the shared dialog and logs the confirmation together with the
 * selected state.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class DeleteConfirmClickListener implements View.OnClickListener {
    final DeleteAddressClickListener deleteListener;

    DeleteConfirmClickListener(DeleteAddressClickListener deleteAddressClickListener) {
        deleteListener = deleteAddressClickListener;
    }

    public final void onClick(View view) {
        // The button is disabled before the delete starts, so a second tap cannot send another
        // delete within the delay.
        view.setEnabled(false);
        deleteListener.activity.post(new DeleteConfirmReenableRunnable(this, view), 1000);
        deleteListener.activity.deleteAddress(deleteListener.activity.userAddress);
        deleteListener.deleteDialog.dismiss();
        deleteListener.activity.onClickEventWithPageId("NeworderAddrEdit_UPCornerDelete_Yes", (deleteListener.activity.isSelected ? 1 : 0) + "", "", "NeworderAddressEdit");
    }
}
