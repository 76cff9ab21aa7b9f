/*
 * Clears the comment input, re-enables the send view and hides the soft keyboard, all through the
 * activity reached from the given CommentUiController.
 */
package com.weltetia.app.mall.mobileChannel;

class ClearEditTextRunnable implements Runnable {
    final CommentActivity.CommentUiController controller;

    ClearEditTextRunnable(CommentActivity.CommentUiController commentUiController) {
        controller = commentUiController;
    }

    @Override
    public void run() {
        controller.activity.editText.getEditableText().clear();
        controller.activity.sendTextView.setEnabled(true);
        // The keyboard is located by the edit text's window token, and 0 passes no hide flags.
        controller.activity.inputMethodManager.hideSoftInputFromWindow(controller.activity.editText.getWindowToken(),0);
    }
}
