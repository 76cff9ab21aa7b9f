/*
 * On confirm, hides the activity's title bar and asks its presenter, cast to GiftCardPresenter, to
 * refresh the gift card using the activity's current order and selected product info.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.promo.presenter.GiftCardPresenter;

class EditJDCardConfirmClickListener implements View.OnClickListener {

    final EditJDCardActivity activity;

    EditJDCardConfirmClickListener(EditJDCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleBar.setVisibility(View.GONE);
        ((GiftCardPresenter) activity.getPresenter()).refreshGiftCard(activity, activity.currentOrder, activity.selectedProductInfo);
    }
}
