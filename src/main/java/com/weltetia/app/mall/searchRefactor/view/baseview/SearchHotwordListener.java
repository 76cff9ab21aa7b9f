/*
 * Callback contract for the search hotword screen. It covers history entries to delete or open,
 * hot words and tags that were tapped, and tips to show, each passed with its position where one
 * applies.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tiptag;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.WordEntity;
import com.weltetia.common.entity.SearchHistory;

import java.util.List;

public interface SearchHotwordListener {
    void onHistoryDelete(SearchHistory searchHistory);

    void onHistoryItemClick(SearchHistory searchHistory, int pos);

    void onHotwordClick(WordEntity word, int pos);

    void onTagClick(String keyword, int pos);

    void onTipsShow(String keyword, List<Tiptag> tipTag, int pos);
}
