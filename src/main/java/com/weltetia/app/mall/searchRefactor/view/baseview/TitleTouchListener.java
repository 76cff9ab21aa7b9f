/*
 * Moves focus to the search field on any touch of the title and returns false, so the touched view
 * still handles the event.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.MotionEvent;
import android.view.View;

final class TitleTouchListener implements View.OnTouchListener {
    final SearchTitleView titleView;

    TitleTouchListener(SearchTitleView searchTitleView) {
        titleView = searchTitleView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        titleView.searchText.requestFocus();
        return false;
    }
}
