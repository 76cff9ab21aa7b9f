package com.weltetia.app.mall.personel.bankCard;

import android.view.View;

/**
 * 更新loading条可见性
 */
final class LoadingVisibilityUpdater implements Runnable {
    /** 外层 {@link BindingCardListActivity} */
    final BindingCardListActivity activity;
    /** 可见性 */
    final boolean visible;

    /**
     * 构造方法
     * @param activity 外层 {@link BindingCardListActivity}
     * @param visible 可见性
     */
    LoadingVisibilityUpdater(final BindingCardListActivity activity, final boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        // Hiding uses GONE rather than INVISIBLE, so the bar takes no layout space.
        activity.loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
