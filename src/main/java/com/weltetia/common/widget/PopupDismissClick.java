/*
 * Closes the navigation bar's popup on any click, ignoring which view was tapped.
 */
package com.weltetia.common.widget;

import android.view.View;

class PopupDismissClick implements View.OnClickListener {
    final NavigationBar2 navigationBar;

    PopupDismissClick(NavigationBar2 navigationBar2) {
        this.navigationBar = navigationBar2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.navigationBar.dismissPopup();
    }
}
