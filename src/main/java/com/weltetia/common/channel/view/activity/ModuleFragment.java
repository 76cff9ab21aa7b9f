/*
 * Shows one channel module as a pull-to-refresh vertical stack of floors, where the presenter
 * calls one render method per FloorEntity. Each render method looks up a floor view cached under
 * an MD5 of the floor id plus pattern, or builds a new one. It then binds the entity and appends
 * the view to the content layout only when the view has no parent. showContent puts an emptied
 * content layout back into the scroll view, and showLoadError either shows a toast or swaps in a
 * failure page. Lifecycle callbacks set a paused flag that gates event handling, tell the
 * presenter whether the page is shown, and post scroll-state events tagged with this module's bid.
 */
package com.weltetia.common.channel.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.channel.mvp.presenter.ChannelModulePresenter;
import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.common.channel.common.event.ChannelInnerScrollEvent;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.view.baseUI.ChannelModuleView;
import com.weltetia.common.channel.view.view.ChannelFloor_Category;
import com.weltetia.common.channel.view.view.ChannelFloor_Focus;
import com.weltetia.common.channel.view.view.ChannelFloor_Grid_Image;
import com.weltetia.common.channel.view.view.ChannelFloor_Grid_Image_Text;
import com.weltetia.common.channel.view.view.ChannelFloor_HorizonSkusView;
import com.weltetia.common.channel.view.view.ChannelFloor_Search;
import com.weltetia.common.channel.view.view.ChannelFloor_VerticalSkusView;
import com.weltetia.common.channel.view.view.ChannelFloor_nByn;
import com.weltetia.common.channel.view.view.LittleFoodChannelFloor_GoodToEat;
import com.weltetia.common.channel.view.view.LittleFoodChannelFloor_NormalFloor;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

public class ModuleFragment extends MvpBaseFragment implements
		ChannelModuleView {
	
	/**
	 * Root view, inflated in {@link #onCreateViews(LayoutInflater, Bundle)}
	 */
	private View contentView;
	
	/**
	 * 每一个楼层使用一个单独的view加载，key为楼层id与pattern的MD5，Value为加载楼层的view
	 */
	private ArrayMap<String, View> viewCache = new ArrayMap<String, View>();
	/**
	 * all of views added to layout
	 */
	private LinearLayout contentLayout;
	/**
	 * Pull-to-refresh wrapper; its refreshable view is the PullScrollView kept in scrollView,
	 * which holds either contentLayout or the failure page.
	 */
	PullToRefreshScrollView refreshLayout;

	/**
	 * Read from the "parentBid" argument and only handed to category floors.
	 */
	private String parentBid;
	/**
	 * Module id from the "bid" argument; it is given to the presenter and to every floor bind, and
	 * events whose message differs from it are ignored.
	 */
	String bid;
	/**
	 * Failure page, inflated on the first error shown without content and reused until showContent
	 * drops it.
	 */
	private View loadingFail;
	PullScrollView scrollView;
	
	@Override
	protected BasePresenter createPresenter() {
		// Delegates to the protected newPresenter, which a subclass may override to supply another
		// presenter.
		return newPresenter();
	}

	@Override
	protected BaseNavigator createNavigator() {
		return null;
	}

	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
		// Login state at creation, compared in onResume to detect a login or logout that happened
		// while the page was away.
		loggedIn = LoginUserBase.hasLogin();
		contentView = ImageUtil.inflate(R.layout.channel_module_fragment, null);
		Bundle arguments = getArguments();
		// Arguments are optional; without them pageId, parentBid and bid stay unset and the
		// presenter gets no bid.
		if (arguments != null) {
			setPageId(arguments.getString("pageId", ""));
			parentBid = arguments.getString("parentBid", "");
			bid = arguments.getString("bid", "");
			ChannelModulePresenter presenter = (ChannelModulePresenter) getPresenter();
			presenter.setBid(bid);
		}
		// initViews runs before attachUI so the fields used by the render and show methods are set
		// when the presenter is attached.
		initViews();
		((ChannelModulePresenter) getPresenter()).attachUI(this);
		return contentView;
	}

	private void initViews() {
		refreshLayout = (PullToRefreshScrollView) contentView.findViewById(R.id.module_fragment_sv);
		refreshLayout.setOnRefreshListener(new ModuleRefreshListener(this));
		// The scroll view comes from the refresh wrapper, so it is the view whose single child is
		// swapped between content and failure page.
		scrollView = (PullScrollView) refreshLayout.getRefreshableView();
		contentLayout = (LinearLayout) contentView.findViewById(R.id.module_fragment_content);
		scrollView.setOnMyScrollListener(new ModuleScrollListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Handles bus events on the main thread, drops all of them while paused, and acts only when
	 * the event message equals this bid and the scroll view has a child.
	 */
	public void onEventMainThread(BaseEvent event) {
		if (paused) {
			return;
		}
		switch (event.getType()) {
		case "channel_head_to_top":// 返回顶部
			if (event.getMessage() != null && bid.equals(event.getMessage())
					&& scrollView != null && scrollView.getChildCount() > 0) {
				scrollView.fullScroll(View.FOCUS_UP);
			}
			break;
		case "channel_module_manual_refreshing":// 手动刷新
			// Manual refresh acts only on a visible fragment: it first posts a channel_head_to_top
			// HeadEvent carrying this bid, then starts the pull-to-refresh.
			if(!isVisible()){
				return ;
			}
			if (event.getMessage() != null && bid.equals(event.getMessage())
					&& refreshLayout != null && scrollView != null
					&& scrollView.getChildCount() > 0) {
				EventBus.getDefault().post(
						new HeadEvent(
								"channel_head_to_top", bid));
				refreshLayout.setRefreshing();
			}
			break;
		}
	}

	private boolean loggedIn = false;

	@Override
	public void onResume() {
		// Base page-view counting follows visibility and is set before super.onResume runs.
		this.setIsUseBasePV(isVisible());
		super.onResume();
		if (scrollView != null) {
			// Reports the current scroll offset and viewport height with this bid on every resume.
			EventBus.getDefault().post(new ChannelInnerScrollEvent(
					"channel_module_onresume", bid, scrollView.getScrollY(), scrollView.getHeight()));
		}
		// A changed login state triggers a refresh; e.g. logged out at creation and logged in now
		// gives false != true, so loggedIn becomes true and setRefreshing runs once.
		if (loggedIn != LoginUserBase.hasLogin()) {
			loggedIn = LoginUserBase.hasLogin();
			if (refreshLayout != null) {
				refreshLayout.setRefreshing();
			}
		}
		// Re-enables event handling and tells the presenter the page is shown.
		this.paused = false;
		((ChannelModulePresenter) getPresenter()).setIsShow(true);
	}

	private boolean paused;

	@Override
	public void onPause() {
		super.onPause();
		// Posts a pause notice tagged with bid, then blocks event handling and marks the presenter
		// as hidden.
		EventBus.getDefault().post(new ChannelInnerScrollEvent(
				"channel_module_onpause", bid));
		this.paused = true;
		((ChannelModulePresenter) getPresenter()).setIsShow(false);
	}

	@Override
	public String getPageParam() {
		return bid;
	}

	protected ChannelModulePresenter newPresenter() {
		return new ChannelModulePresenter();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches all floor views and empties the cache, so no floor view outlives the fragment
		// through this map.
		if (contentLayout != null) {
			contentLayout.removeAllViews();
		}
		if (viewCache != null && viewCache.size() > 0) {
			viewCache.clear();
		}
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void onRefreshComplete() {
		if (refreshLayout != null) {
			refreshLayout.onRefreshComplete();
		}

	}

	@Override
	public void showLoadError() {
		// Ends any running refresh first; with floors already shown and the network up, the
		// content stays and only a toast appears, otherwise the failure page replaces it.
		if (refreshLayout != null)
			refreshLayout.onRefreshComplete();
		//如果已经有内容，不提示，给一个弹层吐丝
		if(contentLayout.getChildCount() > 0 && NetUtils.isNetworkAvailable()){
			ToastUtils.showToast(thisActivity, getString(R.string.network_exception_tip));
		}else{
			// Built once with its image, a 118dp top padding and three text lines; later errors
			// reuse the same view.
			if (null == loadingFail) {
				loadingFail = ImageUtil.inflate(
						com.weltetia.common.R.layout.jd_common_state_page_02, null);
				ImageView image = (ImageView) loadingFail
						.findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
				TextView tv1 = (TextView) loadingFail
						.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
				TextView tv2 = (TextView) loadingFail
						.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
				TextView tv3 = (TextView) loadingFail
						.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv3);
				loadingFail.setPadding(0, DPIUtil.dip2px(118), 0, DPIUtil.dip2px(0));
				image.setImageDrawable(getResources().getDrawable(
						com.weltetia.app.pay.R.drawable.y_03));
				tv1.setText(getString(R.string.cart_error_fail));
				tv2.setText(getString(R.string.cart_error_fail_check));
				tv3.setText(getString(R.string.cart_error_fail_refresh));
			}
			// Takes contentLayout out of the scroll view; showContent puts it back.
			scrollView.removeAllViews();
			scrollView.addView(loadingFail);
		}
	}

	@Override
	public void showContent() {
		// Nulls loadingFail so a later error inflates a fresh page. viewCache is kept, so cached
		// floors now have no parent and cacheView re-adds them in the order they are next
		// rendered.
		scrollView.removeAllViews();
		loadingFail = null;
		scrollView.addView(contentLayout);
		contentLayout.removeAllViews();
	}

	@Override
	public void renderNByNFloor(FloorEntity entity) {
		// Reuse the cached view for this id and pattern or create one, bind the entity with this
		// bid, then cache and attach it; the other render methods follow the same steps.
		View view = findCachedView(entity.identityId, entity.pattern);
		if (view == null) {
			view = new ChannelFloor_nByn(thisActivity);
		}
		((ChannelFloor_nByn) view).bindFloor(this, entity, bid);
		cacheView(entity.identityId, entity.pattern, view);
	}

	@Override
	public void renderGoodToEatFloor(FloorEntity entity) {
		View view = findCachedView(entity.identityId, entity.pattern);
		if (view == null) {
			view = new LittleFoodChannelFloor_GoodToEat(thisActivity);
		}
		((LittleFoodChannelFloor_GoodToEat) view).bindFloor(this, entity, bid);
		cacheView(entity.identityId, entity.pattern, view);
	}

	@Override
	public void renderNormalFloor(FloorEntity entity) {
		View view = findCachedView(entity.identityId, entity.pattern);
		if (view == null) {
			view = new LittleFoodChannelFloor_NormalFloor(thisActivity);
		}
		((LittleFoodChannelFloor_NormalFloor) view).bindFloor(this, entity, bid);
		cacheView(entity.identityId, entity.pattern, view);
	}

	@Override
	public void renderCategoryFloor(FloorEntity entity) {
		View view = findCachedView(entity.identityId, entity.pattern);
		if (view == null) {
			view = new ChannelFloor_Category(thisActivity, scrollView,
					parentBid, bid);
		}
		// With a null or empty category list the floor is not bound, cached or added.
		if (entity.categoryList != null && entity.categoryList.size() > 0) {
			((ChannelFloor_Category) view).bindFloor(entity);
			cacheView(entity.identityId, entity.pattern, view);
		}
	}

	@Override
	public void renderGridImageTextFloor(FloorEntity entity) {
		View view = findCachedView(entity.identityId, entity.pattern);
		if (view == null) {
			view = new ChannelFloor_Grid_Image_Text(thisActivity);
		}
		((ChannelFloor_Grid_Image_Text) view).bindFloor(this, entity, bid);
		cacheView(entity.identityId, entity.pattern, view);
	}

	@Override
	public void renderGridImageFloor(FloorEntity entity) {
		View view = findCachedView(entity.identityId, entity.pattern);
		if (view == null) {
			view = new ChannelFloor_Grid_Image(thisActivity);
		}
		((ChannelFloor_Grid_Image) view).bindFloor(this, entity, bid);
		cacheView(entity.identityId, entity.pattern, view);

	}

	@Override
	public void renderHorizonSkusFloor(FloorEntity entity) {
		// Floors without SKUs are skipped before any view is looked up or created.
		if(entity.skuList == null || entity.skuList.size() == 0){
			return;
		}
		View view = findCachedView(entity.identityId, entity.pattern);
		if (view == null) {
			view = new ChannelFloor_HorizonSkusView(thisActivity);
		}
		((ChannelFloor_HorizonSkusView) view).bindFloor(this, entity, bid);
		cacheView(entity.identityId, entity.pattern, view);
	}

	@Override
	public void renderVerticalSkusFloor(FloorEntity entity) {
		View view = findCachedView(entity.identityId, entity.pattern);
		if (view == null) {
			view = new ChannelFloor_VerticalSkusView(thisActivity);
		}
		((ChannelFloor_VerticalSkusView) view).bindFloor(this, entity, bid);
		cacheView(entity.identityId, entity.pattern, view);
	}

	@Override
	public void renderSearchFloor(FloorEntity entity) {
		View view = findCachedView(entity.identityId, entity.pattern);
		if (view == null) {
			view = new ChannelFloor_Search(thisActivity);
		}
		((ChannelFloor_Search) view).bindFloor(this, entity, bid);
		cacheView(entity.identityId, entity.pattern, view);
	}

	@Override
	public void renderFocusFloor(FloorEntity entity) {
		// A focus floor needs nonzero width and height and at least one picture; the scroll view
		// is set as its parent on every bind, reused views included.
		if(entity.height == 0 || entity.width == 0
				|| entity.picList == null || entity.picList.size() == 0){
			return;
		}
		View view = findCachedView(entity.identityId, entity.pattern);
		if (view == null) {
			view = new ChannelFloor_Focus(thisActivity);
		}
		((ChannelFloor_Focus) view).setParent(scrollView);
		((ChannelFloor_Focus) view).bindFloor(this, entity, bid);
		cacheView(entity.identityId, entity.pattern, view);
	}
	@Override
	public void renderGridImageText5Floor(FloorEntity entity) {
		// Needs at least five pictures; e.g. four pictures returns without rendering anything.
		if(entity == null || entity.picList == null || entity.picList.size() < 5){
			return;
		}
		View view = findCachedView(entity.identityId, entity.pattern);
		if (view == null) {
			// Styling is applied only when the view is first created, so a cached view keeps its
			// first settings: five columns, limited rows, and sizes converted through
			// getWidthByDesignValue720.
			view = new ChannelFloor_Grid_Image_Text(thisActivity);
			ChannelFloor_Grid_Image_Text gridFloor = (ChannelFloor_Grid_Image_Text) view;
			gridFloor.limitRows = true;
			gridFloor.mNumColumns = 5;
			gridFloor.mPaddingLeft = 0;
			gridFloor.mPaddingTop = DPIUtil.getWidthByDesignValue720(30);
			gridFloor.mPaddingRight = 0;
			gridFloor.mPaddingBottom = DPIUtil.getWidthByDesignValue720(28);
			gridFloor.verticalSpacing = DPIUtil.getWidthByDesignValue720(28);
			gridFloor.mIconSize = DPIUtil.getWidthByDesignValue720(80);
			gridFloor.textTopMargin = DPIUtil.getWidthByDesignValue720(20);
			gridFloor.mTextSize = 12;
			gridFloor.mTextColor = com.weltetia.common.R.color.c_666666;
			gridFloor.clickSource = "GeneralChannel_HotCategary";
		}
		((ChannelFloor_Grid_Image_Text) view).bindFloor(this, entity, bid);
		cacheView(entity.identityId, entity.pattern, view);
	}
	private View findCachedView(int floorId, String floorPattern) {
		// Key is the MD5 of the id and pattern joined as text, e.g. id 12 and "grid" hash
		// "12grid", the same string as id 1 with "2grid".
		String key = Md5Encrypt.md5(floorId + floorPattern);
		return viewCache.get(key);
	}

	private void cacheView(int floorId,String floorPattern,View view){
		String key = Md5Encrypt.md5(floorId + floorPattern);
		viewCache.put(key, view); 
		// Adds only parentless views, so a reused floor keeps its place and a floor detached by
		// showContent is appended at the end.
		if(view.getParent() == null){
			contentLayout.addView(view);
		}
	}

	/**
	 * Package-visible fields that the helper listener and task classes built with this fragment
	 * can reach; refreshTask is created with this fragment.
	 */
	boolean hasPendingRefresh;
	Handler mHandler = new Handler();
	int scrollOffset = 0;
	Runnable refreshTask = new ModuleScrollStopTask(this);
}
