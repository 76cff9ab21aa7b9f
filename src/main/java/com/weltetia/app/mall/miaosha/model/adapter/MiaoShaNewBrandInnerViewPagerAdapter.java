/*
 * View-pager adapter for the sub-pages of a brand page: one MiaoShaNewBrandPullRefreshListView per
 * BrandTabEntity, with list views, product adapters and scroll offsets cached by tab position.
 * Unlike the shared base adapter, positions are used directly as ids. Pages other than the first
 * that lack data post a "BRAND_INNER_REFRESH" event with their position, and setProducts or
 * setNoData later fills the page. The last page has pull-to-load off and receives footerText in
 * backgroundColor once it has products. backgroundColor is read when a list view is created and is
 * applied again by setProducts.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.model.entity.BrandTabEntity;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaNewBrandPullRefreshListView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Product;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 新品牌子页面
 *
 */
public class MiaoShaNewBrandInnerViewPagerAdapter extends PagerAdapter {
	/**
	 * 基础变量
	 */
	/**
	 * BaseActivity
	 */
	protected BaseActivity mBaseActivity;

	/**
	 * 频道ID
	 */
	protected int channelId;

	/**
	 * 标签List
	 */
	protected List<BrandTabEntity> tabs;

	/**
	 * 各标签对应adapter的列表
	 */
	protected SparseArray<MiaoShaListAdapter> productAdapters = new SparseArray<>();

	/**
	 * 各标签对应滚动列表的列表
	 */
	protected SparseArray<MiaoShaNewBrandPullRefreshListView> listViews = new SparseArray<>();

	/**
	 * 记录某个type下的滚动情况
	 */
	protected SparseArray<String> scrollPositions = new SparseArray<>();

	/**
	 * 品牌馆ID
	 */
	protected long brandId;

	/**
	 * 一级分类ID
	 */
	public String brandCategory;

	/**
	 * footer文本
	 */
	public String footerText;

	public MiaoShaNewBrandInnerViewPagerAdapter(BaseActivity activity, int channelId, List<BrandTabEntity> tabList, long brandId) {
		mBaseActivity = activity;
		this.channelId = channelId;
		tabs = tabList;
		this.brandId = brandId;
		// The event name is fixed, so every page request from this adapter uses the same type.
		eventType = "BRAND_INNER_REFRESH";
	}

	private String eventType;

	@Override
	public int getCount() {
		return tabs == null ? 0 : tabs.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Saves the scroll offset before removal; the view stays in listViews and is reused when
		// the page is shown again.
		try {
			if (object instanceof MiaoShaNewBrandPullRefreshListView) {
				// 保存划啊划啊划滚动条的位置啦~~~~
				saveScrollPosition((MiaoShaNewBrandPullRefreshListView) object, position);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		container.removeView((View) object);
	}

	/**
	 * 背景色
	 */
	public int backgroundColor;

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		MiaoShaNewBrandPullRefreshListView curListView = listViews.get(position);
		if (curListView == null) {
			curListView = createListView(mBaseActivity, channelId, position);
			// Only the last page disables pull-to-load; every earlier page enables it.
			if (position == getCount() - 1) {
				curListView.mEnablePullLoad = false;
			} else {
				curListView.mEnablePullLoad = true;
			}
		}
		container.addView(curListView);
		listViews.put(position, curListView);
		// refreshFooter acts only if this page already has a product adapter.
		if (getCount() == 1 || position == getCount() - 1) {
			refreshFooter(footerText, backgroundColor, position);
		}
		// A page already flagged empty shows its no-data footer again when re-instantiated.
		if (curListView.noDataThisCategory) {
			curListView.showNoDataFooterLayout();
		}
		if (productAdapters.get(position) != null) {
			curListView.setAdapter(productAdapters.get(position));
			// 滚动到保存的位置
			restoreScrollPosition(curListView, position);
		} else {
			// Position 0 never posts a request. In this branch productAdapters has no entry, so
			// hasData returns true and setNoData runs for position 0 or a flagged page, showing
			// no-data until setProducts arrives.
			if (!curListView.noDataThisCategory && position > 0) {
				EventBus.getDefault().post(new MiaoShaEvent(eventType, position));
			} else if (hasData(position)) {
				setNoData(position);
			}
		}
		return curListView;
	}

	/**
	 * The categoryId passed here is the tab position.
	 */
	public MiaoShaNewBrandPullRefreshListView createListView(BaseActivity activity, int channelId, int categoryId) {
		MiaoShaNewBrandPullRefreshListView listView = new MiaoShaNewBrandPullRefreshListView(activity, channelId, categoryId);
		listView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.getRefreshableView().setBackgroundColor(backgroundColor);
		return  listView;
	}

	/**
	 * 保存滚动条位置
	 *
	 * @param listView listView
	 * @param position position
	 */
	private void saveScrollPosition(MiaoShaNewBrandPullRefreshListView listView, int position) {
		// Stored as "firstVisible_topOffset"; the offset is read from the first child of the
		// pull-refresh view itself.
		String scroll = listView.getRefreshableView().getFirstVisiblePosition() + "_" + (listView.getChildAt(0) == null ? 0 : listView
				.getChildAt(0).getTop());
		scrollPositions.put(position, scroll);
	}

	/**
	 * 恢复滚动条
	 *
	 * @param listView listView
	 * @param position position
	 */
	private void restoreScrollPosition(MiaoShaNewBrandPullRefreshListView listView, int position) {
		String scrollPosition = scrollPositions.get(position);
		if (!TextUtils.isEmpty(scrollPosition)) {
			String[] split = scrollPosition.split("_");
			if (split != null && split.length == 2) {
				try {
					// Only a two-part string is applied; a parse failure is caught and leaves the
					// list unscrolled.
					listView.getRefreshableView().setSelectionFromTop(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 设置商品
	 * @param categoryId
     * @param products
     */
	public void setProducts (int categoryId, List<Product> products) {
		// categoryId is used directly as the tab position for both caches.
		MiaoShaListAdapter adapter = productAdapters.get(categoryId);
		if (adapter == null) {
			adapter = new MiaoShaListAdapter(products, mBaseActivity, brandId, brandCategory, 2);
			productAdapters.put(categoryId, adapter);
		} else {
			adapter.setData(products);
		}
		if (listViews.get(categoryId) != null) {
			listViews.get(categoryId).noDataThisCategory = false;
			listViews.get(categoryId).setAdapter(adapter);
			listViews.get(categoryId).hideFooterLayout();
			listViews.get(categoryId).getRefreshableView().setBackgroundColor
					(backgroundColor);
			// The footer is refreshed after the adapter is cached, so refreshFooter's adapter
			// check passes.
			if (getCount() == 1 || categoryId == getCount() - 1) {
				refreshFooter(footerText, backgroundColor, categoryId);
			}
		}
		adapter.notifyDataSetChanged();
		notifyDataSetChanged();
	}

	/**
	 * 秒杀：处理拉取正常，但是无数据的情况
	 *
	 * @param categoryId id
	 */
	public void setNoData(int categoryId) {
		if (listViews.get(categoryId) != null) {
			listViews.get(categoryId).noDataThisCategory = true;
			// Sets a fixed background for the empty state; setProducts restores backgroundColor.
			listViews.get(categoryId).getRefreshableView().setBackgroundColor(0xffefefef);
			listViews.get(categoryId).setAdapter(null);
			listViews.get(categoryId).showNoDataFooterLayout();
			if (productAdapters.get(categoryId) != null) {
				productAdapters.get(categoryId).notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns true when the page has no adapter yet, and otherwise whether that adapter has any
	 * items.
	 */
	public boolean hasData(int index) {
		return productAdapters.get(index) != null ? productAdapters.get(index).getCount() > 0 : true;
	}

	/**
	 * 返回scrollDepth
	 *
	 * @param position index
	 * @return depth
	 */
	public int getScrollDepthAt(int position) {
		try {
			return (listViews != null && listViews.get(position) != null) ?
					listViews.get(position).getScrollDepth() : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns 0 when the page has no view or on any exception.
	 */
	public int getFirstItemOffset(int position) {
		try {
			return (listViews != null && listViews.get(position) != null) ?
					listViews.get(position).getFirstItemY() : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 滚动回Top
	 *
	 * @param categoryIndex index
	 */
	public void scrollToTop(int categoryIndex) {
		// The argument is used directly as the tab position.
		if (listViews.get(categoryIndex) != null) {
			listViews.get(categoryIndex).getRefreshableView().setSelection(0);
		}
	}

	public void notifyAllAdapters() {
		for (int i = 0; i < tabs.size(); i++) {
			if (productAdapters.get(i) != null) {
				productAdapters.get(i).notifyDataSetChanged();
			}
		}
	}

	/**
	 * Removes the old footer before adding one, so repeated calls never stack footers; it needs
	 * both a view and an adapter.
	 */
	public void refreshFooter(String text, int color, int position) {
		if (listViews.get(position) != null && productAdapters.get(position) != null) {
			listViews.get(position).removeFooter();
			listViews.get(position).addFooter(text, color);
		}
	}
}
