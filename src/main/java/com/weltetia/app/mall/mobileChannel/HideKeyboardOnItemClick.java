/*
 * An item-click listener that hides the soft keyboard attached to the comment edit field whenever
 * any list item is tapped. Which item was tapped is ignored.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;
import android.widget.AdapterView;

final class HideKeyboardOnItemClick implements android.widget.AdapterView.OnItemClickListener {

    final CommentActivity activity;

    HideKeyboardOnItemClick(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        this.activity.inputMethodManager.hideSoftInputFromWindow(
                this.activity.editText.getWindowToken(), 0);
    }
}
