package com.weltetia.common.sample;

import com.weltetia.common.sample.jshop.utils.SearchFragmentListener;

/**
 * Once the search brought shops, the search box gives up its focus to the list.
 */
final class SearchFragmentListenerImpl implements SearchFragmentListener {
    final JshopSearchListActivity activity;

    SearchFragmentListenerImpl(JshopSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResult(int count) {
        if (count > 0) {
            activity.searchInput.clearFocus();
        }
    }
}
