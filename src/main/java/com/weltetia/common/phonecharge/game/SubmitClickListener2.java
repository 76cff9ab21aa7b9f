/*
 * Forwards a click on the view it is attached to straight to the fragment's selectDirectPay; the
 * view itself is not read.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class SubmitClickListener2 implements View.OnClickListener{

    final QBChargeFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.selectDirectPay();
    }

    SubmitClickListener2(QBChargeFragment qbChargeFragment) {
        fragment = qbChargeFragment;
    }
}
