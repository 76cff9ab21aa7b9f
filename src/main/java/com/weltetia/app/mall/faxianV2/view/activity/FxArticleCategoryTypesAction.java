/*
 * Builds the category pages once the article types arrive. Unless the activity is finishing, it
 * stores the types and rebuilds fragments with one FxCategoryFragment per type. It then refreshes
 * the adapter, the tab strip and the pager, and selects the page whose id equals the activity's
 * typeId.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.fragment.FxCategoryFragment;
import com.weltetia.common.listui.Observable;

import java.util.ArrayList;

class FxArticleCategoryTypesAction implements Observable.Action {
    final FxArticleCategoryActivity activity;

    FxArticleCategoryTypesAction(final FxArticleCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final Object o) {
        this.populateCategories(((ArrayList<FaxianEntity.ArticleType>) o));
    }

    public void populateCategories(final ArrayList<FaxianEntity.ArticleType> types) {
        if (!this.activity.isFinishing()) {
            this.activity.articleTypes = types;
            final int size = types.size();
            // Clearing first means a later delivery replaces the pages instead of adding to them.
            this.activity.fragments.clear();
            for (int i = 0; i < size; ++i) {
                final Bundle args = new Bundle();
                final int id = types.get(i).id;
                // If several types share the id, the last match wins; if none matches, selectIndex
                // keeps its earlier value.
                if (id == this.activity.typeId) {
                    this.activity.selectIndex = i;
                    // The select flag is set only for a match past the first page. For example,
                    // typeId 7 at index 2 gives selectIndex 2 and select true, while a match at
                    // index 0 only sets selectIndex.
                    if (i != 0) {
                        args.putBoolean("select", true);
                    }
                }
                args.putInt("typeId", id);
                final FxCategoryFragment fragment = new FxCategoryFragment();
                fragment.setArguments(args);
                this.activity.fragments.add(fragment);
            }
            this.activity.tabStrip.setBackgroundResource(R.drawable.shape_up_down_frame);
            // finishUpdate commits any pending fragment transaction before the adapter is told
            // that the data changed.
            this.activity.pagerAdapter.finishUpdate(this.activity.mViewPager);
            this.activity.pagerAdapter.notifyDataSetChanged();
            // The strip is bound after the adapter change, so its tabs pick up the new count and
            // titles.
            this.activity.tabStrip.setViewPager(this.activity.mViewPager);
            // Because lastIndex is set first, if setCurrentItem fires onPageSelected, the listener
            // tracks the selected page's own typeId and leaves lastIndex at the same value.
            this.activity.lastIndex = this.activity.selectIndex;
            this.activity.mViewPager.setCurrentItem(this.activity.selectIndex);
        }
    }
}
