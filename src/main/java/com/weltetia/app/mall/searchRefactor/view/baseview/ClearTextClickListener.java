/*
 * Clears the search field when its clean button is tapped, then puts the title's icons back into
 * their empty-query state.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

final class ClearTextClickListener implements View.OnClickListener {
    final SearchTitleView titleView;

    ClearTextClickListener(SearchTitleView searchTitleView) {
        titleView = searchTitleView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clean button hides once the field is empty.
        titleView.searchText.setText("");
        titleView.cleanView.setVisibility(View.GONE);
        // showAllIcons decides the voice icon for an empty field: true hides it and false shows
        // it, the same rule the text watcher applies when the text becomes empty.
        if (titleView.showAllIcons) {
            SearchViewHelper.hideView(titleView.voiceView);
        } else {
            SearchViewHelper.showView(titleView.voiceView);
        }
    }
}
