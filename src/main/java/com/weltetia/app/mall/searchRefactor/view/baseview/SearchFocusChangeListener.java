/*
 * Ties the soft keyboard to the search field's focus: gaining focus shows the keyboard for that
 * view, and losing focus hides it.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final SearchTitleView titleView;

    SearchFocusChangeListener(SearchTitleView searchTitleView) {
        titleView = searchTitleView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            SearchViewHelper.showKeyboard(v);
        } else {
            SearchViewHelper.hideKeyboard(v);
        }
    }
}
