/*
 * Closes the share dialog on click by dismissing ShareUtil.mDialog, which must still be non-null
 * when the click arrives.
 */
package com.weltetia.common.utils;

import android.view.View;

final class ShareDialogCloseClickListener implements View.OnClickListener {
    ShareDialogCloseClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareUtil.mDialog.dismiss();
    }
}
