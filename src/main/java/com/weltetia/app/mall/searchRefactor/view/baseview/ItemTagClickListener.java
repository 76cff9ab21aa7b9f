/*
 * Turns a tap on a tag in the cloud into a search. The tapped position picks a Tiptag from the
 * tip's tag list, and that tag's tagsearchquery is passed with the position to onTagClick.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tip;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tiptag;
import com.weltetia.common.tagcloud.CloudTagLayout;

final class ItemTagClickListener implements CloudTagLayout.TagItemClickListener {
    final Tip tip;
    final ItemTagView tagView;

    ItemTagClickListener(ItemTagView itemTagView, Tip tip) {
        tagView = itemTagView;
        this.tip = tip;
    }

    @Override // com.weltetia.common.tagcloud.CloudTagLayout.TagItemClickListener
    public final void itemClick(int pos) {
        // pos is used as an index without a check, so it must lie within tip.tag.
        Tiptag tag = tip.tag.get(pos);
        tagView.listener.onTagClick(tag.tagsearchquery, pos);
    }
}
