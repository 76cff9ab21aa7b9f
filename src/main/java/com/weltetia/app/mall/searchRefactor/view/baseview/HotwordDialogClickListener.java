/*
 * Opens the hotword view's group dialog on tap. The clear-history and dismiss listeners are the
 * ones that close it again.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

final class HotwordDialogClickListener implements View.OnClickListener {
    final SearchHotwordView hotwordView;

    HotwordDialogClickListener(SearchHotwordView searchHotwordView) {
        hotwordView = searchHotwordView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        hotwordView.jdGroupDialog.show();
    }
}
