/*
 * Passes a tap on the title's back control to onBackClick; this listener does no navigation of its
 * own.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

final class TitleBackClickListener implements View.OnClickListener {
    final SearchTitleView titleView;

    TitleBackClickListener(SearchTitleView searchTitleView) {
        titleView = searchTitleView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        titleView.listener.onBackClick();
    }
}
