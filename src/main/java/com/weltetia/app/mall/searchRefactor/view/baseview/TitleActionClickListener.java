/*
 * Forwards a tap on the title's action control to onClearClick without changing the field itself,
 * so the listener decides what clearing means.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

final class TitleActionClickListener implements View.OnClickListener {
    final SearchTitleView titleView;

    TitleActionClickListener(SearchTitleView searchTitleView) {
        titleView = searchTitleView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        titleView.listener.onClearClick();
    }
}
