/*
 * Dismisses the ticket-information dialog that OrderListHandler shows; it is set as that dialog's
 * left-button listener.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class ListDialogDismissListener implements View.OnClickListener {
    final OrderListHandler orderListHandler;
    final JDDialog jdDialog;

    ListDialogDismissListener(OrderListHandler orderlisthandler, JDDialog mydialog) {
        orderListHandler = orderlisthandler;
        jdDialog = mydialog;


    }

    public void onClick(View view) {
        jdDialog.dismiss();
    }
}
