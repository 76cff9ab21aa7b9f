/*
 * Fragment showing a horizontal category strip above a pager of product pages for the category id
 * passed in its arguments. The first load is posted from onCreateViews. requestDiscountShop shows
 * the content, then queues a request whose listener is bound to the category id and the
 * needCategory flag. EventBus events received between onStart and onStop trigger reloads, page
 * advances or scrolling to the top. tabIdMap maps tab positions to tab ids so getCurrentPosition
 * can look up the page for mCategoryId.
 */
package com.weltetia.app.mall.miaosha;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaNewLiangfanPagerAdapter;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProduct;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanTabEntity;
import com.weltetia.app.mall.miaosha.model.entity.NewLiangfanFloorEntity;
import com.weltetia.app.mall.miaosha.view.widget.IndexCallback;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaLiangfanCategoriesHorizontalView;
import com.weltetia.app.mall.miaosha.view.widget.ViewPagerFixed;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * @desc 良品铺fragment 
 */
public class NewLiangfanFragment extends BaseFragment implements IndexCallback {
	ViewPagerFixed viewPager;
	
	MiaoShaNewLiangfanPagerAdapter pagerAdapter;
	
	MiaoShaLiangfanCategoriesHorizontalView categoriesView;
	
	/**
	 * Stays -1 when the arguments carry no "id".
	 */
	int mCategoryId = -1;
	
	private Button retryButton;
	
	private View loadingErrorView = null;
	
	/**
	 * Set to the current time in milliseconds at the start of each request.
	 */
	private long requestTime;
	/**
	 * Maps a tab position to its tab id.
	 */
	SparseIntArray tabIdMap = new SparseIntArray();
	
	List<LiangfanTabEntity> tabs;
	List<NewLiangfanFloorEntity> floors;
	
	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) 
	{
		View layout = ImageUtil.inflate(R.layout.miaosha_liangfan_fragment_new, null);
		
		setPageId("DiscountGroup_Main");
		
		// getArguments must be non-null here, or this throws a NullPointerException.
		mCategoryId = getArguments().getInt("id", -1);

		categoriesView = (MiaoShaLiangfanCategoriesHorizontalView)layout.findViewById(R.id.id_miaosha_liangfan_category);
		
		viewPager = (ViewPagerFixed)layout.findViewById(R.id.id_miaosha_liangfan_vp);
		
		loadingErrorView = layout.findViewById(R.id.id_miaosha_liangfan_loading_error_tips);
		retryButton = (Button) loadingErrorView.findViewById(R.id.loading_error_but);
		retryButton.setText(R.string.loading_error_again);
		retryButton.setOnClickListener(new LiangfanRetryClickListener(this));
		viewPager.addOnPageChangeListener(new LiangfanPageChangeListener(this));
		// Posted, so the first request runs after the layout has been returned.
		post(new LiangfanFirstLoadRunnable(this));
		
		return layout;
	}
	
	public void onEventMainThread(BaseEvent baseEvent) 
	{
		// Any event that is not a MiaoShaEvent is ignored.
		if (baseEvent == null || !(baseEvent instanceof MiaoShaEvent)) {
			return;
		}
		
		if ("25".equals(baseEvent.getType())) 
		{
			// Reloads the event's category without requesting categories, with the loading effect
			// on only when it matches this fragment's category.
			if (((MiaoShaEvent)baseEvent).gid == mCategoryId){
				requestDiscountShop(((MiaoShaEvent)baseEvent).gid, true, false);
			} else {
				requestDiscountShop(((MiaoShaEvent)baseEvent).gid, false, false);
			}
		}
		
		if ("26".equals(baseEvent.getType()) && viewPager != null && tabs != null) {
			if (viewPager.getCurrentItem() < tabs.size()) {
				// Type "26" moves the pager forward one page.
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			}
		}
		
		// Type "8" scrolls to the top and refreshes the current category; type "17" only scrolls
		// to the top.
		if ("8".equals(baseEvent.getType()) && pagerAdapter != null){
			pagerAdapter.scrollToTop(mCategoryId);
			pagerAdapter.refreshCategory(mCategoryId);
		}
		
		if ("17".equals(baseEvent.getType()) && pagerAdapter != null){
			pagerAdapter.scrollToTop(mCategoryId);
		}
		
	}
	
	final void showLoadError() 
	{
		categoriesView.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);
		loadingErrorView.setVisibility(View.VISIBLE);
	}
	
	final void showContent() 
	{
		categoriesView.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.VISIBLE);
		loadingErrorView.setVisibility(View.GONE);
	}
	/**
	 *新建方法用于请求活动数据
	 *@param categoryId 用于标明分类ID
	 *@param effect 用于控制是否显示loading
	 *@param needCategory 用于控制是否请求分类
	 */
	final void requestDiscountShop(int categoryId, boolean effect, boolean needCategory)
	{
		requestTime = System.currentTimeMillis();
		
		// Hides the error view before the response arrives, so a retry shows the content area
		// again.
		showContent();
		
		HttpSetting setting = new HttpSetting();
		setting.setFunctionId("seckillDiscountShop");
		setting.setHost(Configuration.getPortalHost());
		setting.putJsonParam("categoryId", categoryId);
		setting.putJsonParam("needCategory", needCategory);
		// true maps to 1 and false to 0.
		setting.setEffect(effect ? 1 : 0);
		
		setting.setListener(new DiscountShopListener(this, categoryId, needCategory));
		thisActivity.getHttpGroupaAsynPool().add(setting);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		EventBus.getDefault().register(this);
	}

	/**
	 * 对传过来的数据进行二次分装
	 */
	final List<LiangfanProduct> toProducts(List<NewLiangfanFloorEntity> floors)
	{
		return LiangfanProduct.toList(floors);
	}
	
	/**
	 * Fills positions 0 to n-1; for example, tab ids [5, 9] become {0:5, 1:9}. Entries at
	 * positions past the new list's length are kept.
	 */
	final void saveTabIds(List<LiangfanTabEntity> tabs)
	{
		if (tabs != null && tabs.size() > 0) 
		{
			final int length = tabs.size();
			for (int i = 0; i < length; i ++) 
			{
				tabIdMap.put(i, tabs.get(i).id);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Never consumes a key.
		return false;
	}

	@Override
	public void onIndexSelected(int index) 
	{
		if (viewPager != null) 
		{
			viewPager.setCurrentItem(index);
		}
	}

	@Override
	public void onIndexChanged(int index) 
	{
		
	}

	public int getViewPagerHeight()
	{
		// Returns 0 when the pager does not exist yet.
		return viewPager == null ? 0 : viewPager.getHeight();
	}
	
	public int getCurrentPosition() {
		// Reverse lookup of a value; with {0:5, 1:9} and id 9 it returns 1, and it returns -1 when
		// the id is absent.
		return tabIdMap == null ? 0 : tabIdMap.indexOfValue(mCategoryId);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		if (pagerAdapter != null) 
		{
			// Refreshes every page's adapter each time the fragment resumes.
			pagerAdapter.notifyAllAdapters();
		}
	}
	
}
