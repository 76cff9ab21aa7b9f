/*
 * Dismisses ShareUtil.mDialog on click, which also triggers the dialog's dismiss listener; the
 * field must still be set at click time.
 */
package com.weltetia.common.utils;

import android.view.View;

final class ShareDialogDismissClickListener implements View.OnClickListener {
    ShareDialogDismissClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareUtil.mDialog.dismiss();
    }
}
