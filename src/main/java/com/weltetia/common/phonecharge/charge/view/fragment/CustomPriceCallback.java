package com.weltetia.common.phonecharge.charge.view.fragment;

import com.weltetia.common.phonecharge.charge.presenter.CustomInputCallback;
import com.weltetia.common.phonecharge.charge.presenter.PhoneFlowChargePresenter;

/**
 * The custom amount dialog's outcome for the phone tab: an amount typed is charged as the face
 * value (its price comes with the number's prices); a cancel leaves the choice as it was.
 */
final class CustomPriceCallback implements CustomInputCallback {
    final PhoneFlowChargeFragment fragment;

    CustomPriceCallback(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    public void onInput(String amount) {
        PhoneFlowChargePresenter presenter = (PhoneFlowChargePresenter) fragment.getPresenter();
        presenter.setPendingFacePrice(amount);
        presenter.refreshPhoneCharge();
    }

    public void onCancel(int type) {
        fragment.setViewMaskVisible2(false);
    }
}
