/*
 * Reloads the page each time it becomes visible again, either by resuming while not hidden or by
 * being unhidden; the first showing is skipped because initWeb has already loaded the url.
 */
package com.weltetia.common.web.ui;

/**
 * 关注页（des 为 "guanzhu"）的M页片段：关注状态会在别的页面改变，所以页面再次可见时重新加载。
 */
public class FollowMFragment extends CommonMFragment {

    private boolean hasShown = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            reloadIfShownBefore();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reloadIfShownBefore();
        }
    }

    /**
     * Example: the first resume finds hasShown false and only sets it; a later hide and show then
     * reloads.
     */
    private void reloadIfShownBefore() {
        if (hasShown && mJdWebView != null) {
            mJdWebView.reload();
        }
        hasShown = true;
    }
}
