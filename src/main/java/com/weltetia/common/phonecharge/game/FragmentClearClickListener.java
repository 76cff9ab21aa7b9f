/*
 * Empties the fragment's qqInput on click, so any text watchers on that field receive an empty
 * string.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class FragmentClearClickListener implements View.OnClickListener {
    final QBChargeFragment fragment;

    FragmentClearClickListener(QBChargeFragment qBChargeFragment) {
        this.fragment = qBChargeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.qqInput.setText("");
    }
}
