/*
 * Shared base for the flash-sale view-pager adapters: it builds one pull-to-refresh list per tab
 * and caches lists, adapters and scroll offsets, all keyed by tab position. categoryIds maps each
 * position to its tab's category id, and the public methods take a category id and convert it back
 * with indexOfValue. When a page is shown without an adapter, it posts a MiaoShaEvent on EventBus
 * carrying the category id. Subclasses answer with data, or the caller reports setNoData or
 * setLoadFailed. A destroyed page keeps its list view in listViews and its scroll position as a
 * string, and both are reused when the page is instantiated again.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaCommonPullRefreshListView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AbstractTabInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 秒杀ViewPager的adapter的基类
 *
 */
public abstract class MiaoShaCommonViewPagerAdapter<T extends AbstractTabInfo, P, A extends ClearableAdapter, L extends
		MiaoShaCommonPullRefreshListView> extends PagerAdapter {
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
	 * 当前场次ID（秒杀）
	 */
	protected int mCategoryId;

	/**
	 * 标签List
	 */
	protected List<T> tabs;

	/**
	 * 1 for category-inner pages, 2 for bulk-sale pages; it picks eventType and whether pages
	 * allow pull-to-load.
	 */
	public int mType;

	/**
	 * 各标签对应adapter的列表
	 */
	protected SparseArray<A> adapters = new SparseArray<A>();

	/**
	 * 各标签对应滚动列表的列表
	 */
	protected SparseArray<L> listViews = new SparseArray<L>();

	/**
	 * 记录某个type下的滚动情况
	 */
	protected SparseArray<String> scrollPositions = new SparseArray<>();

	/**
	 * 位置到分类ID的映射，key从0开始
	 */
	protected SparseIntArray categoryIds = new SparseIntArray();

	public MiaoShaCommonViewPagerAdapter(BaseActivity activity, int channelId, List<T> tabList, int curCategoryId,
	                                     int miaoShaInnerOrLiangfan) {
		mBaseActivity = activity;
		this.channelId = channelId;
		tabs = tabList;
		mCategoryId = curCategoryId;
		mType = miaoShaInnerOrLiangfan;
		// Any type other than 1 or 2 leaves eventType null.
		if (mType == 1) {
			eventType = "MIAOSHA_CATEGORY_INNER_GET_DATA";
		} else if (mType == 2) {
			eventType = "MIAOSHA_LIANGFAN_GETDATA";
		}
		fillCategoryIds(tabList);
	}

	/**
	 * 创建对应分类的列表
	 *
	 * @return 对应的list对象
	 */
	public abstract L createListView(BaseActivity activity, int channelId, int categoryId);

	/**
	 * Keys run 0..n-1, so for a SparseIntArray the index returned by indexOfValue equals the
	 * position. With duplicate ids, indexOfValue returns the first matching position.
	 */
	private void fillCategoryIds(List<T> tabList) {
		// 记录每个位置对应的分类ID
		if (tabList != null) {
			int length = tabList.size();
			for (int i = 0; i < length; i++) {
				categoryIds.put(i, tabList.get(i).id);
			}
		}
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
		// The scroll offset is saved before removal; listViews keeps the view so the same instance
		// returns on the next instantiateItem.
		try {
			if (object instanceof MiaoShaCommonPullRefreshListView) {
				// 保存划啊划啊划滚动条的位置啦~~~~
				saveScrollPosition((MiaoShaCommonPullRefreshListView) object, position);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		L curListView = listViews.get(position);
		if (curListView == null) {
			curListView = createListView(mBaseActivity, channelId, categoryIds.get(position));
			// For type 2, every page except the last gets pull-to-load.
			if (mType == 2 && position < getCount() - 1) {
				// 量贩页除最后一页外允许上拉加载
				curListView.mEnablePullLoad = true;
			}
			curListView.noDataThisCategory = false;
		}
		if (adapters.get(position) != null) {
			A curAdapter = adapters.get(position);
			curListView.getRefreshableView().setAdapter(curAdapter);
			// 滚动到保存的位置
			restoreScrollPosition(curListView, position);
		} else {
			// A fetch is skipped when the category is flagged as empty or is the current category.
			// Example: ids [10, 20, 30] with mCategoryId 20 at position 2 posts an event carrying
			// 30.
			if (!curListView.noDataThisCategory && mCategoryId != categoryIds.get(position)) { // 给EventBus传递的是categoryId，不是位置
				EventBus.getDefault().post(new MiaoShaEvent(eventType, categoryIds.get(position)));
			}
		}
		container.addView(curListView);
		listViews.put(position, curListView);
		return curListView;
	}

	/**
	 * 保存滚动条位置
	 *
	 * @param listView listView
	 * @param position position
	 */
	private void saveScrollPosition(MiaoShaCommonPullRefreshListView listView, int position) {
		// Stored as "firstVisible_topOffset", for example "12_-40" when row 12 is first and
		// scrolled 40 pixels up.
		String scroll = listView.getRefreshableView().getFirstVisiblePosition() + "_" + (listView.getRefreshableView().getChildAt(0) == null ? 0 :
				listView.getRefreshableView().getChildAt(0).getTop());
		scrollPositions.put(position, scroll);
	}

	/**
	 * 恢复滚动条
	 *
	 * @param listView listView
	 * @param position position
	 */
	private void restoreScrollPosition(L listView, int position) {
		// Only a string of exactly two numeric parts is applied; parse errors are caught and the
		// list stays where it is.
		String scrollPosition = scrollPositions.get(position);
		if (!TextUtils.isEmpty(scrollPosition)) {
			String[] split = scrollPosition.split("_");
			if (split != null && split.length == 2) {
				try {
					((ListView) listView.getRefreshableView()).setSelectionFromTop(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 拉取数据失败
	 *
	 * @param categoryId id
	 */
	public void setLoadFailed(int categoryId) {
		// Detaches the list's adapter and shows the failure footer. noDataThisCategory is left
		// unchanged, so a later instantiateItem can request again.
		if (listViews.get(categoryIds.indexOfValue(categoryId)) != null) {
			listViews.get(categoryIds.indexOfValue(categoryId)).onRefreshComplete();
			listViews.get(categoryIds.indexOfValue(categoryId)).setAdapter(null);
			listViews.get(categoryIds.indexOfValue(categoryId)).showFailFooterLayout();
			if (adapters.get(categoryIds.indexOfValue(categoryId)) != null) {
				adapters.get(categoryIds.indexOfValue(categoryId)).clear();
				adapters.get(categoryIds.indexOfValue(categoryId)).notifyDataSetChanged();
			}
		}
	}

	/**
	 * 秒杀：处理拉取正常，但是无数据的情况
	 *
	 * @param categoryId id
	 */
	public void setNoData(int categoryId) {
		// Setting noDataThisCategory stops instantiateItem from posting further requests for this
		// page.
		if (listViews.get(categoryIds.indexOfValue(categoryId)) != null) {
			listViews.get(categoryIds.indexOfValue(categoryId)).noDataThisCategory = true;
			listViews.get(categoryIds.indexOfValue(categoryId)).onRefreshComplete();
			listViews.get(categoryIds.indexOfValue(categoryId)).setAdapter(null);
			listViews.get(categoryIds.indexOfValue(categoryId)).showNoDataFooterLayout();
			if (adapters.get(categoryIds.indexOfValue(categoryId)) != null) {
				adapters.get(categoryIds.indexOfValue(categoryId)).clear();
				adapters.get(categoryIds.indexOfValue(categoryId)).notifyDataSetChanged();
			}
		}
	}

	/**
	 * 返回scrollDepth
	 *
	 * @param position index
	 * @return depth
	 */
	public int getScrollDepthAt(int position) {
		try {
			// Takes a tab position, not a category id; returns 0 when there is no view or on any
			// exception.
			return (listViews != null && listViews.get(position) != null) ? listViews.get(position).getScrollDepth() : 0;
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
		// The argument is looked up as a category id through indexOfValue.
		if (listViews.get(categoryIds.indexOfValue(categoryIndex)) != null) {
			((ListView) listViews.get(categoryIds.indexOfValue(categoryIndex)).getRefreshableView()).setSelection(0);
		}
	}


	/**
	 * 下拉刷新
	 *
	 * @param categoryId id
	 */
	public void refreshCategory(int categoryId) {
		if (listViews.get(categoryIds.indexOfValue(categoryId)) != null) {
			// Only starts the refresh state on an existing view; nothing happens for pages not yet
			// created.
			listViews.get(categoryIds.indexOfValue(categoryId)).setRefreshing();
		}
	}

	/**
	 * notify
	 */
	public void notifyAllAdapters() {
		// Reads tabs.size() directly, so tabs must be non-null here, unlike in getCount.
		for (int i = 0; i < tabs.size(); i++) {
			if (adapters.get(i) != null) {
				adapters.get(i).notifyDataSetChanged();
			}
		}
	}

}
