/*
 * Single-method callback, so a lambda can implement it.
 */
package com.weltetia.common.babel.presenter.callback;

/**
 * 下拉加载视图松手后触发刷新
 */
public interface LoadingCallback {
    void onRefresh();
}
