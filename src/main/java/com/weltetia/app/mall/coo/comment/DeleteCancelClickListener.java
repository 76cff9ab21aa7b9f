/*
 * Cancel button of the delete dialog: it reaches the image viewer through the dialog listener and
 * only dismisses the dialog, leaving every list untouched.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class DeleteCancelClickListener implements View.OnClickListener
{
    final DeleteDialogClickListener dialogListener;

    DeleteCancelClickListener(DeleteDialogClickListener onClickListener)
    {
        this.dialogListener = onClickListener;
    }

    @Override
    public final void onClick(View view)
    {
        this.dialogListener.activity.dialog.dismiss();
    }
}
