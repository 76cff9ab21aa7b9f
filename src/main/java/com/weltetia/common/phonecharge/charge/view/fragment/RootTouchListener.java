package com.weltetia.common.phonecharge.charge.view.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.phonecharge.charge.presenter.PhoneFlowChargePresenter;

/**
 * A touch anywhere on the phone tab outside the fields: the keyboard goes away.
 */
final class RootTouchListener implements View.OnTouchListener {
    final PhoneFlowChargeFragment fragment;

    RootTouchListener(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((PhoneFlowChargePresenter) fragment.getPresenter()).hideSoftInput();
        }
        return false;
    }
}
