/*
 * Click handler that only dismisses the dialog it was built with. The stored activity reference is
 * not used by onClick.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissListener5 implements View.OnClickListener {
    final IntFlightDetailActivity activity;
    final JDDialog jdDialog;

    DialogDismissListener5(IntFlightDetailActivity activity, JDDialog jdDialog) {
        this.activity = activity;
        this.jdDialog = jdDialog;
    }

    @Override
    public final void onClick(View view) {
        this.jdDialog.dismiss();
    }
}
