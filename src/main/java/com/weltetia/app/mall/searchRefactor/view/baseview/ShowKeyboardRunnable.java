/*
 * Shows the soft keyboard for the title's search field when run, logging a debug message first
 * only when Log.D is set. As a Runnable it can be posted to run later.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.corelib.utils.Log;

final class ShowKeyboardRunnable implements Runnable {
    final SearchTitleView titleView;

    ShowKeyboardRunnable(SearchTitleView searchTitleView) {
        titleView = searchTitleView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (Log.D) {
            Log.d("SearchActivity", "弹出键盘");
        }
        SearchViewHelper.showKeyboard(titleView.searchText);
    }
}
