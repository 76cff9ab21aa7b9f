package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.view.View;

/**
 * The delete dialog's confirm button: closes the dialog and deletes the bound comment behind the
 * login check.
 */
class DeleteConfirmListener implements View.OnClickListener {
    final CommentDeleteView deleteView;

    DeleteConfirmListener(CommentDeleteView deleteView) {
        this.deleteView = deleteView;
    }

    @Override
    public void onClick(View v) {
        deleteView.deleteDialog.dismiss();
        if (deleteView.getHostActivity() != null) {
            deleteView.checkLoginAndDelete(deleteView.getHostActivity(), deleteView.mEntity, deleteView.deleteListener);
        }
    }
}
