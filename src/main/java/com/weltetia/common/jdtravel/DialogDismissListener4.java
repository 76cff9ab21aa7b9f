/*
 * Click handler that closes the given dialog on the add-boarder screen. Because of the null check
 * it can be built with no dialog, and in that case a click does nothing.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissListener4 implements View.OnClickListener {
    final IntFlightAddBoarderActivity activity;
    final JDDialog dialog;

    DialogDismissListener4(IntFlightAddBoarderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
