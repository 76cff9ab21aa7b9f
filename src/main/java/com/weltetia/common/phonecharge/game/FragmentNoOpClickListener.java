/*
 * Takes clicks on the view it is attached to without doing anything, so the view is clickable but
 * a tap has no effect.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class FragmentNoOpClickListener implements View.OnClickListener {
    final QBChargeFragment fragment;

    FragmentNoOpClickListener(QBChargeFragment qBChargeFragment) {
        this.fragment = qBChargeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
