/*
 * Runs the Discover tab page: a refreshable, paginated list built by BaseUIRecyleView, wrapped in
 * a HuiChangController whose rotate view becomes the fragment's root so the page can flip to a
 * second face. Requests go through a lazily built FaxianFloorRequester. Results come back as named
 * topics on one shared Observable, and each topic has its own action class holding this fragment.
 * handleWebViews turns server web-view entries into the flip-header setup and an optional pop-up
 * XView, which is limited per day through shared preferences. Lifecycle callbacks pass resume and
 * stop on to the message red point, the state controller and the XView.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.ABTestManager;
import com.weltetia.app.mall.faxianV2.navigation.FaxianIntentHelper;
import com.weltetia.app.mall.faxianV2.presenter.FaxianFloorRequester;
import com.weltetia.app.mall.faxianV2.common.utils.ClickParamCache;
import com.weltetia.app.mall.faxianV2.common.utils.HuiChangController;
import com.weltetia.app.mall.faxianV2.common.event.FaxianEntryEvent;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.activity.FollowActivity;
import com.weltetia.app.mall.faxianV2.view.widget.MessageRedPoint;
import com.weltetia.app.mall.faxianV2.view.widget.Rotate3DView;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.common.XView.IXView;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.IRefresh;
import com.weltetia.common.listui.LoadMoreView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.TitleView;
import com.weltetia.common.unification.navigationbar.JDTabFragment;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FaxianFragment extends JDTabFragment implements View.OnClickListener, ILoadMore, IRefresh {

	BaseUIRecyleView listView;
	LoadMoreView loadMoreView;
	HuiChangController stateView;
	private View followButton;
	ImageView middleTitle;
	IXView mXView;

	private PopupWindow mPopupWindow;
	private MessageRedPoint unityRedPoint;
	FaxianFloorRequester presenter;
	Observable observable;
	volatile int pageIndex;
	volatile boolean isRefresh;
	volatile boolean refreshing;
	/**
	 * Cleared by the first shouldShowHongbao call that counts a display, so after that the same
	 * fragment instance gets false for the rest of that day.
	 */
	private boolean firstShowPending = true;

	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
		listView = new BaseUIRecyleView();
		loadMoreView = new LoadMoreView(getActivity());
		listView.setIRefresh(this);
		listView.setILoadMore(this);
		listView.setLoadMoreView(loadMoreView);
		View add = listView.onCreateView(inflater, null);
		add.setBackgroundColor(Color.WHITE);
		// 标题栏按钮处理
		initTitleArea(listView.getTitleView(), inflater);
		//错误处理
		loadMoreView.setRetry(new FaxianLoadMoreListener(this));
		setPageId("DiscoverMain");
		// The list's view is wrapped by HuiChangController, and the controller's rotate view is
		// returned, so the list is one face of that view rather than the fragment's direct root.
		stateView = new HuiChangController(getActivity(), add);
		stateView.setStateListener(stateListener);
		return stateView.getRotateView();
	}

	/**
	 * Built by a field initializer, so it already exists when onCreateViews hands it to the state
	 * controller.
	 */
	private Rotate3DView.FlipStateListener stateListener = new Rotate3DStateListener(this);

	@Override
	public String getPageParam() {
		return "0";
	}

	private void initTitleArea(TitleView titleView, LayoutInflater inflater) {
		View childCustomTitle = inflater.inflate(R.layout.fx_title_right_area, null);
		middleTitle = (ImageView) childCustomTitle.findViewById(R.id.middle_title);
		unityRedPoint = (MessageRedPoint) childCustomTitle.findViewById(R.id.message_point);
		unityRedPoint.setTrackInfo("Discover_Message", getClass().getName());
		ImageView left = (ImageView) childCustomTitle.findViewById(R.id.left);
		// The left button's image here and its action in onClick both depend on whether the host
		// is MainFrameActivity: scan inside it, finish the activity elsewhere.
		if (thisActivity instanceof MainFrameActivity) {
			left.setBackgroundResource(R.drawable.common_scan_selector);
		} else {
			left.setBackgroundResource(R.drawable.common_navigator_back);
		}
		followButton = childCustomTitle.findViewById(R.id.guanzhu);
		followButton.setOnClickListener(this);
		left.setOnClickListener(this);
		titleView.setCustomTitle(childCustomTitle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left:
				if (thisActivity instanceof MainFrameActivity) {
					FaxianIntentHelper.startScanWithClickLog(getActivity(), "Discover_Scan", getClass().getName());
				} else {
					thisActivity.finish();
				}
				break;
			case R.id.guanzhu:
				startActivity(new Intent(thisActivity, FollowActivity.class));
				JDMtaUtils.onClick(thisActivity, "Discover_FollowIcon", getClass().getName());
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false leaves every key event unconsumed.
		return false;
	}

	@Override
	public void clickNavigation(int slideIndex, int selectIndex, String name) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// 底栏切换为发现态
		NavigationBarHelper.getInstance().setCurrentTab(2);
		if(unityRedPoint != null)
			unityRedPoint.onResume();
		// Besides possibly starting a floor request, this ensures the presenter and Observable
		// exist.
		refreshOnResume();
		// The XView is resumed only while the rotate view reports its discovery face, the same
		// check used in onStop and showXView.
		if (stateView != null && stateView.getRotateView() != null && stateView.getRotateView().isFaXian() && mXView != null) {
			mXView.onResume();
		}
		if(stateView != null)
			stateView.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		if(unityRedPoint != null)
			unityRedPoint.onPause();
		if (stateView != null && stateView.getRotateView() != null && stateView.getRotateView().isFaXian() && mXView != null) {
			mXView.onStop();
		}
		if(stateView != null)
			stateView.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Sends a Discover_ArticleExpo event through ClickParamCache under page id DiscoverMain;
		// after that, the follow tip popup is dismissed and dropped.
		ClickParamCache.getInstance().onClickWithPageId(thisActivity, "Discover_ArticleExpo",
				getClass().getSimpleName(), "DiscoverMain", "2_");
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	/**
	 * Creates the requester lazily and calls updateLoginUser only at creation. The Observable is
	 * ensured on every call, so callers can use the observable field right after calling this.
	 */
	final FaxianFloorRequester obtainPresenter() {
		if (presenter == null) {
			presenter = new FaxianFloorRequester();
			presenter.updateLoginUser();
		}
		initObservables();
		return presenter;
	}

	/**
	 * Synchronized and null-guarded so the topic subscriptions are registered once per fragment;
	 * loadMore itself posts NOMORE to the error topic.
	 */
	private synchronized void initObservables() {
		if (observable == null) {
			observable = new Observable()
					.subscribe("refresh_head", new FaxianRefreshListAction(this))
					.subscribe("refresh_body", new FaxianTrimListAction(this))
					.subscribe("refresh_insert", new FaxianInsertListAction(this))
					.subscribe("loadMore", new FaxianAddListAction(this))
					.subscribe("webViews", new FaxianWebViewAction(this))
					.subscribe("error", new FaxianListStateAction(this))
					.subscribe("showTip", new FaxianRecommendCountAction(this))
					.subscribe("titleLogo", new TitleLogoSubscriber(this));
		}
	}

	/**
	 * Walks every web-view entry: flipwebview entries set up the 3D flip header, and xview entries
	 * may build one pop-up. Only after the loop is the reverse button closed or the XView shown.
	 */
	final void handleWebViews(ArrayList<FaxianEntity.FXWebView> webViews) {
		// 3D翻转头图与XView处理
		HuiChangController.ButtonParams rotateConfig = new HuiChangController.ButtonParams();
		XViewEntity xViewEntity = null;
		if (webViews != null) {
			for (FaxianEntity.FXWebView fxWebView : webViews) {
				if (fxWebView != null) {
					if ("flipwebview".equals(fxWebView.type)) {
						if (fxWebView.content != null && fxWebView.content.size() > 0) {
							for (FaxianEntity.WebViewContent content : fxWebView.content) {
								if (content != null) {
									// A content with des "m" inside its time window, inclusive at
									// both ends, enables the flip with the jump's url parameter
									// (null if absent) and its image on the left face. Des
									// "Discovery" only supplies the right-face image.
									if ("m".equals(content.jump.des)) {
										long now = System.currentTimeMillis();
										if (now <= content.endTime && now >= content.startTime) {
											String url = content.jump.getParamValue("url") == null ? null : String.valueOf(content.jump.getParamValue("url"));
											XViewEntity item = new XViewEntity();
											item.url = url;
											item.isIntercepted = true;
											item.needAutoDisplay = true;
											item.needNavi = true;
											item.needAutoClose = false;
											item.needCloseButton = false;
											item.subPageToWebActivity = true;
											rotateConfig.entity = item;
											rotateConfig.leftImageUrl = content.imgUrl;
											rotateConfig.isStart = true;
										}
										// The window is saved for every "m" content, including one
										// outside its window.
										SharedPreferencesUtil.putLong("KEY_ROTATE3D_START_TIME", content.startTime);
										SharedPreferencesUtil.putLong("KEY_ROTATE3D_END_TIME", content.endTime);
									} else if ("Discovery".equals(content.jump.des)) {
										rotateConfig.rightImageUrl = content.imgUrl;
									}
								}
							}
						}
						// The flip is shown only when some content was inside its window and gave
						// a non-empty url.
						if (rotateConfig.isStart && !TextUtils.isEmpty(rotateConfig.entity.url) && stateView != null) {
							stateView.show(rotateConfig);
						}
					} else if ("xview".equals(fxWebView.type)) {
						if (fxWebView.content != null && fxWebView.content.size() > 0) {
							for (FaxianEntity.WebViewContent content : fxWebView.content) {
								if (content != null && "m".equals(content.jump.des)) {
									// shouldShowHongbao runs first, so its daily counter is
									// updated even when the ABTestManager flag then blocks the
									// pop-up.
									if (shouldShowHongbao(content.showTimes) && !ABTestManager.getInstance().isShown()) {
										ABTestManager.getInstance().setShown(true);
										xViewEntity = new XViewEntity();
										xViewEntity.url = String.valueOf(content.jump.getParamValue("url"));
										// showSeconds becomes milliseconds in long arithmetic,
										// e.g. 5 gives 5000; a passThrough of 1 sets isIntercepted
										// to false, and any other value sets it to true.
										xViewEntity.autoRemoveDelayTime = content.showSeconds * 1000L;
										xViewEntity.isIntercepted = !(1 == content.passThrough);
									}
								}
							}
						}
					}
				}
			}
		}
		// entity is read only once isStart is true, and the loop sets entity whenever it sets
		// isStart. Without a usable flip, the reverse button is closed.
		if ((!rotateConfig.isStart || TextUtils.isEmpty(rotateConfig.entity.url)) && stateView != null && stateView.getRotateView() != null) {
			stateView.getRotateView().closeReverseButton();
		}
		if (xViewEntity != null) {
			showXView(xViewEntity);
		}
	}

	/**
	 * Caps pop-ups per calendar day, using the day string and a count kept in preferences. On a
	 * new day, the count resets to 1 and the call returns true whatever showTimes is. On the same
	 * day, it shows only if this instance has not yet counted one and the count is below
	 * showTimes. E.g. with showTimes 2 and a stored count of 1, a fresh fragment shows and stores
	 * 2, and the next fresh fragment that day gets 2 < 2, which is false.
	 */
	private boolean shouldShowHongbao(int showTimes) {
		boolean show = true;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		String now = formatter.format(new Date());
		String lastShowTime = SharedPreferencesUtil.getString("FAXIANHONGBAOYULASTSHOWTIME", "");
		int lastShowTimes = SharedPreferencesUtil.getInt("FAXIANHONGBAOYULASTSHOWTIMES", 0);
		if (now.equals(lastShowTime)) {
			if (firstShowPending && lastShowTimes < showTimes) {
				firstShowPending = false;
				show = true;
				SharedPreferencesUtil.putString("FAXIANHONGBAOYULASTSHOWTIME", now);
				SharedPreferencesUtil.putInt("FAXIANHONGBAOYULASTSHOWTIMES", lastShowTimes + 1);
			} else {
				show = false;
			}
		} else {
			firstShowPending = false;
			show = true;
			SharedPreferencesUtil.putString("FAXIANHONGBAOYULASTSHOWTIME", now);
			SharedPreferencesUtil.putInt("FAXIANHONGBAOYULASTSHOWTIMES", 1);
		}
		return show;
	}

	@Override
	public void loadMore() {
		// obtainPresenter runs first, so observable is set before it is used. On the last page,
		// NOMORE is posted on the main thread instead of a request.
		if (obtainPresenter().getPageInfo().isLastPage()) {
			observable.postMainThread("error", ListLoadState.NOMORE);
		} else {
			JDMtaUtils.onClick(thisActivity, "Discover_BIInfo", getClass().getSimpleName(), obtainPresenter().getSrv());
			loadMoreView.setStatus(ListLoadState.LOADING);
			// The loading footer is shown before requesting the page after the current one.
			obtainPresenter().requestHomeList(thisActivity, observable, obtainPresenter().getPageInfo().getNextPage(), false);
		}

	}

	@Override
	public void refresh() {
		refreshing = true;
		// The last argument is true only while the list has no items.
		obtainPresenter().requestFloors(thisActivity, observable, listView.getItemCount() == 0);
		JDMtaUtils.onClick(thisActivity, "Discover_DiscoverRefresh", getClass().getSimpleName());
		JDMtaUtils.onClick(thisActivity, "Discover_BIInfo", getClass().getSimpleName(), obtainPresenter().getSrv());
	}

	private void refreshOnResume() {
		// An expired cache reloads the floors and sets both refresh flags. Otherwise, a non-empty
		// list only posts a FAXIAN_GET_RED_DOT event on EventBus, and nothing is requested.
		if (obtainPresenter().isCacheExpired()) {
			isRefresh = true;
			refreshing = true;
			obtainPresenter().requestFloors(thisActivity, observable, listView.getItemCount() == 0);
		} else {
			if (listView.getItemCount() != 0) {
				EventBus.getDefault().post(new FaxianEntryEvent("FAXIAN_GET_RED_DOT"));
			}
		}
	}

	/**
	 * 弹出发现红包雨提示
	 */
	private void showXView(XViewEntity entity) {
		// The XView is attached to the first child of the activity's content frame, and only when
		// that child is a ViewGroup; otherwise nothing is shown and mXView keeps its old value.
		View childAt = ((ViewGroup) thisActivity.findViewById(android.R.id.content)).getChildAt(0);
		if (childAt instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) childAt;
			mXView = XViewHelper.createXView(thisActivity, vg, FaxianFragment.class.getSimpleName(), entity, new FaxianXViewCallback(this));
			if (mXView != null) {
				mXView.autoShowXView();
				//不在发现页时停止
				if (stateView != null && stateView.getRotateView() != null && !stateView.getRotateView().isFaXian()) {
					mXView.onStop();
				}
			}
		}
	}

	final void showFollowTip() {
		// Does nothing when there is no activity.
		if (thisActivity == null) {
			return;
		}
		LayoutInflater inflater = thisActivity.getLayoutInflater();
		View view = inflater.inflate(R.layout.view_follow_tip, null);
		TextView messageView = (TextView) view.findViewById(R.id.message);
		messageView.setText("你关注的达人动态\n都在这儿～");
		// Both sizes are -2, ViewGroup.LayoutParams.WRAP_CONTENT; outside touches and focus are
		// enabled with a transparent background. The window is kept in mPopupWindow so onDestroy
		// can dismiss it.
		mPopupWindow = new PopupWindow(view, -2, -2);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// On a finishing activity the tip is never shown. Otherwise it goes at the top-right of
		// the window holding followButton, 55dp down.
		if (!thisActivity.isFinishing()) {
			mPopupWindow.showAtLocation(followButton, Gravity.TOP | Gravity.RIGHT, 0, DPIUtil.dip2px(55));
		}
	}
}
