/*
 * Wires the singleton WebViewFloorCtrl to the home pull-to-refresh header and picks what the
 * header shows from the floor's moduleFunction. loadFloor installs a RefreshCallback, which
 * changes the header height on preload. It also installs a LoadCallback, whose retry re-runs
 * renderFloor with the same floor, and then renders once.
 */
package com.weltetia.app.mall.home.floor.common;

import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorViewEntity;
import com.weltetia.app.mall.home.pulltorefresh.JDHomeLoadingView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshListView;

public final class FloorRefreshHelper {
	
	public static void loadFloor(BaseActivity activity, SimpleVerticalPullToRefreshListView pullToRefreshListView, HomeWebFloorEntity target, JDHomeLoadingView headerView) {
        WebViewFloorCtrl webViewFloorCtrl = WebViewFloorCtrl.getInstance();
        // While the XView is visible, nothing is changed, not even the header image.
        if (webViewFloorCtrl.isXViewVisible()) {
            return;
        }
        if (target == null) {
            if (headerView != null) {
                headerView.loadHeaderImage(null, null);
            }
        } else {
            webViewFloorCtrl.setActivity(activity);
            webViewFloorCtrl.setPreloadListener(new RefreshCallback(pullToRefreshListView));
            webViewFloorCtrl.setRetryListener(new LoadCallback(target, headerView));
            renderFloor(target, headerView);
        }
    }

    /**
     * target must be non-null. Mode 0 shows the current entity's image without a jump. Mode 1
     * shows the image and its jump only while show times remain, and preloads the web view. Mode 2
     * preloads and clears the header, and any other value just clears it.
     */
    public static void renderFloor(HomeWebFloorEntity target, JDHomeLoadingView headerView) {
        WebViewFloorCtrl webViewFloorCtrl = WebViewFloorCtrl.getInstance();
        switch (target.moduleFunction) {
            case 0:
                HomeWebFloorViewEntity entity = webViewFloorCtrl.getCurrentWebViewEntity();
                String homeRefreshPic = (entity != null ? entity.img : null);
                if (headerView != null) {
                    headerView.loadHeaderImage(homeRefreshPic, null);
                }
                break;
            case 1:
                // With no header, mode 1 breaks out before preloading, so no web view is loaded.
                if (headerView == null) {
                    break;
                }
                if (webViewFloorCtrl.getRemainingShowTimes() <= 0) {
                    headerView.loadHeaderImage(null, null);
                    break;
                }
                entity = webViewFloorCtrl.getCurrentWebViewEntity();
                WebViewFloorCtrl.getInstance().preloadWebView(true);
                if (entity != null) {
                    headerView.loadHeaderImage(entity.img, entity.getJump());
                } else {
                    headerView.loadHeaderImage(null, null);
                }
                break;
            case 2:
                webViewFloorCtrl.preloadWebView(false);
                // 继续执行default分支
            default:
                if (headerView != null) {
                    headerView.loadHeaderImage(null, null);
                }
                break;
        }

    }
}
