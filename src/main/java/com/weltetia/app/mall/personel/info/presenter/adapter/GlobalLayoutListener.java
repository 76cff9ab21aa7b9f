/*
 * After the first grid item is laid out, sizes the popup's RecyclerView once through
 * updateRecyclerHeight.
 */
package com.weltetia.app.mall.personel.info.presenter.adapter;

import android.view.ViewTreeObserver;

/**
 * 第一项排好后按它的高度定弹窗列表的高度（只做一次）
 */
final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PopupGridAdapter adapter;

    GlobalLayoutListener(PopupGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before the update, so later layout passes do not call it again.
        adapter.firstItemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        adapter.updateRecyclerHeight();
    }
}
