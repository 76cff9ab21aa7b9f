package com.weltetia.common.phonecharge.charge.view.fragment;

import com.weltetia.common.phonecharge.charge.presenter.navigator.ChargeNavigator4;

/**
 * Posted once when the game tab opens with no game chosen: the game picker opens by itself, and
 * the game row takes taps again.
 */
final class DeliveryFilterTwoItemFirstClick implements Runnable {
    final QQGameChargeFragment fragment;

    DeliveryFilterTwoItemFirstClick(QQGameChargeFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.gameSelectLayout.setEnabled(true);
        if (fragment.getActivity() != null) {
            ((ChargeNavigator4) fragment.getNavigator()).toGameList(fragment.getActivity());
        }
    }
}
