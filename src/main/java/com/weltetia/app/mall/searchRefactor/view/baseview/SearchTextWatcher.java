/*
 * Keeps the search title in step with typing. It records the text before each change, switches
 * between the clean and voice icons, forwards non-empty queries to the title listener, and after
 * each change records whether the text grew.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final SearchTitleView titleView;

    SearchTextWatcher(SearchTitleView searchTitleView) {
        titleView = searchTitleView;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        titleView.pendingText = s.toString();
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptying the field restores the voice icon according to showAllIcons, hides the clean
        // button and calls onEmptyQuery instead of onQueryChanged.
        if (TextUtils.isEmpty(s)) {
            if (titleView.showAllIcons) {
                SearchViewHelper.hideView(titleView.voiceView);
            } else {
                SearchViewHelper.showView(titleView.voiceView);
            }
            titleView.cleanView.setVisibility(View.GONE);
            titleView.listener.onEmptyQuery();
            return;
        }
        // While text is present the clean button shows in place of voice.
        titleView.cleanView.setVisibility(View.VISIBLE);
        titleView.voiceView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(s.toString())) {
            return;
        }
        // completing skips one onQueryChanged call and then resets itself, so the next change is
        // forwarded again.
        if (titleView.completing) {
            titleView.completing = false;
            return;
        }
        titleView.listener.onQueryChanged(s.toString());
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // autoComplete is true only when the text got longer. For example, ab to abc sets it,
        // while abc to ab, or ab to xy, clears it.
        titleView.autoComplete = editable.toString().length() > titleView.pendingText.length();
    }
}
