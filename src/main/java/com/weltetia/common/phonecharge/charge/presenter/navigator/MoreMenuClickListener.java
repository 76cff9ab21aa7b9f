/*
 * Handles a pick in the more menu built by ChargeNavigator.showMorePopup: item 0 goes through the
 * navigator's web opener, and any other item starts the order list class chosen when the menu was
 * built.
 */
package com.weltetia.common.phonecharge.charge.presenter.navigator;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * The charge page's more menu: item 0 opens help, item 1 the charge orders.
 */
final class MoreMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final ChargeNavigator navigator;
    final String helpUrl;
    final Class<?> orders;

    MoreMenuClickListener(ChargeNavigator navigator, String helpUrl, Class<?> orders) {
        this.navigator = navigator;
        this.helpUrl = helpUrl;
        this.orders = orders;
    }

    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == 0) {
            navigator.openWeb(helpUrl);
        } else {
            navigator.activity.startActivity(new Intent(navigator.activity, orders));
        }
        // Returning true marks the click as consumed.
        return true;
    }
}
