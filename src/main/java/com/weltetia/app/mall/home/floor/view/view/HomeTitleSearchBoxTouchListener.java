/*
 * Touch listener on the search layout. It opens search on ACTION_DOWN and consumes it, returns
 * false for every other action, and logs each action code when Log.D is set.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

class HomeTitleSearchBoxTouchListener implements View.OnTouchListener {
    final HomeTitle homeTitle;

    HomeTitleSearchBoxTouchListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (Log.D) {
            Log.d(this.homeTitle.TAG, "searchLayout \u63a5\u6536\u4e8b\u4ef6:" + event.getAction());
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Unlike the assistant and photo-buy listeners there is no debounce, so every down calls
        // gotoSearch.
        this.homeTitle.gotoSearch();
        return true;
    }
}
