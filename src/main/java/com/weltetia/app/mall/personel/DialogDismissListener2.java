/*
 * Click listener that dismisses the dialog given to its constructor, whichever view was clicked.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissListener2 implements android.view.View.OnClickListener {

    final JDDialog dialog;

    DialogDismissListener2(JDDialog jdDialog) {
        dialog = jdDialog;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }
}
