/*
 * Left-button handler of the dialog that SuitLongClickListener builds; it only dismisses the
 * dialog and makes no cart call.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DialogDismissListener implements View.OnClickListener {
    final SuitLongClickListener holder;
    final JDDialog dialog;
    DialogDismissListener(SuitLongClickListener suitLongClickListener, JDDialog jdDialog) {
        this.holder = suitLongClickListener;
        this.dialog = jdDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
