/*
 * Pager adapter for the flash-sale channel's category pages, built on the shared base adapter with
 * type 1, so pages missing data post MIAOSHA_CATEGORY_INNER_GET_DATA events. When products for a
 * category arrive, setCategoryProducts may insert one marker product (isCategoryHead set) where
 * the list moves into the warm-up phase. It then caches a ProductListAdapter under that category's
 * tab position. If that page's list view already exists, the adapter is attached to it at once.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import com.weltetia.app.mall.miaosha.view.widget.MiaoShaCategoryInnerPullRefreshListView;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaCommonPullRefreshListView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AbstractTabInfo;
import com.weltetia.common.entity.MiaoShaProduct;

import java.util.List;

/**
 * 秒杀频道分类的内页
 *
 */
public class MiaoShaCategoryInnerPagerAdapter extends MiaoShaCommonViewPagerAdapter<AbstractTabInfo, List<MiaoShaProduct>, ProductListAdapter, MiaoShaCommonPullRefreshListView> {

	public MiaoShaCategoryInnerPagerAdapter(BaseActivity activity, int channelId, List tabs, int categoryId) {
		// Type 1 selects the category-inner event name and leaves pull-to-load off on every page.
		super(activity, channelId, tabs, categoryId, 1);
	}

	@Override
	public MiaoShaCommonPullRefreshListView createListView(BaseActivity activity, int channelId, int categoryId) {
		return createInnerListView(activity, channelId, categoryId);
	}

	public MiaoShaCategoryInnerPullRefreshListView createInnerListView(BaseActivity activity, int channelId, int categoryId) {
		// Builds the view from the adapter's own activity and channel fields; createListView in
		// the base passes those same values.
		return new MiaoShaCategoryInnerPullRefreshListView(mBaseActivity, this.channelId, categoryId);
	}

	public void setCategoryProducts(int categoryId, List<MiaoShaProduct> products) {
		// 预处理，添加预热阶段的提示item -- 标记的Product对象，isCategoryHead设为true
		if (products != null && products.size() > 0) {
			int length = products.size();
			MiaoShaProduct first = products.get(0);
			if (first != null && first.getProduct() != null) {
				// Boundary search: for start times [-5, -1, 30, 60] the marker goes in at index 2.
				// A start time of exactly 0 never matches the strict "< 0" test, and if no pair
				// matches, nothing is inserted.
				if (first.getProduct().getStartTime() <= 0) { // 找startTime小于0之后第一个大于0的，在它之前插入一个
					MiaoShaProduct current = null;
					MiaoShaProduct next = null;
					for (int i = 0; i < length; i++) {
						if (i >= 0 && i < length) {
							current = products.get(i);
						}
						if (i + 1 > 0 && i + 1 < length) {
							next = products.get(i + 1);
						}
						// 把product属性都判断一遍，不为空的话才造数据
						if (current != null && next != null && current.getProduct() != null && next.getProduct() != null) {
							if (current.getProduct().getStartTime() < 0 && next.getProduct().getStartTime() > 0) {
								MiaoShaProduct addContainer = new MiaoShaProduct();
								addContainer.isCategoryHead = true;
								products.add(i + 1, addContainer);
								// Stops after a single insertion; the list is now one longer than
								// length.
								break;
							}
						}
					}
				} else { // 第一个就是预热，加在最前面
					// A positive first start time means the whole list is warm-up, so the marker
					// leads it.
					MiaoShaProduct addContainer = new MiaoShaProduct();
					addContainer.isCategoryHead = true;
					products.add(0, addContainer);
				}
			}
		}
		// indexOfValue turns the category id into its tab position, because fillCategoryIds stores
		// keys 0..n-1 in order. An unknown id gives -1, so the adapter is cached under key -1 and
		// no list view matches.
		ProductListAdapter adapter = adapters.get(categoryIds.indexOfValue(categoryId));
		if (adapter == null) {
			adapter = new ProductListAdapter(products, mBaseActivity, 0, 5, 0);
			adapters.put(categoryIds.indexOfValue(categoryId), adapter);
		} else {
			adapter.setData(products, 0);
		}
		// If the page is not instantiated yet, the adapter is only cached; instantiateItem
		// attaches it later.
		if (listViews.get(categoryIds.indexOfValue(categoryId)) != null) {
			listViews.get(categoryIds.indexOfValue(categoryId)).noDataThisCategory = false;
			listViews.get(categoryIds.indexOfValue(categoryId)).onRefreshComplete();
			listViews.get(categoryIds.indexOfValue(categoryId)).setAdapter(adapter);
			listViews.get(categoryIds.indexOfValue(categoryId)).hideFooterLayout();
		}
		adapter.notifyDataSetChanged();
		notifyDataSetChanged();
	}

}
