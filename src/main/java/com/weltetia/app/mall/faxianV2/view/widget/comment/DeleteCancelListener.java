package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.view.View;

/**
 * The delete dialog's cancel button: closes the dialog and keeps the comment.
 */
class DeleteCancelListener implements View.OnClickListener {
    final CommentDeleteView deleteView;

    DeleteCancelListener(CommentDeleteView deleteView) {
        this.deleteView = deleteView;
    }

    @Override
    public void onClick(View v) {
        deleteView.deleteDialog.dismiss();
    }
}
