/*
 * Runs a search from the submit button with the typed text and the hint. It calls onSearch only
 * when at least one of them is non-blank after trimming, and, unlike the keyboard action, it
 * leaves the keyboard as it is.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.text.TextUtils;
import android.view.View;

final class SearchSubmitClickListener implements View.OnClickListener {
    final SearchTitleView titleView;

    SearchSubmitClickListener(SearchTitleView searchTitleView) {
        titleView = searchTitleView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        String keyword = titleView.searchText.getText().toString();
        String hint = titleView.searchText.getHint().toString();
        if (!TextUtils.isEmpty(keyword.trim()) || !TextUtils.isEmpty(hint.trim())) {
            titleView.listener.onSearch(keyword, hint);
        }
    }
}
