/*
 * Loads a discover video feed through a DiscoverVideoPresenter, pages it, and drives video
 * playback and exposure statistics for it. The page counts as shown only when the user-visible
 * hint is true and the view exists. reShow then runs realResume, which does the first load,
 * resumes the players and sends a page view. realStop sends the collected video exposures when a
 * shown page is hidden or paused. Request params are parsed lazily from the fragment arguments,
 * and a one-time innerLink from the activity intent joins the first load. An EventBus subscription
 * keeps like and comment counts of listed items in sync.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.faxianV2.mvp.presenter.DiscoverVideoPresenter;
import com.weltetia.app.mall.faxianV2.common.exposure.VideoExposureTracker;
import com.weltetia.app.mall.faxianV2.common.video.VideoAutoPlayController;
import com.weltetia.app.mall.faxianV2.common.video.VideoPlayController;
import com.weltetia.app.mall.faxianV2.model.event.CommentFondEvent;
import com.weltetia.app.mall.faxianV2.model.entity.RecommendEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.RecommendItemViewHolder;
import com.weltetia.app.mall.faxianV2.view.widget.load.LoadListener;
import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.WrapBundle;
import com.weltetia.common.listui.view.BaseUIRecyleViewFragment;
import com.weltetia.common.listui.view.LastReadHereItem;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.JsonParser;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.common.widget.LoadingHead;
import com.weltetia.common.widget.custom.CustomRefreshStyleObservableManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendFragment extends BaseUIRecyleViewFragment
		implements CustomRefreshStyleObservableManager.RefreshStyleListener {

	/**
	 * Parsed once from the "params" argument and reused for every page request; it holds
	 * "innerLink" only while the first load is sent.
	 */
	private JSONObject params;

	/**
	 * When true, the first load passes true as its refresh flag and uses a RecommendLoadListener,
	 * and only then is the intent's innerLink applied.
	 */
	private boolean isJingXun;
	/**
	 * Set by pageLoad so realResume loads the first page only once.
	 */
	private boolean pageLoaded;
	private LoadingHead loadingHead;
	private String typeName;
	/**
	 * True between onCreateView and onDestroyView; with mIsVisibleToUser it gates realResume and
	 * realStop.
	 */
	private boolean viewCreated;

	@Override
	protected Object buildPresenter() {
		return createDiscoverPresenter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewCreated = true;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		CustomRefreshStyleObservableManager.getInstance().unregisterObserver(this);
		viewCreated = false;
		// Reset so that a recreated view does not resume until a new visible hint arrives.
		mIsVisibleToUser = false;
	}

	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
		// Read first so isJingXun and typeName come from the arguments before anything uses them.
		getParams();
		// The check lets a recreated view pass through here again, since onDestroy, not
		// onDestroyView, unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		View view = super.onCreateViews(inflater, savedInstanceState);
		// With the "loadingHead" argument, a custom header replaces the pull header; its text
		// colour falls back to #3d3d3d when the given colour cannot be parsed.
		boolean cartSearchBar = getArguments().getBoolean("loadingHead", false);
		if (cartSearchBar) {
			loadingHead = new LoadingHead(getContext());
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			loadingHead.setLayoutParams(layoutParams);
			String color = getArguments().getString("loadingHead_color", "#3d3d3d");
			int styleColor;
			try {
				styleColor = Color.parseColor(color);
			} catch (Exception e) {
				styleColor = Color.parseColor("#3d3d3d");
			}
			// The text view is found by this tag string, the same one refreshStyleModel uses to
			// recolour it later.
			TextView mTextView = (TextView) loadingHead.findViewWithTag("com.weltetia.common.widget.LoadingHead.mTextView");
			mTextView.setTextColor(styleColor);

			mBaseUIRecyleView.getPullRecyclerView().setHeaderLayout(loadingHead);
			mBaseUIRecyleView.getPullRecyclerView().updateUIForMode();
		}
		mHeadTipView = null;

		// The controllers exist only from here on, so every lifecycle forward null-checks them;
		// setUserVisibleHint can arrive before the view is built.
		videoPlayController = new VideoPlayController(mBaseUIRecyleView);
		videoFeedController = new VideoAutoPlayController(mBaseUIRecyleView);
		mBaseUIRecyleView.setVisibleThreshold(6);
		addLastReadHereItem();
		exposureTracker = new VideoExposureTracker();
		addScrollListener();
		CustomRefreshStyleObservableManager.getInstance().registerObserver(this);
		return view;
	}

	private void addScrollListener() {
		mBaseUIRecyleView.getRecyclerView().addOnScrollListener(new RecommendScrollListener(this));
	}

	private VideoExposureTracker exposureTracker;

	/**
	 * Walks the visible adapter positions from first to last and records each item whose data is a
	 * RecommendEntity with a non-empty vid, passing the position as a string. For example, with
	 * first 2, last 5 and a list of 5 items, positions 2 to 4 are recorded and 5 is skipped.
	 * Nothing happens before onCreateViews has made the tracker.
	 */
	final void reportVisibleExposure() {
		if (exposureTracker != null) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) mBaseUIRecyleView.getRecyclerView().getLayoutManager();
			int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
			int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
			// findFirst/LastVisibleItemPosition return -1 (NO_POSITION) when nothing is laid out.
			if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
				List<AListItem> list = mBaseUIRecyleView.getList();
				while (firstVisiblePosition <= lastVisiblePosition) {
					// Visible positions at or past the list size are skipped rather than indexed.
					if (firstVisiblePosition < list.size()) {
						Object data = list.get(firstVisiblePosition).getData();
						if (data != null && data instanceof RecommendEntity) {
							RecommendEntity recommendEntity = (RecommendEntity) data;
							if (!TextUtils.isEmpty(recommendEntity.vid)) {
								exposureTracker.addExposure(recommendEntity.vid, recommendEntity.id, recommendEntity.authorId, Integer.toString(firstVisiblePosition), recommendEntity.biimpr);
							}
						}
					}
					firstVisiblePosition++;
				}
			}
		}
	}

	/**
	 * Builds the "last read up to here" divider with a "tap to refresh" label; its item hook
	 * routes back to this fragment.
	 */
	private void addLastReadHereItem() {
		LastReadHereItem lastReadHereItem = new LastReadHereItem();
		lastReadHereItem.injectData(new WrapBundle().setItemHook(new RecommendItemHook(this)));
		lastReadHereItem.setData("上次阅读到这里");
		lastReadHereItem.setRefreshStr("点击刷新");
		lastReadHereItem.setRefreshIconVisibility(false);
		setLastReadHereItem(lastReadHereItem);
	}

	private boolean mIsVisibleToUser;

	/**
	 * Forwards the hint to both players. On hide, with items loaded, it sends the scroll depth as
	 * "typeName_page". It then resumes if now shown, or runs realStop if hidden while the view
	 * exists.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		mIsVisibleToUser = isVisibleToUser;
		if (videoPlayController != null) {
			videoPlayController.setUserVisibleHint(isVisibleToUser);
		}
		if (videoFeedController != null) {
			videoFeedController.setUserVisibleHint(isVisibleToUser);
		}
		if (!isVisibleToUser && mBaseUIRecyleView != null && mBaseUIRecyleView.getItemCount() != 0) {
			JDMtaUtils.sendExposureDataOverLoad(thisActivity, "Discover_ScrollDepth", String.format("%s_%d", typeName, getScrollPageIndex()),
					SharedPreferencesUtil.getString("faxian_kuaibao_source", "3"), "DiscoverMain", getClass().getSimpleName());
		}
		reShow();
		if (mIsVisibleToUser == false && viewCreated) {
			realStop();
		}
	}

	/**
	 * True from realResume until realStop.
	 */
	boolean mIsVisible = false;

	@Override
	public void onStop() {
		super.onStop();
		if (videoPlayController != null) {
			videoPlayController.onStop();
		}
		if (videoFeedController != null) {
			videoFeedController.onStop();
		}
	}

	/**
	 * Divides the vertical scroll offset by DPIUtil.getHeight() minus 50dp and the status bar
	 * height, plus one, so the top is page 1. For example, 1920 - 150 - 75 = 1695, and an offset
	 * of 3500 gives 3500 / 1695 = 2, so page 3.
	 */
	private int getScrollPageIndex() {
		int vcount = mBaseUIRecyleView.getRecyclerView().computeVerticalScrollOffset();
		int defaultHeight = DPIUtil.getHeight() - DPIUtil.dip2px(50) - UnStatusBarTintUtil.getStatusBarHeight(thisActivity);
		return vcount / defaultHeight + 1;
	}

	/**
	 * Loads again while an innerLink jump is still pending, since pageLoad consumes it only once
	 * the list view exists. The page view is sent only when faxian_kuaibao_source is "1"; it
	 * defaults to "3".
	 */
	private void realResume() {
		if (pageLoaded == false) {
			pageLoad();
		} else if (isJingXun && innerLinkPending && isJumpFromIntent()) {
			pageLoad();
		}
		if (videoPlayController != null) {
			videoPlayController.onResume();
		}
		if (videoFeedController != null) {
			videoFeedController.onResume();
		}
		String kbSource = SharedPreferencesUtil.getString("faxian_kuaibao_source", "3");
		if ("1".equals(kbSource)) {
			JDMtaUtils.sendPagePv(getContext(), getClass().getSimpleName(), "", "Discover_Video", "");
		}
		mIsVisible = true;
	}

	private void reShow() {
		if (mIsVisibleToUser && viewCreated) {
			realResume();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hidden tabs get onResume too, so reShow resumes only a page that is visible to the user.
		reShow();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only a page that counted as shown sends exposures on pause.
		if (mIsVisibleToUser && viewCreated) {
			realStop();
		}
	}

	private void realStop() {
		mIsVisible = false;
		ToastUtils.cancelToast();
		if (exposureTracker != null) {
			String exposureParams = exposureTracker.getExposureParams();
			if (!TextUtils.isEmpty(exposureParams)) {
				JDMtaUtils.onClickWithPageId(thisActivity, "Discover_VideoExpo", "RecommendFragment", exposureParams, "Discover_Video");
			}
		}
	}

	private boolean isJumpFromIntent() {
		return thisActivity.getIntent() != null && thisActivity.getIntent().getIntExtra("jumpFrom", 0) == 1;
	}

	/**
	 * Clears innerLinkPending before parsing, so a malformed innerLink is logged and never
	 * retried; params then stay without it.
	 */
	private void putInnerLinkParam() {
		if (isJingXun && innerLinkPending && isJumpFromIntent()) {
			innerLinkPending = false;
			try {
				String json = thisActivity.getIntent().getStringExtra("innerLink");
				if (json != null) {
					params.putOpt("innerLink", new JSONArray(json));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses the arguments once. typeName becomes "" when missing, so stat labels never contain
	 * null.
	 */
	private JSONObject getParams() {
		if (params == null) {
			Bundle arguments = getArguments();
			if (arguments != null) {
				params = JsonParser.parseParamsJsonFromString(arguments.getString("params"));
				isJingXun = arguments.getBoolean("isJingXun");
				typeName = arguments.getString("typeName");
			}
		}
		if (typeName == null) {
			typeName = "";
		}
		return params;
	}

	/**
	 * 创建Presenter
	 */
	protected DiscoverVideoPresenter createDiscoverPresenter() {
		DiscoverVideoPresenter presenter = new DiscoverVideoPresenter();
		presenter.setFunctionId("discVideoIndex");
		return presenter;
	}

	/**
	 * Records the call time, tells both players, shows the loading footer, and asks for the
	 * presenter's next page with refresh false. It then reports "<page>_", for example "3_".
	 */
	@Override
	public void loadMore() {
		lastLoadTime = System.currentTimeMillis();
		if (videoPlayController != null) {
			videoPlayController.loadMore();
		}
		if (videoFeedController != null) {
			videoFeedController.loadMore();
		}
		if (mLoadMoreView != null) {
			mLoadMoreView.setStatus(ListLoadState.LOADING);
		}
		int nextPageIndex = ((DiscoverVideoPresenter) getPresenter()).getPageInfo().getNextPage();
		((DiscoverVideoPresenter) getPresenter()).loadPage(thisActivity, getObservable(), getParams(), isJingXun, nextPageIndex, false, typeName, loadListener);
		JDMtaUtils.sendExposureDataOverLoad(getContext(), "Discover_BIInfo", String.format("%d_%s", nextPageIndex, ""),
				SharedPreferencesUtil.getString("faxian_kuaibao_source", "3"),
				"DiscoverMain", getClass().getSimpleName());
	}

	private VideoPlayController videoPlayController;
	private VideoAutoPlayController videoFeedController;
	private boolean innerLinkPending = true;
	private LoadListener loadListener;

	@Override
	public void pageLoad() {
		// Only jingxun pages get a load listener; other pages pass null to loadPage.
		if (isJingXun) {
			loadListener = new RecommendLoadListener(this);
		}
		if (mBaseUIRecyleView != null) {
			mBaseUIRecyleView.gotoTop();
			getParams();
			// innerLink is added just before this request and removed right after loadPage
			// returns, so later pages and refreshes do not send it.
			putInnerLinkParam();
			((DiscoverVideoPresenter) getPresenter()).loadPage(thisActivity, getObservable(), params, isJingXun, 1, isJingXun, typeName, loadListener);
			pageLoaded = true;
			if (!innerLinkPending) {
				params.remove("innerLink");
			}
		}
	}

	/**
	 * Requests the presenter's next page number with the refresh flag true, not page 1.
	 */
	@Override
	public void refresh() {
		((DiscoverVideoPresenter) getPresenter()).loadPage(thisActivity, getObservable(), getParams(), isJingXun, ((DiscoverVideoPresenter) getPresenter()).getPageInfo().getNextPage(), true, typeName, loadListener);
		JDMtaUtils.onClickWithPageId(getContext(), "Discover_DiscoverRefresh", getClass().getSimpleName(), typeName, "DiscoverMain");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mBaseUIRecyleView != null) {
			mBaseUIRecyleView.clear();
		}
		// Unregistered here rather than in onDestroyView, which is why onCreateViews checks
		// isRegistered.
		EventBus.getDefault().unregister(this);
		if (videoPlayController != null) {
			videoPlayController.onDestroy();
		}
		if (videoFeedController != null) {
			videoFeedController.onDestroy();
		}
	}

	@Override
	protected void clickLastReadHereItem() {
		super.clickLastReadHereItem();
		JDMtaUtils.onClickWithPageId(getContext(), "Discover_BrowseRefresh", getClass().getSimpleName(), "",
				SharedPreferencesUtil.getString("faxian_kuaibao_source", "3"), "DiscoverMain");
	}

	/**
	 * Finds the first RecommendItemViewHolder whose entity id matches the event. Type 0 updates
	 * the like state (hasFond == 1) and its count text, and type 1 updates the comment count. The
	 * search stops at that item whatever the type.
	 */
	public void onEventMainThread(CommentFondEvent event) {
		if (mBaseUIRecyleView == null || event == null) {
			return;
		}
		List<AListItem> itemList = mBaseUIRecyleView.getList();
		for (AListItem viewHolder : itemList) {
			if (viewHolder != null && viewHolder instanceof RecommendItemViewHolder) {
				RecommendItemViewHolder holder = (RecommendItemViewHolder) viewHolder;
				if (holder.getData() != null) {
					RecommendEntity entity = (RecommendEntity) holder.getData();
					if (entity.id.equals(event.id)) {
						if (event.type == 0) {
							holder.updateFond(event.hasFond == 1, event.fondNumStr);
						} else if (event.type == 1) {
							holder.updateCommentCount(event.commentCount);
						}
						return;
					}
				}
			}
		}
	}

	/**
	 * Adds the banner config and toast observers to the base observable used for every load.
	 */
	@Override
	protected Observable getObservable() {
		return super.getObservable()
				.subscribe("bannerConfig", new BannerConfigObserver(this))
				.subscribe("showToast", new ShowToastObserver(this));
	}

	@Override
	protected void loadCompleted(String functionId) {
		if (videoPlayController != null) {
			videoPlayController.loadCompleted(functionId);
		}
		if (videoFeedController != null) {
			videoFeedController.loadCompleted(functionId);
		}
	}

	/**
	 * An empty or unparsable colour falls back to #3d3d3d. The colour is applied only when the
	 * custom header was created.
	 */
	@Override
	public void refreshStyleModel(String colorStyle) {
		int color;
		if (TextUtils.isEmpty(colorStyle)) {
			color = Color.parseColor("#3d3d3d");
		} else {
			try {
				color = Color.parseColor(colorStyle);
			} catch (Exception e) {
				color = Color.parseColor("#3d3d3d");
			}
		}
		if (loadingHead != null) {
			if (loadingHead.findViewWithTag("com.weltetia.common.widget.LoadingHead.mTextView") != null) {
				TextView mTextView = (TextView) loadingHead.findViewWithTag("com.weltetia.common.widget.LoadingHead.mTextView");
				mTextView.setTextColor(color);
			}
		}
	}

	/**
	 * Wall-clock milliseconds of the latest loadMore call.
	 */
	long lastLoadTime;

}
