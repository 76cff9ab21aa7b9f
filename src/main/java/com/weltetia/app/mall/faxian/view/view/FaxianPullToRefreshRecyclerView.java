/*
 * A pull-to-refresh vertical list for one page of a pager. It fetches paged data through an
 * ArticlePageLoader built during construction and shows the paging state in a ChannelFooterView.
 * While attached to a window it listens on the default EventBus. A matching "faxian_page_select"
 * event makes it post "faxian_show_top_btn" or "faxian_hide_top_btn" depending on how far the list
 * is scrolled. A matching "faxian_to_top" event makes it jump to the first item. Callers feed data
 * through bindData, showPageOne and tryShowNextPage, which forward to the loader, and must call
 * onDestroy to release the loader and the scroll listeners.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;
import com.weltetia.app.mall.utils.RecyclerViewPageLoader;
import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

public class FaxianPullToRefreshRecyclerView extends PullToRefreshRecyclerView {

	BaseActivity activity;

	HandleDataListener mHandleDataListener;

	private RecyclerViewPageLoader nextPageLoader;
	/** 位置视图 */
	private int position;
	// for loadPage
	private String functionId;
	private JSONObject params;
	private long localFileCacheTime;
	private int pageSize;
	private boolean isUseCache;

	/** 控制什么时候显示,隐藏回到顶部的按钮 */
	private int scrollToShowTopPosition = 8;

	ChannelFooterView footerView;

	/**
	 * All settings are stored before init() runs, because initNextPageLoader reads pageSize,
	 * localFileCacheTime and isUseCache from the fields.
	 */
	public FaxianPullToRefreshRecyclerView(BaseActivity activity, int position, String functionId, JSONObject params, long localFileCacheTime, int pageSize, boolean isUseCache) {
		super(activity);
		this.activity = activity;
		this.position = position;
		this.functionId = functionId;
		this.params = params;
		this.localFileCacheTime = localFileCacheTime;
		this.pageSize = pageSize;
		this.isUseCache = isUseCache;
		init();
	}

	public FaxianPullToRefreshRecyclerView(BaseActivity baseActivity, int index, String functionId, JSONObject params) {
		// A cache time of 0 makes initNextPageLoader skip setLocalFileCacheTime, so the loader
		// keeps its own default; pages hold 10 items and the cache is off.
		this(baseActivity, index, functionId, params, 0,10, false);
	}

	private void init() {

		getRefreshableView().setBackgroundColor(activity.getResources().getColor(R.color.faxian_bg));
		getRefreshableView().setLayoutManager(new LinearLayoutManager(activity));
		getRefreshableView().addItemDecoration(new ItemSpacingDecoration());

		setOnRefresh();

		initNextPageLoader(activity, functionId, params);

		// The listener is added after the loader exists and is given this view.
		getRefreshableView().addOnScrollListener(new ListScrollListener(this));

		// init footer
		footerView = new ChannelFooterView(activity, position);
		footerView.setObjectText(getResources().getString(R.string.faxian_article_text));
		footerView.setRetryListener(new FooterClickListener(this));

	}

	public void setHandleDataListener(HandleDataListener handleDataListener) {
		mHandleDataListener = handleDataListener;
	}

	private void setOnRefresh() {
		setOnRefreshListener(new PullRefreshListener(this));
	}

	public ChannelFooterView getFooter() {
		return footerView;
	}

	/**
	 * 
	 * @param top
	 *            the top value
	 */
	public void setScrollToShowTopPosition(int top) {
		// Only later visibility checks see the new threshold; no show or hide event is posted
		// here.
		scrollToShowTopPosition = top;
	}

	/**
	 * 获得上拉加载器并销毁它
	 */
	public void onDestroy() {
		getRefreshableView().clearOnScrollListeners();
		if (nextPageLoader != null) {
			nextPageLoader.onDestroy();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The view can be attached again after a detach, and registering an already registered
		// subscriber with greenrobot EventBus throws, hence the check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(BaseEvent event) {
		switch (event.getType()) {
		case "faxian_page_select": // 通知：页面被选中
			// Every page instance receives the same broadcast, so only the page whose position
			// matches the event reacts.
			if (event instanceof ArticleIndexEvent && position == ((ArticleIndexEvent) event).getPosition()) {
				checkWhetherTheTopBtnShow(getRefreshableView());
			}
			break;

		case "faxian_to_top":
			// Scrolling is skipped when the adapter is missing or empty.
			if (event instanceof ArticleIndexEvent && position == ((ArticleIndexEvent) event).getPosition() && getRefreshableView().getAdapter() != null && getRefreshableView().getAdapter().getItemCount() > 0) {
				getRefreshableView().scrollToPosition(0);
			}
			break;
		}
	}

	/** 通知外面，判断是否最后一个可见的item大于指定的position */
	final void checkWhetherTheTopBtnShow(RecyclerView rv) {

		if (getParent() != null && rv != null && rv.getLayoutManager() != null) {
			if (rv.getAdapter() != null) {
				// When the parent is not a ViewPager, page stays -1, so an event is posted only if
				// position is also -1.
				int page = -1;
				if (getParent() instanceof ViewPager) {
					page = ((ViewPager) getParent()).getCurrentItem();
				}
				if (page == position) {
					// The cast relies on the LinearLayoutManager set in init().
					LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();// 获得RecyclerView目前的LayoutManager
					int lastItem = layoutManager.findLastVisibleItemPosition();// 获得最后一个可见的item位置

					// With the default threshold of 8, a last visible item at index 8 shows the
					// button and one at index 7 hides it.
					if (lastItem >= scrollToShowTopPosition) {
						EventBus.getDefault().post(new ArticleIndexEvent("faxian_show_top_btn"));
					} else {
						EventBus.getDefault().post(new ArticleIndexEvent("faxian_hide_top_btn"));
					}
				}
			}
		}
	}

	public void showPageOne() {
		if (nextPageLoader != null) {
			nextPageLoader.showPageOne();
		}
	}

	/**
	 * 绑定数据
	 */
	public void bindData(ArrayList<?> mListData, int errCode) {
		if (nextPageLoader != null) {
			nextPageLoader.bindData(mListData, errCode);
		}
	}

	public void tryShowNextPage() {
		if (nextPageLoader != null) {
			nextPageLoader.tryShowNextPage();
		}
	}

	/**
	 * 设置接口参数
	 */
	public void setParams(JSONObject params) {
		this.params = params;
		if (nextPageLoader != null) {
			nextPageLoader.setParams(params);
		}
	}

	public interface HandleDataListener {
		/** 通知调用方处理json */
		ArrayList<?> parseResponse(HttpGroup.HttpResponse response);

		/** 处理转换后的数据 listBean */
		boolean handleData(ArrayList<?> listBean, int errCode);

	}

	/**
	 * 生成上拉加载器
	 */
	private void initNextPageLoader(BaseActivity baseActivity, String functionId, JSONObject params) {
		// Any earlier loader is destroyed before it is replaced, so two loaders never stay active
		// at once.
		if (nextPageLoader != null) {
			nextPageLoader.onDestroy();
		}
		// The loader is given this view so it can reach the listener and footer.
		nextPageLoader = new ArticlePageLoader(this, baseActivity, getRefreshableView(), functionId, params);
		nextPageLoader.host = Configuration.getPortalHost();
		// No loading effect and no error notice: the list's own footer shows the paging state.
		nextPageLoader.setEffect(false);
		nextPageLoader.setHttpNotifyUser(false);
		nextPageLoader.setPageSizeParamKey("pageSize");
		// A page size of zero or less leaves the loader's own default in place.
		if (pageSize > 0) {
			nextPageLoader.setPageSize(pageSize);
		}

		if (localFileCacheTime > 0) {
			nextPageLoader.setLocalFileCacheTime(localFileCacheTime);
		}
		nextPageLoader.setUseCache(isUseCache);
	}

	/**
	 * 判断是否滑动到头部
	 */
	public boolean isFirstItemOnTop() {
		// Returns the base class's pull-start readiness check.
		return isReadyForPullStart();
	}

	/** 分割线 */
	private final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
		@Override
		public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Each item, including the first, gets a 10dp top gap converted to pixels, which
			// spaces out the rows.
			outRect.top = DPIUtil.dip2px(10f);
		}
	}
}
