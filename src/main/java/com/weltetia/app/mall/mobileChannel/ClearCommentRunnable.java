/*
 * Runs after a comment is posted: it empties the input box, re-enables the send button and hides
 * the soft keyboard.
 */
package com.weltetia.app.mall.mobileChannel;

/**
 * 发表成功后的输入框初始化
 */
final class ClearCommentRunnable implements Runnable {
    final CommentActivity.CommentUiHandler commentHandler;

    ClearCommentRunnable(CommentActivity.CommentUiHandler handler) {
        commentHandler = handler;
    }

    @Override
    public final void run() {
        commentHandler.commentActivity.editText.getEditableText().clear();
        commentHandler.commentActivity.sendButton.setEnabled(true);
        // The edit text's window token identifies the window whose keyboard is hidden; flags of 0
        // add no conditions.
        commentHandler.commentActivity.inputMethodManager.hideSoftInputFromWindow(commentHandler.commentActivity.editText.getWindowToken(), 0);
    }
}
