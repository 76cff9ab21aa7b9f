/*
 * Handles centre item clicks in the content list; GoodStuffContentFragment sets it on its adapter.
 * It opens the topic detail for the tagged ArticleItem with the fragment's feed, then logs the
 * click under the item id and a key built from that feed.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.ArticleItem;
import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffKeys;
import com.weltetia.app.mall.goodstuff.presenter.navigator.GoodStuffNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ContentProductClickListener implements View.OnClickListener {

    final GoodStuffContentFragment fragment;

    ContentProductClickListener(GoodStuffContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArticleItem item = (ArticleItem) v.getTag();
        // Views with no ArticleItem tag are ignored.
        if (item != null) {
            ((GoodStuffNavigator) fragment.getNavigator()).openTopicDetail(fragment.getActivity(), item, fragment.feed);
            JDMtaUtils.onClickWithPageId(fragment.getContext(), "GoodStuff_Theme", fragment.getContext().getClass().getName(), item.id, GoodStuffKeys.buildItemKey(fragment.feed), "GoodStuff");
        }
    }
}
