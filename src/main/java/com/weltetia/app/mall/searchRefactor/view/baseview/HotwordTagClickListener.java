package com.weltetia.app.mall.searchRefactor.view.baseview;

import com.weltetia.common.tagcloud.CloudTagLayout;

final class HotwordTagClickListener implements CloudTagLayout.TagItemClickListener {
    final SearchHotwordView hotwordView;

    HotwordTagClickListener(SearchHotwordView searchHotwordView) {
        hotwordView = searchHotwordView;
    }

    @Override // com.weltetia.common.tagcloud.CloudTagLayout.TagItemClickListener
    public final void itemClick(int pos) {
        // An empty strList ignores the tap. Otherwise pos must be a valid index into strList.
        if (!hotwordView.strList.isEmpty()) {
            hotwordView.listener.onHotwordClick(hotwordView.strList.get(pos), pos);
        }
    }
}
