/*
 * Submits the search when the keyboard's action key is pressed. It hides the soft keyboard, then
 * passes both the typed text and the hint to onSearchSubmit unless both are blank.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchTitleView titleView;

    SearchEditorActionListener(SearchTitleView searchTitleView) {
        titleView = searchTitleView;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the editor action ids 2 (go) and 3 (search) are handled. Any other action returns
        // false, so the system handles it as usual.
        if (actionId != 2 && actionId != 3) {
            return false;
        }
        ((InputMethodManager) titleView.searchText.getContext().getSystemService("input_method")).hideSoftInputFromWindow(titleView.searchText.getWindowToken(), 2);
        String keyword = titleView.searchText.getText().toString();
        String hint = titleView.searchText.getHint().toString();
        // A blank query still submits when a hint is present, so the hint serves as a default
        // query. When both are blank, the method returns false, although the keyboard has already
        // been hidden.
        if (TextUtils.isEmpty(keyword.trim()) && TextUtils.isEmpty(hint.trim())) {
            return false;
        }
        titleView.listener.onSearchSubmit(keyword, hint);
        return true;
    }
}
