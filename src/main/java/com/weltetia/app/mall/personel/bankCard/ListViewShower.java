/*
 * Does the opposite of EmptyViewShower: it hides the empty view if one exists and shows the card
 * container, changing each visibility only when it differs.
 */
package com.weltetia.app.mall.personel.bankCard;

import android.view.View;

/**
 * 显示卡列表并隐藏空视图
 */
final class ListViewShower implements Runnable {
    /** 外层 {@link BindingCardListActivity} */
    final BindingCardListActivity activity;

    /**
     * 构造方法
     * @param activity 外层 {@link BindingCardListActivity}
     */
    ListViewShower(final BindingCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // emptyView stays null until EmptyViewShower inflates it, so a first load that succeeds
        // skips this step.
        if (activity.emptyView != null && View.GONE != activity.emptyView.getVisibility()) {
            activity.emptyView.setVisibility(View.GONE);
        }
        if (activity.cardsLayout.getVisibility() != View.VISIBLE) {
            activity.cardsLayout.setVisibility(View.VISIBLE);
        }
    }
}
