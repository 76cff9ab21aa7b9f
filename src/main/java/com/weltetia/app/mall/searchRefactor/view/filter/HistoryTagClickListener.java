/*
 * Handles a tap on one tag under a search-history entry by passing that tag's search query, the
 * full tag list and the tapped index to the history adapter's hotword listener.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tiptag;
import com.weltetia.app.mall.searchRefactor.view.baseview.SearchHotwordListener;
import com.weltetia.common.entity.SearchHistory;
import com.weltetia.common.tagcloud.CloudTagLayout;

import java.util.List;

final class HistoryTagClickListener implements CloudTagLayout.TagItemClickListener {
    final SearchHistoryAdapter outer;
    final List tags;
    final SearchHistory history;

    HistoryTagClickListener(SearchHistoryAdapter outer, List tags, SearchHistory history) {
        this.outer = outer;
        this.tags = tags;
        this.history = history;
    }

    @Override
    public void itemClick(int index) {
        Tiptag tag = (Tiptag) this.tags.get(index);
        // The listener is read from the adapter at tap time, so one set after binding still
        // applies.
        SearchHotwordListener listener = this.outer.listener;
        String query = tag.tagsearchquery;
        this.history.getWord();
        listener.onTipsShow(query, this.tags, index);
    }
}
