/*
 * Hides the soft keyboard as soon as the touched view receives any touch event.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

final class HotwordTouchListener implements View.OnTouchListener {
    final SearchHotwordView hotwordView;

    HotwordTouchListener(SearchHotwordView searchHotwordView) {
        hotwordView = searchHotwordView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        SearchViewHelper.hideKeyboard(v);
        // Returning false lets the view process the touch as usual, so its own handling still
        // runs.
        return false;
    }
}
