/*
 * Click listener that calls cancel on the JDDialog it holds, whatever view was clicked.
 */
package com.weltetia.common.ui;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    final JDDialog dialog;

    DialogCancelListener(JDDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
