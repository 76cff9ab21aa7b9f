/*
 * Rebuilds the left category list from the fragment's categoryData: it swaps the error layout for
 * the content layout, refills leftCategories, attaches a freshly prepared adapter, then recomputes
 * the static cacheKeysList and notifies cacheKeysListener if one is set.
 */
package com.weltetia.app.mall.category;

import android.view.View;

import com.weltetia.common.entity.Catelogy;
import com.weltetia.corelib.utils.Log;

import java.util.List;

final class LoadCategoriesRunnable implements Runnable {
	final JDNewCategoryFragment.CategoryLoadHandler dataHandler;

	LoadCategoriesRunnable(JDNewCategoryFragment.CategoryLoadHandler dataHandler) {
		this.dataHandler = dataHandler;
	}

	public final void run() {
		dataHandler.fragment.errorLayout.setVisibility(View.GONE);
		dataHandler.fragment.contentLayout.setVisibility(View.VISIBLE);
		dataHandler.fragment.leftCategories.clear();
		dataHandler.fragment.leftCategories.addAll(Catelogy.toList(dataHandler.fragment.categoryData, 0));
		dataHandler.fragment.prepareLeftAdapter();
		dataHandler.fragment.leftList.setAdapter(dataHandler.fragment.leftAdapter);

        // cacheKeysList is static, so it is cleared first to drop keys from an earlier load or
        // from another fragment instance.
        JDNewCategoryFragment.cacheKeysList.clear();

        // 记录各品类的缓存key，合并品类取其子品类id
        for (int i = 0; i < dataHandler.fragment.leftCategories.size(); i++) {
            Catelogy catelogy = (Catelogy) dataHandler.fragment.leftCategories.get(i);
            List<Catelogy.MergedCatelogy> catalogs = catelogy.getMergeCatalogs();
            // For example, a plain category with cid 1 followed by a merged one with children 5
            // and 6 gives keys [1, 5, 6]; a null or empty merge list falls back to the category's
            // own cid.
            if (catalogs != null && catalogs.size() > 0) {
                for (int j = 0; j < catalogs.size(); j++) {
                    JDNewCategoryFragment.cacheKeysList.add(catalogs.get(j).getId());
                }
            } else {
                JDNewCategoryFragment.cacheKeysList.add(catelogy.getcId());
            }
        }

        if (dataHandler.fragment.cacheKeysListener != null) {
            dataHandler.fragment.cacheKeysListener.onRefresh();
        }
		if (Log.D) {
			Log.d(JDNewCategoryFragment.TAG, "--> cacheKeysList: " + JDNewCategoryFragment.cacheKeysList.size());
		}
	}
}
