/*
 * Closes the JDDialog passed in when the view it is attached to is clicked.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class OrderDialogDismissListener implements View.OnClickListener {
    final OrderInfoHandler orderInfoHandler;
    final JDDialog dialog;

    OrderDialogDismissListener(OrderInfoHandler orderinfohandler, JDDialog mydialog) {
        orderInfoHandler = orderinfohandler;
        dialog = mydialog;

    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
