/*
 * Closes the hotword view's group dialog when its dismiss control is tapped and leaves the history
 * and word lists untouched.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final SearchHotwordView hotwordView;

    DialogDismissClickListener(SearchHotwordView searchHotwordView) {
        hotwordView = searchHotwordView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        hotwordView.jdGroupDialog.dismiss();
    }
}
