/*
 * Event subscriber that rebuilds the category pager from a loaded list of article types while the
 * activity is still alive. It stores the types on the host and replaces the fragment list with one
 * category fragment per type, each given its type id. It then refreshes the adapter, rebinds the
 * tab strip to the pager and jumps to the preselected tab.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;

import java.util.ArrayList;

final class TypesCallback implements LocalEventBus.EventSubscriber {
    final CategoryContainerFragment host;

    TypesCallback(CategoryContainerFragment categoryContainerFragment) {
        host = categoryContainerFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object obj) {
        ArrayList<FaxianEntity.ArticleType> articleTypes1 = (ArrayList<FaxianEntity.ArticleType>) obj;
        if (host.thisActivity != null && !host.thisActivity.isFinishing()) {
            host.articleTypes = articleTypes1;
            int count = articleTypes1.size();
            host.fragments.clear();
            for (int i = 0; i < count; i++) {
                Bundle args = new Bundle();
                int typeId = articleTypes1.get(i).id;
                // The type matching selectTypeId becomes the tab index, but the select flag is
                // added only when that tab is not the first; for example, a match at position 2
                // sets tabIndex to 2 and select to true.
                if (typeId == host.selectTypeId) {
                    host.tabIndex = i;
                    if (i != 0) {
                        args.putBoolean("select", true);
                    }
                }
                args.putInt("typeId", typeId);
                FxCategoryFragment fg = new FxCategoryFragment();
                fg.setArguments(args);
                host.fragments.add(fg);
            }
            host.tabStrip.setBackgroundResource(R.drawable.shape_up_down_frame);
            host.pagerAdapter.finishUpdate(host.mViewPager);
            host.pagerAdapter.notifyDataSetChanged();
            host.tabStrip.setViewPager(host.mViewPager);
            host.mViewPager.setCurrentItem(host.tabIndex);
        }
    }
}
