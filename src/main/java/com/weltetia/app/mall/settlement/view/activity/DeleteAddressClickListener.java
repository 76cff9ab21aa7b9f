/*
 * Asks for confirmation before deleting an address from the edit form. The dialog is built once
 * and kept in deleteDialog. Its confirm button is handled by DeleteConfirmClickListener, which
 * reaches the activity and the dialog through this listener.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

final class DeleteAddressClickListener implements View.OnClickListener {
    final EditOrderAddressActivityNew activity;
    JDDialog deleteDialog;

    DeleteAddressClickListener(EditOrderAddressActivityNew editOrderAddressActivity) {
        activity = editOrderAddressActivity;
    }

    public final void onClick(View view) {
        boolean isSelected;
        view.setEnabled(false);
        // The clicked view stays disabled until this runnable re-enables it 1000 ms later, which
        // blocks repeat taps during that second.
        activity.post(new DeleteClickReenableRunnable(this, view), 1000);
        // The dialog is built on the first click and reused after that.
        if (deleteDialog == null) {
            String cancel = activity.getResources().getString(R.string.cancel);
            String deletesure = activity.getResources().getString(R.string.edit_order_address_alert_delete);
            String deleteMessage = activity.getResources().getString(R.string.edit_order_address_message_delete_tips);
            deleteDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, deleteMessage, cancel, deletesure);
            deleteDialog.setCanceledOnTouchOutside(true);
            deleteDialog.setOnRightButtonClickListener(new DeleteConfirmClickListener(this));
        }
        isSelected = activity.isSelected;
        // isSelected is logged as 1 or 0.
        activity.onClickEventWithPageId("NeworderAddrEdit_UPCornerDelete", (isSelected ? 1 : 0) + "", "", "NeworderAddressEdit");
        deleteDialog.show();
    }

}
