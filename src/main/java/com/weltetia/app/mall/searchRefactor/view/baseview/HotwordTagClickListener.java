package com.weltetia.app.mall.searchRefactor.view.baseview;

import com.weltetia.common.tagcloud.CloudTagLayout;

final class HotwordTagClickListener implements CloudTagLayout.TagItemClickListener {
    final SearchHotwordView hotwordView;

    HotwordTagClickListener(SearchHotwordView searchHotwordView) {
        hotwordView = searchHotwordView;
    }

    @Override // com.weltetia.common.tagcloud.CloudTagLayout.TagItemClickListener
    public final void itemClick(int pos) {
        // An empty wordList ignores the tap. Otherwise pos must be a valid index into wordList.
        if (!hotwordView.wordList.isEmpty()) {
            hotwordView.listener.onHotwordClick(hotwordView.wordList.get(pos), pos);
        }
    }
}
