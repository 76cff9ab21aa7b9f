/*
 * Closes the fragment's account list on click; it has no other effect.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class FragmentRefreshClickListener implements View.OnClickListener {
    final QBChargeFragment fragment;

    FragmentRefreshClickListener(QBChargeFragment qBChargeFragment) {
        this.fragment = qBChargeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.hideAccountList();
    }
}
