/*
 * Click handler for a row's delete control: it passes the account it was built with to the
 * adapter's itemListener, and does nothing while that listener is null.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class AccountDeleteClickListener implements View.OnClickListener {
    final GameCountAdapter owner;
    final String account;

    AccountDeleteClickListener(GameCountAdapter gameCountAdapter, String str) {
        this.owner = gameCountAdapter;
        this.account = str;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.itemListener != null) {
            this.owner.itemListener.onAccountChanged(this.account);
        }
    }
}
