/*
 * Click handler that closes a dialog and then reports the dismissal to BundleManager with the
 * stored context.
 */
package com.weltetia.app.mall.basic;

import android.content.Context;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissClickListener implements View.OnClickListener{
    final JDDialog dialog;
    final Context context;
    DialogDismissClickListener(JDDialog dialog,Context context){
        this.dialog=dialog;
        this.context=context;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Runs after dismiss, so BundleManager hears of the dismissal only once the dialog is
        // closed.
        BundleManager.onDialogDismissed(context);
    }
}
