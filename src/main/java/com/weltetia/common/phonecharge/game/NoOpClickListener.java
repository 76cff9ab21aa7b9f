/*
 * Click handler that does nothing, so clicks on its view have no effect.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final QBChargeActivity activity;

    NoOpClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
