/*
 * Bound to one hot word view, it passes the word and position fixed at construction to
 * onHotwordClick on every tap. The values therefore reflect the list as it was when the view was
 * built.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.Search.WordEntity;

final class HotwordClickListener implements View.OnClickListener {
    final SearchHotwordView hotwordView;
    final WordEntity keyword;
    final int position;

    HotwordClickListener(SearchHotwordView searchHotwordView, WordEntity str, int i) {
        hotwordView = searchHotwordView;
        keyword = str;
        position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        hotwordView.listener.onHotwordClick(keyword, position);
    }
}
