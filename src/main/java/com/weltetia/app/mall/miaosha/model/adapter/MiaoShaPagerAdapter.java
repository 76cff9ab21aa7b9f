/*
 * Backs a pager whose pages are pull-to-refresh product lists. State lives in three sparse maps:
 * listViews by page position, listIds from page position to list id, and adapters by list id, so
 * an adapter outlives its page view and is reattached when the page is rebuilt. instantiateItem
 * either reattaches a cached adapter or posts a MIAOSHA_LIST_GET_DATA event; the answer comes back
 * through bindProductList, or through showLoadFailure on error. setAllChanged together with
 * getItemPosition forces every page to be rebuilt, and destroy clears views and stops adapters.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaListFragment;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaPullToRefreshListView;
import com.weltetia.common.entity.MiaoShaListCategory;
import com.weltetia.common.entity.MiaoShaProduct;
import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.common.entity.MiaoshaCategoryEntity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MiaoShaPagerAdapter extends PagerAdapter
{
	private SparseArray<MiaoShaPullToRefreshListView> listViews;
	private SparseArray<MiaoShaListAdapter> adapters;
	private SparseIntArray listIds; //页面位置 -> 列表 id
	/**
	 * Scroll offset for page 0, applied once when page 0 is first built and then zeroed.
	 */
	private int pendingScrollOffset;
	/**
	 * True makes getItemPosition return POSITION_NONE; the next instantiateItem resets it.
	 */
	private boolean isAllChange;
	/**
	 * Copied onto each list adapter whenever one is created or bound.
	 */
	public int fromJingZhunTong;
	MiaoShaListFragment fragment;
	public int count;

	public String categoryKey; //标记

	 @Override
	 public int getItemPosition(Object object)
	 {
		/* 当此方法被调用的时候，如果返回：
		 * 1.POSITION_NONE, 这个item当前的页面会被销毁并且一个新的页面会被创建。
		 * 2.POSITION_UNCHANGED，这个item当前页面会保持不动。
		 * [可以通过setAllChanged()，设置返回结果值]。*/
		return isAllChange ? POSITION_NONE : POSITION_UNCHANGED;
	 }

	@Override
	public int getCount()
	{
		return count;
	}
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	/**
	 * 构造器
	 * @param fragment 父<code>Fragment</code>
	 * @param count 数量
	 * @param datas 数据集合
	 */
	public MiaoShaPagerAdapter(MiaoShaListFragment fragment, int count, List<MiaoShaProduct> datas, SparseIntArray ids, int pendingScrollOffset)
	{
		listViews = new SparseArray<MiaoShaPullToRefreshListView>();
		adapters = new SparseArray<MiaoShaListAdapter>();
		listIds = new SparseIntArray();
		this.fromJingZhunTong = 0;
		this.fragment = fragment;
		this.count = count;

		setListIds(ids);
		// Initial products bind to the list id at position 0, so ids must be non-null here; no
		// view exists yet, so this only creates the adapter for page 0 to pick up.
		if(datas != null)
		{
			bindProductList(0, ids.get(0), datas);
		}
		this.pendingScrollOffset = pendingScrollOffset;
	}

	/**
	 * Scrolls to the top before starting the refresh animation; a page with no view is skipped.
	 */
	public void refreshPage(int position){

		if(listViews!=null){
			if(listViews.get(position) != null){
				scrollToTop(position);
				listViews.get(position).setRefreshing();
			}
		}else{
			return;
		}

	}

	public void scrollToTop(int position){
		if(listViews!=null){
			if(listViews.get(position) != null){
				ListView lv = listViews.get(position).getRefreshableView();
				lv.setSelection(0);
			}
		}else{
			return;
		}

	}

	public void setListIds(SparseIntArray listIds)
	{
		this.listIds = listIds;
	}

	/**
	 * id is a page position and listId keys the adapter. A pending refresh on the page ends first.
	 * A new adapter is attached to the view at once; an existing one takes the new products and is
	 * reattached only when the view has no data, else it is just notified.
	 */
	public void bindProductList(int id, int listId, List<MiaoShaProduct> list)
	{
		if(id >= 0 && listViews.indexOfKey(id) >= 0)
		{
			listViews.get(id).onRefreshComplete();
		}

		if(adapters.indexOfKey(listId) < 0)
		{
			MiaoShaListAdapter adapter = new MiaoShaListAdapter(list, fragment, listId, buildAdapterKey(listId),1,0);
			adapter.fromJingZhunTong = fromJingZhunTong;
			adapters.put(listId, adapter);
			if(id >= 0 && listViews.indexOfKey(id) >= 0)
			{
				listViews.get(id).setAdapter(adapter);
			}
		}
		else
		{
			MiaoShaListAdapter adapter = adapters.get(listId);
			adapter.setBrandProducts(list ,listId, buildAdapterKey(listId));
			adapter.fromJingZhunTong = fromJingZhunTong;

			if(id >= 0 && listViews.indexOfKey(id) >= 0 && !listViews.get(id).isHasData()){
				listViews.get(id).setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Only a page with no data drops its adapter and shows the failure layout; content already
	 * shown stays.
	 */
	public void showLoadFailure(int id)
	{
		if(id >= 0 && listViews.indexOfKey(id) >= 0)
		{
			listViews.get(id).onRefreshComplete();
			if(!listViews.get(id).isHasData()) {
				listViews.get(id).setAdapter(null);
				listViews.get(id).showFailLayout();
			}
		}
	}

	/**
	 * Clears every stored view. Combined with POSITION_NONE from getItemPosition, this
	 * makes the pager rebuild every page.
	 */
	public void setAllChanged(boolean isChanged)
	{
		this.isAllChange = isChanged;
		int len = listViews.size();
		for(int i = 0; i < len; ++ i)
		{
			if(listViews.valueAt(i) != null) {
				listViews.valueAt(i).clearData();
			}
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view stays in listViews, so instantiateItem reuses it for the same position.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		MiaoShaPullToRefreshListView listView = null;
		if(listViews.indexOfKey(position) >= 0)
		{
			listView = listViews.get(position);
		}
		// -1 when the position has no list id; only positive ids get a header, a footer and data
		// below.
		int listId = listIds.get(position, -1);

		if(listView == null)
		{
			listView = new MiaoShaPullToRefreshListView(fragment);
		}

		if(listId > 0)
		{
			MiaoShaTab tab = fragment.getTab(position);
			if(tab != null)
			{
				listView.setHeaderData(tab);
			}

			// 最后一页显示底部
			listView.isFooterShow(position == getCount() - 1 ? true : false);

			// Without a cached adapter the data is requested by event and arrives through
			// bindProductList; with one, the adapter is reattached only to a view showing no data.
			if(adapters.indexOfKey(listId) < 0)
			{
				EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_LIST_GET_DATA", listId));
			}else if (!listView.isHasData())
			{
				MiaoShaListAdapter adapter = adapters.get(listId);
				adapter.fromJingZhunTong = fromJingZhunTong;
				listView.setAdapter(adapter);
			}
		}

		container.addView(listView);
		// Stored by position so bindProductList, scrollToOffset and the other lookups can reach
		// it.
		listViews.put(position, listView);
		if(position == 0)
		{
			if(pendingScrollOffset > 0)
			{
				scrollToOffset(0, pendingScrollOffset, false);
				pendingScrollOffset = 0;
			}
		}
		// Cleared after the first rebuilt page, so later getItemPosition calls return
		// POSITION_UNCHANGED again.
		if(isAllChange){
			isAllChange = false;
		}
		return listView;
	}

	public void setDateDrawables(long[] countdowns, int id){
		if(countdowns != null && listViews!=null && listViews.indexOfKey(id) >= 0)
			listViews.get(id).setDateDrawable(countdowns);
	}

	/**
	 * Dropping the cached adapter makes the next instantiateItem for this page post a fresh data
	 * request.
	 */
	public void resetPage(int id)
	{
		if(listViews.indexOfKey(id) >= 0)
		{
			listViews.get(id).clearData();
		}
		if(adapters.indexOfKey(listIds.get(id)) >= 0)
		{
			adapters.remove(listIds.get(id));
		}
	}

	/**
	 * A positive offset is posted through the fragment to run later as a ScrollToPositionRunnable;
	 * zero or less jumps to the top only when immein is true. Without a view or a list id nothing
	 * happens.
	 */
	public void scrollToOffset(int id, int offset, boolean immein)
	{
		int listId = listIds.get(id, -1);
		ListView listView = null;
		if(listViews.indexOfKey(id) >= 0)
		{
			listView = listViews.get(id).getRefreshableView();
		}
		if(listView != null && listId >= 0)
		{
			if(offset > 0)
			{
				fragment.post(new ScrollToPositionRunnable(this, listView, offset));
			}
			else
			{
				if(immein)
				{
					listView.setSelectionFromTop(0, 0);
				}
			}
		}
	}

	/**
	 * listIds is kept; only views and adapters are cleared.
	 */
	public void destroy()
	{
		if(listViews != null)
		{
			int len = listViews.size();
			for(int i = 0; i < len; ++i)
			{
				if(listViews.valueAt(i) != null) {
					listViews.valueAt(i).clearData();
				}
			}
			listViews.clear();
		}
		if(adapters != null)
		{
			int len = adapters.size();
			for(int i = 0; i < len; ++i)
			{
				if(adapters.valueAt(i) != null) {
					adapters.valueAt(i).onStop();
				}
			}
			adapters.clear();
		}
	}

	/**
	 * Example: list id 7 gives list_7.
	 */
	public String buildAdapterKey(int id)
	{
		return "list_" + id;
	}

	/**
	 * Treats 0 to listIds.size()-1 as page positions and notifies each mapped adapter that exists.
	 */
	public void notifyAllAdapters()
	{
		for (int i = 0; i < listIds.size(); i++)
		{
			if(adapters.indexOfKey(listIds.get(i)) >= 0 && adapters.get(listIds.get(i)) != null)
			{
				adapters.get(listIds.get(i)).notifyDataSetChanged();
			}
		}
	}

	//绑定品类数据
	public void bindCategory(int listId,List<MiaoshaCategoryEntity> entities,String key){
		// Wraps the entities in one MiaoShaProduct appended to the list's adapter, which must
		// already exist; null or empty input is ignored.
		if(null==entities || entities.size() <= 0){
			return;
		}
		MiaoShaProduct product = new MiaoShaProduct();
		MiaoShaListCategory miaoShaListCategory = new MiaoShaListCategory();
		miaoShaListCategory.miaoshaCategoryEntities = entities;
		product.setCategory(miaoShaListCategory);
		categoryKey = key;
		adapters.get(listId).sourceTag = key;
		adapters.get(listId).addProduct(product,key);
	}

	public void refreshAdapterData(int listId){ //刷新History数据
		adapters.get(listId).addHistoryHead();
	}

	/**
	 * The key is recorded even when listId has no adapter; only an existing adapter also gets it
	 * as sourceTag.
	 */
	public void setCategoryKey(int listId,String mCategoryKey){
		categoryKey = mCategoryKey;
		if(adapters != null && adapters.get(listId) != null){
			categoryKey = mCategoryKey;
			adapters.get(listId).sourceTag = mCategoryKey;
		}
	}

	public void setProductList(int listId,List<MiaoShaProduct> datas){
		if(datas!=null && adapters.get(listId)!=null){
			adapters.get(listId).appendProducts(datas);
		}
	}

	/**
	 * Finds the view through listIds.indexOfValue(id) and does nothing when none is found, as do
	 * the history methods below.
	 */
	public void setHistoryDataState(int id,int state){
		if(listViews.get(listIds.indexOfValue(id))!=null){
			listViews.get(listIds.indexOfValue(id)).mHistoryDataState = state;
		}
	}

	public void resetHistoryRequest(int id){
		if(listViews.get(listIds.indexOfValue(id))!=null){
			listViews.get(listIds.indexOfValue(id)).onRefreshComplete();
		}
		if(listViews.get(listIds.indexOfValue(id))!=null){
			listViews.get(listIds.indexOfValue(id)).hasRequestHistory = false;
		}
		if(listViews.get(listIds.indexOfValue(id))!=null){
			listViews.get(listIds.indexOfValue(id)).hasAppendHistory = false;
		}
	}

	public void markFirstLoaded(int id){
		if(listViews.get(listIds.indexOfValue(id))!=null){
			listViews.get(listIds.indexOfValue(id)).mFirstLv = true;
		}
	}

	/**
	 * 0 when the page has no view or the lookup throws.
	 */
	public int getScrollDepth2(int position) {
		int scrollDepth = 0;
		try {
			if (listViews != null && listViews.get(position) != null) {
				scrollDepth = listViews.get(position).getScrollDepth();
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return scrollDepth;
	}
	public boolean hasData(int id){
		if(listViews.get(listIds.indexOfValue(id))!=null){
			return listViews.get(listIds.indexOfValue(id)).isHasData();
		}
		return false;
	}
}
