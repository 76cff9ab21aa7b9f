/*
 * After the first global layout, reports the wallet title's visible rectangle and the window's
 * visible frame to the page's scroll callback. The sidebar positions itself from these. It then
 * hands over the title's holder.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.weltetia.app.mall.personel.home.viewholder.HomeWalletViewHolder;

/**
 * 钱包标题排好后，把它在窗口中的位置交给页面（侧边栏据此定位），只报一次
 */
final class WalletTitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PersonalHomeAdapter adapter;
    final HomeWalletViewHolder holder;

    WalletTitleLayoutListener(PersonalHomeAdapter adapter, HomeWalletViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself before anything else, so it runs at most once, even when the
        // checks below return early.
        holder.homeNext.title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (adapter.scrollCallback == null || adapter.activity == null) {
            return;
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect gives the title's visible area in root view coordinates.
        // getWindowVisibleDisplayFrame gives the part of the window left visible.
        holder.homeNext.title.getGlobalVisibleRect(rect);
        Rect activityRect = new Rect();
        adapter.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(activityRect);
        // onRectChanged is called before onNextChanged, and both get the title's holder state from
        // this layout pass.
        adapter.scrollCallback.onRectChanged(rect, activityRect);
        adapter.scrollCallback.onNextChanged(holder.homeNext);
    }
}
