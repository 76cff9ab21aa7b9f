/*
 * Handles a failed load on the main page. It always hides the progress bar, and only while no tabs
 * are loaded does it show the error layout with itself as the retry handler.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.common.listui.Observable;

/**
 * 请求失败：没有已加载的页签时显示错误视图，点击重新加载
 */
final class ErrorObserver extends Observable.Subscriber implements View.OnClickListener {
    final FaxianMainFragment fragment;

    ErrorObserver(FaxianMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object object) {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        // 已有页签时保留当前内容
        if (fragment.errorLayout != null && fragment.banners.isEmpty()) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.errorLayout.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        // The tapped view is the error layout itself, so it is hidden and the progress bar shown
        // before loadData(true) starts the reload.
        v.setVisibility(View.GONE);
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
        fragment.loadData(true);
    }
}
