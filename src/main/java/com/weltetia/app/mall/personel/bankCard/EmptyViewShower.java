/*
 * Switches the screen to its empty state. The empty view is inflated from its ViewStub the first
 * time, then the card container is hidden and the empty view is shown.
 */
package com.weltetia.app.mall.personel.bankCard;

import android.view.View;
import android.view.ViewStub;

import com.weltetia.app.mall.R;

/**
 * 显示空视图并隐藏卡列表
 */
final class EmptyViewShower implements Runnable {
    /** 外层 {@link BindingCardListActivity} */
    final BindingCardListActivity activity;

    /**
     * 构造方法
     * @param activity 外层 {@link BindingCardListActivity}
     */
    EmptyViewShower(final BindingCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A ViewStub can be inflated only once, so the inflated view is stored on the activity and
        // reused on later calls.
        if (activity.emptyView == null) {
            ViewStub viewStub = (ViewStub) activity.findViewById(R.id.viewStub);
            activity.emptyView = viewStub.inflate();
        }

        // Visibility is set only when it differs, which avoids needless updates.
        if (View.GONE != activity.cardsLayout.getVisibility()) {
            activity.cardsLayout.setVisibility(View.GONE);
        }

        if (activity.emptyView.getVisibility() != View.VISIBLE) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
