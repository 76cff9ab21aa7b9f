package com.weltetia.app.mall.settlement.address.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.address.mvp.presenter.AddressPresenter;

/**
 * The blank page shown after a failed load: a tap hides it and loads the addresses again.
 */
final class FillOrderClickListener implements View.OnClickListener {
    final EditOrderAddressListActivity activity;

    FillOrderClickListener(EditOrderAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fillOrderBlankView.setVisibility(View.GONE);
        ((AddressPresenter) activity.getPresenter()).loadAddresses();
    }
}
