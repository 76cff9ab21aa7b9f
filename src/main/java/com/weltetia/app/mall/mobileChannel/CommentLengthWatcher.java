/*
 * Re-checks the comment length after each edit and reports one of three send states to the UI
 * handler. Only afterTextChanged does any work.
 */
package com.weltetia.app.mall.mobileChannel;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentLengthWatcher implements TextWatcher {

    final CommentActivity activity;

    CommentLengthWatcher(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads editText rather than the Editable argument. Above 100 characters gives state 2; 0
        // to 4 gives state 3 with false; 5 to 100 gives state 4. For example, "hello" (5) gives 4.
        int len = activity.editText.getText().toString().length();
        if (len > 100) {//最多一百字
            activity.commentUiHandler.updateSendState(2, null);
        } else if (len >= 0 && len < 5) {
            activity.commentUiHandler.updateSendState(3, false);
        } else {
            activity.commentUiHandler.updateSendState(4, null);
        }
    }
}
