/*
 * Static helpers that turn a home-floor response into pull-to-refresh header state and XView
 * actions, all through the WebViewFloorController singleton. refreshFloors parses the response;
 * when a launch entity is present and the launch XView has not yet closed once, it hands a
 * ReportingXViewCallback to runWhenReady, and that callback's close sets xViewLaunched and
 * re-enters doPullRefreshOrExpandXView. Otherwise refreshFloors calls doPullRefreshOrExpandXView
 * directly. When no XView is visible, that method shows a preloaded XView, resets a reverse one,
 * or installs header, close and ready listeners and calls dispatchFloorEntity. dispatchFloorEntity
 * then picks the header image, the preload and the loading animation from moduleFunction.
 */
package com.weltetia.app.mall.home.floor.xview;

import com.weltetia.app.mall.home.AllHomeFloorController;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorViewEntity;
import com.weltetia.app.mall.home.pulltorefresh.HomeLoadingViewProvider;
import com.weltetia.app.mall.home.pulltorefresh.JDHomeLoadingView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.model.verticalpulltorefresh.BaseLoadingView;
import com.weltetia.common.model.verticalpulltorefresh.LoadingLayouts;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshListView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

public class FloorLoadingHelper {
    /**
     * xView是否启动过一次。
     */
    public static boolean xViewLaunched = false;

	/**
	 * Used by PullHeaderListener.onPreloadSkip with -1, which asks the header provider for its
	 * default height.
	 */
	static void setHeaderOffset(SimpleVerticalPullToRefreshListView listView, int i) {
	    setHeaderOffsetInternal(listView, i);
	}

	 /**
	  * Returns null when either argument is null or the header is not a JDHomeLoadingView;
	  * otherwise configures that header from the response and returns it.
	  */
	 public static JDHomeLoadingView bindLoadingView(JSONObjectProxy response,
	 SimpleVerticalPullToRefreshListView listView) {
	 BaseLoadingView loadingView;
	 if (listView == null) {
	 return null;
	 }
	 if (response == null) {
	 return null;
	 }
	 loadingView = listView.getHeaderLoadingView();
	 JDHomeLoadingView jLoadingView;
	 if (loadingView == null || !(loadingView instanceof JDHomeLoadingView)) {
	 jLoadingView = null;
	 } else {
	 jLoadingView = (JDHomeLoadingView) loadingView;
	 // If jdRefresh is absent, the animation views are removed. Otherwise every entry whose
	 // optString is non-null becomes a frame URL, so an array of 3 strings loads 3 frames.
	 JSONArrayPoxy array = response.getJSONArrayOrNull("jdRefresh");
	 if (array == null) {
	 jLoadingView.removeAnimationViews(true);
	 } else {
	 List<String> imgURLs = new ArrayList<String>();
	 for (int i = 0; i < array.length(); i++) {
	 String url = array.optString(i);
	 if (url != null) {
	 imgURLs.add(url);
	 }
	 }
	 jLoadingView.loadAnimationFrames(imgURLs);
	 }
	 }
	 return jLoadingView;
	 }

	public static void refreshFloors(BaseActivity context,
			SimpleVerticalPullToRefreshListView pullToRefreshHomeListView,
			JSONObjectProxy responseFloor,
			JDHomeLoadingView loadingView,
			boolean isSlient) {
		// Parsing runs before every singleton query in this method.
		List<HomeWebFloorEntity> floors = WebViewFloorController.getInstance()
				.parseHomeData(responseFloor, isSlient);
		// The header image is cleared unless the home entity is non-null and its moduleFunction is
		// at most 2.
		if (!isWebFloorModule(WebViewFloorController.getInstance()
				.getHomeEntity())) {
			resetLoadingView(loadingView);
		}
		// A null or empty floor list stops here: the loading animation is dismissed and no XView
		// work is done.
		if (floors == null || floors.size() == 0) {
			dismissLoadingView();
			return;
		}
		WebViewFloorController.getInstance().setBaseActivity(context);
		if (WebViewFloorController.getInstance()
				.getLaunchEntity() != null) {
			// prepareLaunchXView runs for any launch entity, whether or not the launch is later
			// shown.
			AllHomeFloorController.prepareLaunchXView();
			// Eligibility needs a positive remaining count: 1 passes, 0 does not.
			boolean launchIsEllaible = false;
			if (WebViewFloorController.getInstance()
					.getLaunchRemainTimes() > 0)
				launchIsEllaible = true;
			// xViewLaunched is set only in ReportingXViewCallback.onXVivewClosed. Until that
			// close, every refresh with an eligible launch entity defers here and returns without
			// dispatching floors.
			if (!xViewLaunched) {
				if (launchIsEllaible) {
					WebViewFloorController.getInstance().runWhenReady(
							new ReportingXViewCallback(context
									,
									pullToRefreshHomeListView,
									loadingView));
					return;
				}
			}
			Log.d("wywy", "222222222");
			// Launch already closed once, or not eligible: take the normal pull-refresh/expand
			// path.
			doPullRefreshOrExpandXView(context,
					pullToRefreshHomeListView, WebViewFloorController
							.getInstance().getHomeEntity(), loadingView);
			return;

		} else {
			Log.d("wywy", "3333333");
			// No launch entity, so go straight to the normal path.
			doPullRefreshOrExpandXView(context,
					pullToRefreshHomeListView, WebViewFloorController
							.getInstance().getHomeEntity(), loadingView);
		}
	}

	/**
	 * A null image with a null jump clears the header image; a null view is ignored.
	 */
	private static void resetLoadingView(JDHomeLoadingView loadingView) {
		if (loadingView != null)
			loadingView.loadHeaderImage((String) null, null);
	}

	/**
	 * Returns the singleton's isExpandFloor flag. When it is true, doPullRefreshOrExpandXView
	 * dismisses the loading animation and shows the preloaded XView.
	 */
	protected static boolean isLoadingEnabled() {
		return WebViewFloorController.getInstance().isExpandFloor();
	}

	/**
	 * Only calls showPreloadedXView on the singleton.
	 */
	protected static void clearFloorState() {
		WebViewFloorController.getInstance().showPreloadedXView();
	}

	/**
	 * 拉起XView，或者展开预加载好的XView.
	 * 
	 * @param context
	 * @param pullToRefreshHomeListView
	 * @param target
	 */
	public static void doPullRefreshOrExpandXView(BaseActivity context,
			SimpleVerticalPullToRefreshListView pullToRefreshHomeListView,
			HomeWebFloorEntity target, JDHomeLoadingView loadingView) {
		Log.d("wywy", "--->doPullRefreshOrExpandXView");
		// 1。如果可以加载或者已经在加载中，则取消任务，并返回(如果是其它的，则需要保留下来)。
		// 2。没有可以则预加载那一个。

		WebViewFloorController controller = WebViewFloorController
				.getInstance();
		// Does nothing while an XView is visible. Otherwise it checks in order: expand state, then
		// reverse state, then a missing home entity, and only then dispatches. Note that it tests
		// getHomeEntity for null but dispatches target.
		if (!controller.hasVisibleXView()) {
			if (isLoadingEnabled()) {
				dismissLoadingView();
				clearFloorState();
				return;
			} else if (isFloorLoading()) {
				resetFloorState();
				return;
			} else if (WebViewFloorController.getInstance().getHomeEntity() == null) {
				resetLoadingView(loadingView);
				dismissLoadingView();
				return;
			} else {
				// The listeners are installed before dispatchFloorEntity, so they are in place for
				// anything its preloadWebView call triggers. The close listener re-dispatches the
				// same target and loading view.
				controller
						.setWebViewListener(new PullHeaderListener(pullToRefreshHomeListView));
				controller
						.setCloseListener(new FloorEntityCallback(target,
								loadingView));
				controller.setReadyListener(new XViewReadyHandler());
				dispatchFloorEntity(target, loadingView);
			}

		}

	}

	/**
	 * 偏移倒拉刷新高度
	 * 
	 * @param listView
	 * @param headerHeightOffset
	 *            偏移的高度， 传-1表示默认的高度
	 */
	private static void setHeaderOffsetInternal(
			SimpleVerticalPullToRefreshListView listView,
			int headerHeightOffset) {
		// Only a HomeLoadingViewProvider layout takes an override height; a null list, a null
		// layout or any other layout leaves the header unchanged.
		if (listView != null) {
			LoadingLayouts headerLayout = listView.getLoadingLayouts();
			if (headerLayout != null
					&& headerLayout instanceof HomeLoadingViewProvider) {
				((HomeLoadingViewProvider) headerLayout)
						.setOverrideHeight(headerHeightOffset);
			}
		}
	}

	/**
	 * A null target clears the header. Otherwise the method branches on moduleFunction: 0 shows
	 * the current image and clears the XView, 1 preloads and may start the guide animation, 2
	 * preloads with false and clears the header, and any other value just clears the header.
	 */
	public static void dispatchFloorEntity(HomeWebFloorEntity target,
			JDHomeLoadingView loadingView2) {
		if (target == null) {
			resetLoadingView(loadingView2);
			dismissLoadingView();
			return;
		}
		WebViewFloorController controller = WebViewFloorController
				.getInstance();
		switch (target.moduleFunction) {
		// The header shows the current view entity's image, or null if there is none, with no
		// jump. Dismiss happens only when a loading view exists, but clearXView always runs.
		case 0:
			String image = null;
			HomeWebFloorViewEntity entity = controller
					.getCurrentViewEntity();
			if (entity != null)
				image = entity.img;
			if (loadingView2 != null) {
				loadingView2.loadHeaderImage(image, null);
				dismissLoadingView();
			}
			controller.clearXView();
			return;
		// A null loading view returns without dismissing or preloading. A remaining show count of
		// zero or less clears the header.
		case 1: 
			
			if (loadingView2 == null) {
				return;
			} else if (controller.getRemainingShowTimes() <= 0) {
				loadingView2.loadHeaderImage( (String) null, null);
				dismissLoadingView();
				return;
			} else {
				HomeWebFloorViewEntity viewEntity = controller
						.getCurrentViewEntity();
				// preloadWebView(true) runs before the view entity is checked, so a null entity is
				// still preloaded and then removed by clearXView.
				WebViewFloorController.getInstance().preloadWebView(true);
				if (viewEntity != null) {
					loadingView2.loadHeaderImage(viewEntity.img,
							viewEntity.getJump());
					// With a non-null jump, showLoadingWithModel either starts the guide animation
					// or dismisses it; with a null jump neither happens.
					if (viewEntity.getJump() != null)
						showLoadingWithModel(target.isNeedGuidAnim(),
								loadingView2, target.sourceValue);
						
					return;

				} else {
					loadingView2.loadHeaderImage((String) null,
							null);
					controller.clearXView();
					dismissLoadingView();
					return;

				}
			}

		// Preloads with false, then breaks to the shared clear-and-dismiss below.
		case 2:
            controller.preloadWebView(false);
            break;
        // Same clearing as case 2, without the preload.
        default:
            resetLoadingView(loadingView2);
            dismissLoadingView();
            return;
		}
 	    resetLoadingView(loadingView2);
        dismissLoadingView();
		
	}
	
	/**
	 * Any non-null entity with moduleFunction at most 2 counts, negative values included; 3
	 * returns false.
	 */
	public static boolean isWebFloorModule(HomeWebFloorEntity entity){
        if (entity == null || entity.moduleFunction > 2) {
            return false;
        }
        return true;
	}

	/**
	 * Dismisses only an existing controller; it never creates one, as getInstance would.
	 */
	private static void dismissLoadingView() {
		if (!XViewLoadingController.isInstanceNull())
			XViewLoadingController.getInstance().dismiss();
	}

	private static void showLoadingWithModel(boolean isHasModel,
			JDHomeLoadingView loadingView2, String sourceValue) {
		// If no guide model is needed, the animation is dismissed. Otherwise getInstance, which
		// creates the singleton if needed, starts it with sourceValue as the model id.
		if (!isHasModel) {
			dismissLoadingView();
			return;
		} 
			XViewLoadingController.getInstance().showAnimation(
					loadingView2,
					sourceValue);

	}

	/**
	 * Returns isReverseFloor. When it is true, doPullRefreshOrExpandXView calls resetFloorState,
	 * which runs initReverseXView, and stops.
	 */
	protected static boolean isFloorLoading() {
		return WebViewFloorController.getInstance().isReverseFloor();
	}

	protected static void resetFloorState() {
		WebViewFloorController.getInstance().initReverseXView();
	}

}
