/*
 * Click handler that dismisses the dialog it was built with; showPasswordTip attaches it to the
 * tip dialog's confirm view.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener2 implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
