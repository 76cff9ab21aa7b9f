/*
 * Click handler for a topic entry in the content fragment. It reads the TitleItem stored as the
 * clicked view's tag and opens the topic detail page with the fragment's filterParams. It then
 * records a click event carrying the item id and a description of those filters.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.TitleItem;
import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffKeys;
import com.weltetia.app.mall.goodstuff.presenter.navigation.GoodStuffNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 *
 * Description: 专题打开 listener
 */
final class ThemeClickListener implements View.OnClickListener {

    final GoodStuffContentFragment fragment;

    ThemeClickListener(GoodStuffContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        TitleItem themListEntity = (TitleItem) v.getTag();
        // A view without a TitleItem tag is ignored, so neither navigation nor tracking happens.
        if (themListEntity!=null) {
            fragment.getNavigator();
            GoodStuffNavigator.openTopicDetail(fragment.getActivity(),themListEntity,fragment.filterParams);
            // The event uses the context's class name as the page, and describeTypedItem turns the
            // current filterParams into the event's parameter text.
            JDMtaUtils.onClickWithPageId(fragment.getContext(), "GoodStuff_Theme",
                    fragment.getContext().getClass().getName(),
                    themListEntity.id,
                    GoodStuffKeys.describeTypedItem(fragment.filterParams),
                    "GoodStuff");
        }

    }


}
