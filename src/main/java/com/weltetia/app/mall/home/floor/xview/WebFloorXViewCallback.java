/*
 * Updates shared state on a preload task's controller as that task's XView moves through its
 * lifecycle. onXViewReady and onError set the head of controller.loadTokens to true and clear
 * preloading. onXVivewClosed reads that head as whether loading succeeded, then removes it. On
 * display it marks the floor displayed and sends a tracking event. On ready it may show the layer
 * at once. On close it may notify closeListener, notifies dismissListener, and clears the XView
 * for non-animated tasks. Each access to the token list locks loadTokens.
 */
package com.weltetia.app.mall.home.floor.xview;

import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;
import com.weltetia.common.XView.XViewCallBackAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * XView的回调监听
 */
class WebFloorXViewCallback extends XViewCallBackAdapter {

  final PreloadTask outer;

  WebFloorXViewCallback(PreloadTask outer) {
    this.outer = outer;
  }

  @Override
  public void onXViewDisplayed() {
    super.onXViewDisplayed();
    if (Log.D) {
      Log.d("WebViewFloorCtrl", "onXViewDisplayed()");
    }
    // forceDisplay stays true until the close callback resets it.
    outer.controller.forceDisplay = true;
    FloorDisplayHelper.markDisplayed(outer.displayState.entity, outer.displayState.container, outer.displayState.index);
    if (outer.controller.displayedListener != null) {
      outer.controller.displayedListener.onXViewDisplayed();
    }
    try {
      // Tracking failures are caught and printed so they do not interrupt display handling.
      JDMtaUtils.sendCommonData(outer.controller.mBaseActivity, "Home_XVIEW", outer.sourceValue, "", outer.controller, "", "", "", "Home_Main");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onXViewReady() {
    super.onXViewReady();

    if (Log.D) {
      Log.d("WebViewFloorCtrl", "onXViewReady()");
    }

    synchronized (outer.controller.loadTokens) {
      if (!outer.controller.loadTokens.isEmpty()) {
        // Only an existing head token is marked. With an empty list, the ready state is still
        // recorded below, but a close will see no success.
        outer.controller.loadTokens.set(0, true);
      }
    }

    outer.controller.webViewLoaded = true;
    outer.controller.preloading = false;
    // A successful load restarts the error count that onError increments.
    outer.controller.displayCount = 0;

    // 自允许显示时，立刻显式浮层
    if (outer.controller.pendingDisplay && !outer.animate) {
      // Only non-animated tasks are shown here.
      outer.controller.displayWebView2(false);
    }

    if (outer.controller.readyListener != null) {
      outer.controller.readyListener.onXViewReady();
    }
  }

  @Override
  public void onXVivewClosed() {
    super.onXVivewClosed();
    if (Log.D) {
      Log.d("WebViewFloorCtrl", "onXVivewClosed()");
    }

    outer.controller.forceDisplay = false;
    outer.controller.preloading = false;

    // 广告个数
    HomeWebFloorEntity temp = outer.controller.homeEntity;
    // Zero when the entity or its list is missing.
    int advSize = temp != null && temp.getWebViewList() != null ? temp.getWebViewList().size() : 0;

    // 是否加载成功过
    boolean loadSucc = false;
    synchronized (outer.controller.loadTokens) {
      if (!outer.controller.loadTokens.isEmpty()) {
        Boolean status = outer.controller.loadTokens.get(0);
        loadSucc = status != null && status.booleanValue();
      }
    }

    int maxShowCount = Math.min(5, advSize);
    // The limit is the ad count capped at five: 8 ads give 5, and 3 ads give 3. closeListener
    // fires only for animated tasks whose head load succeeded and whose error count is still below
    // the limit. With 3 ads and displayCount 3, it does not fire.
    if (outer.animate && outer.controller.displayCount < maxShowCount && outer.controller.closeListener != null && loadSucc) {
      outer.controller.closeListener.onClose();
    }
    synchronized (outer.controller.loadTokens) {
      if (!outer.controller.loadTokens.isEmpty()) {
        // The head token is dropped after being read, so the next close reads the following entry.
        outer.controller.loadTokens.remove(0);
      }
    }

    if (outer.controller.dismissListener != null) {
      outer.controller.dismissListener.onDismissed();
    }

    // 动画型不自行清除
    if (!outer.animate) {
      outer.controller.clearXView();
    }
  }

  @Override
  public void onCloseButtonClicked() {
    super.onCloseButtonClicked();
    try {
      // Close clicks are tracked the same way as display, with failures caught.
      JDMtaUtils.sendCommonData(outer.controller.mBaseActivity, "Home_XVIEWClose", outer.sourceValue, "", outer.controller, "", "", "", "Home_Main");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onXViewLoadingUrl(String url) {
    super.onXViewLoadingUrl(url);
    if (Log.D) {
      Log.d("WebViewFloorCtrl", "onLayerLoading()");
    }
  }

  @Override
  public void onError(int code) {
    super.onError(code);
    if (Log.D) {
      Log.d("WebViewFloorCtrl", "onError()");
    }

    synchronized (outer.controller.loadTokens) {
      if (!outer.controller.loadTokens.isEmpty()) {
        // An error also sets the head token true, so a later close treats this load as succeeded
        // for the closeListener check.
        outer.controller.loadTokens.set(0, true);
      }
    }

    FloorDisplayHelper.markDisplayError();
    outer.controller.preloading = false;
    // Each error raises displayCount, which the close check compares with the ad limit.
    outer.controller.displayCount += 1;
  }
}
