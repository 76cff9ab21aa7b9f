/*
 * Same down-only search trigger as the search-box listener, attached to the autocomplete text
 * field. Other actions return false so the field's own handling receives them, and a down logs
 * twice when Log.D is set.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

class HomeTitleSearchFieldTouchListener implements View.OnTouchListener {
    final HomeTitle homeTitle;

    HomeTitleSearchFieldTouchListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (Log.D) {
            Log.d(this.homeTitle.TAG, "autoCompleteTextView \u63a5\u6536\u4e8b\u4ef6:" + event.getAction());
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (Log.D) {
            Log.d(this.homeTitle.TAG, " -->> autoCompleteTextView onTouch Action:Down");
        }
        // Returning true after this call keeps the text field's own touch handling from seeing the
        // down.
        this.homeTitle.gotoSearch();
        return true;
    }
}
