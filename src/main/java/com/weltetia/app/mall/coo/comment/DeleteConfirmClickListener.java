/*
 * Confirm button of the delete dialog: removes the image on the current page, records its URI in
 * deletedUris, and keeps the selection on a valid page before dismissing.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class DeleteConfirmClickListener implements View.OnClickListener
{
    final DeleteDialogClickListener dialogListener;

    DeleteConfirmClickListener(DeleteDialogClickListener onClickListener)
    {
        this.dialogListener = onClickListener;
    }

    @Override
    public final void onClick(View view)
    {
        // The URI is read before removal, so it can still be listed in deletedUris after it leaves
        // imageUris.
        String imageFileName = (String)this.dialogListener.activity.imageUris.get(this.dialogListener.activity.mPosition);
        this.dialogListener.activity.deletedUris.add(imageFileName);
        // imageUris and comments lose the same index, keeping the two lists aligned.
        this.dialogListener.activity.imageUris.remove(this.dialogListener.activity.mPosition);
        this.dialogListener.activity.comments.remove(this.dialogListener.activity.mPosition);

        int position = this.dialogListener.activity.imageAdapter.removePage(this.dialogListener.activity.viewPager, this.dialogListener.activity.mPosition);
        // Same step-back rule as the missing-file removal: an index equal to the new count moves
        // to the last remaining page.
        if (position == this.dialogListener.activity.imageAdapter.getCount()) {
            position--;
        }
        this.dialogListener.activity.mPosition = position;
        this.dialogListener.activity.viewPager.setCurrentItem(position);
        if (this.dialogListener.activity.imageUris.size() == 0) {
            this.dialogListener.activity.finishWithResult();
        }
        this.dialogListener.activity.updateIndicator(this.dialogListener.activity.mPosition);
        this.dialogListener.activity.updateComment(this.dialogListener.activity.mPosition);

        // The dialog is dismissed last, after the viewer state is updated, and this also happens
        // when finishWithResult was called above.
        this.dialogListener.activity.dialog.dismiss();
    }
}
