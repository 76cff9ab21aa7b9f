/*
 * Hides the soft keyboard whenever a list item is clicked, using the edit text's window token. The
 * clicked position and id are ignored, and no other action follows.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;
import android.widget.AdapterView;

class HideKeyboardOnItemClickListener implements AdapterView.OnItemClickListener {
    final CommentActivity activity;

    HideKeyboardOnItemClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.editText.getWindowToken(), 0);
    }
}
