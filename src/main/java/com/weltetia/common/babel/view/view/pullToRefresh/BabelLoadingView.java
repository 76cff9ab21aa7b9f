/*
 * Header container that hosts one child loading view at a time and forwards pull gestures, refresh
 * start and release to it. It starts with a default header built from the pull mode and scroll
 * direction. It can switch to a lazily created mini-game header and back, and each switch adds the
 * new child before removing the old one and reuses the same instances. Its own height is pinned to
 * MAX_HEIGHT whatever value callers pass, and that fixed height is also pushed into the active
 * child.
 */
package com.weltetia.common.babel.view.view.pullToRefresh;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.presenter.callback.LoadingCallback;
import com.weltetia.common.model.verticalpulltorefresh.BaseLoadingView;
import com.weltetia.common.model.verticalpulltorefresh.JDBaseLoadingView;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;

public class BabelLoadingView extends BaseLoadingView {

    /**
     * Child that receives all forwarded calls; it is set in the constructor and only ever replaced
     * by non-null views.
     */
    private BaseLoadingView currentLoadingView;
    private BaseLoadingView defaultLoadingView;
    /**
     * Created on the first showGameLoadingView call and kept for later switches.
     */
    private BaseLoadingView gameLoadingView;

    private int height = MAX_HEIGHT;
    private LoadingCallback loadingCallback;

    /**
     * Static, so it is computed once when the class loads and shared by every instance.
     */
    private final static int MAX_HEIGHT = DensityUtils.scaleToPx(306);

    public BabelLoadingView(Context context, SimpleVerticalPullToRefreshBase.Mode mode, float scrollDirection) {
        super(context);
        defaultLoadingView = new JDBaseLoadingView(context, mode, scrollDirection);
        addView(defaultLoadingView);
        currentLoadingView = defaultLoadingView;
    }

    @Override
    public void onPull(float scaleOfLayout) {
        if (currentLoadingView != null) {
            currentLoadingView.onPull(scaleOfLayout);
        }
    }

    /**
     * State changes are not forwarded to the child.
     */
    @Override
    public void onStateChanged(SimpleVerticalPullToRefreshBase.State state) {

    }

    @Override
    public void onScroll(int scrollValue, int angle) {
        if (currentLoadingView != null) {
            currentLoadingView.onScroll(scrollValue, angle);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        height = DensityUtils.scaleToPx(306);
        // Re-applies the fixed height to this view and its child after a configuration change.
        setCurrentHeight(height);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (null != params) {
            params.height = height;
            requestLayout();
        }
    }

    @Override
    public void reset() {
        if (currentLoadingView != null) {
            currentLoadingView.reset();
        }
    }

    @Override
    public void releaseToRefresh() {
        if (currentLoadingView != null) {
            currentLoadingView.releaseToRefresh();
        }
    }

    @Override
    public boolean startRefreshing(boolean isOnlyPullTips) {
        if (currentLoadingView != null) {
            // Returns the child's answer, so a game header can report that it started the refresh
            // itself.
            return currentLoadingView.startRefreshing(isOnlyPullTips);
        }
        return false;
    }

    @Override
    public void pullToRefresh() {
        if (currentLoadingView != null) {
            currentLoadingView.pullToRefresh();
        }
    }

    @Override
    public int getContentSize() {
        // Delegates to the child; 160 is used only when there is no child.
        return currentLoadingView != null ? currentLoadingView.getContentSize() : 160;
    }

    @Override
    public void onPullOffset(float offset) {
        if (currentLoadingView != null) {
            currentLoadingView.onPullOffset(offset);
        }
    }

    @Override
    public void onRelease(float scaleOfLayout, boolean isPullEnd, boolean isReleaseLoading) {
        if (currentLoadingView != null) {
            currentLoadingView.onRelease(scaleOfLayout, isPullEnd, isReleaseLoading);
        }
    }

    /**
     * The height argument is ignored: this view and its child both get MAX_HEIGHT, matching
     * getCurrentHeight.
     */
    @Override
    public void setCurrentHeight(int height) {
        //其他本地静态下拉得固定height值
        setHeight(MAX_HEIGHT);

        if (currentLoadingView != null) {
            currentLoadingView.setCurrentHeight(MAX_HEIGHT);
        }
    }

    @Override
    public int getCurrentHeight() {
        return MAX_HEIGHT;
    }

    /**
     * 调整为jd默认得下拉头部
     */
    public void showDefaultLoadingView() {
        // The check is by type rather than identity, and the add happens before the remove so the
        // container is never left without a child.
        if (!(currentLoadingView instanceof JDBaseLoadingView) && defaultLoadingView != null) {
            addView(defaultLoadingView);
            removeView(currentLoadingView);
            currentLoadingView = defaultLoadingView;
        }
    }

    /**
     * 设置小游戏得下拉头部
     *
     * @param imgUrl 图片地址
     */
    public void showGameLoadingView(String imgUrl) {
        // Nothing happens when the game header is already shown, so a new imgUrl is ignored in
        // that case.
        if (!(currentLoadingView instanceof BabelGameLoadingView)) {
            if (gameLoadingView == null) {
                // The callback is captured when the game header is created, so setLoadingCallback
                // must be called before the first switch to the game header for the callback to
                // reach that view.
                gameLoadingView = new BabelGameLoadingView(getContext(), loadingCallback);
            }
            ((BabelGameLoadingView) gameLoadingView).setHeaderImage(imgUrl);
            addView(gameLoadingView);
            removeView(currentLoadingView);
            currentLoadingView = gameLoadingView;
        }
    }

    /**
     * Affects only a game header created after this call.
     */
    public void setLoadingCallback(LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

}
