/*
 * Routes a tap on a navigation popup item to one callback on the bar's naviListener. The callback
 * is chosen by the type string of the NavItem stored as the clicked view's tag. The "message" type
 * also hides the bar's red-point indicators and sets messageClicked before its callback runs. A
 * type not listed here, or a null naviListener, leads to no callback.
 */
package com.weltetia.common.widget;

import android.view.View;

class ClickDispatcher implements View.OnClickListener {
    final NavigationBar2 navigationBar;

    ClickDispatcher(NavigationBar2 navigationBar2) {
        this.navigationBar = navigationBar2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Each item view must carry a NavItem tag. A tag of another class throws
        // ClassCastException, and a null tag or a null type throws NullPointerException before any
        // branch runs.
        NavigationBar2.NavItem log = (NavigationBar2.NavItem) v.getTag();
        switch (log.type) {
            case "cart":
                if (this.navigationBar.naviListener != null) {
                    this.navigationBar.naviListener.onClickPopCart();
                    break;
                }
                break;
            case "search":
                if (this.navigationBar.naviListener != null) {
                    this.navigationBar.naviListener.onClickPopSearch();
                    break;
                }
                break;
            case "calendar":
                if (this.navigationBar.naviListener != null) {
                    this.navigationBar.naviListener.onClickCalendar();
                    break;
                }
                break;
            case "share":
                if (this.navigationBar.naviListener != null) {
                    this.navigationBar.naviListener.onClickPopShare();
                    break;
                }
                break;
            case "custom":
                if (this.navigationBar.naviListener != null) {
                    this.navigationBar.naviListener.onClickPopCustom(log.customParam);
                    break;
                }
                break;
            case "message":
                if (this.navigationBar.naviListener != null) {
                    // Every red-point indicator is cleared before notifying, so the badge is
                    // already gone when onClickPopMsg runs. messageClicked records that the
                    // message entry was opened.
                    this.navigationBar.setRedPointVisibility(false);
                    if (this.navigationBar.messageRedPoint != null) {
                        this.navigationBar.messageRedPoint.setVisibility(8);
                    }
                    if (this.navigationBar.popMessageRedPoint != null) {
                        this.navigationBar.popMessageRedPoint.setVisibility(8);
                    }
                    this.navigationBar.messageClicked = true;
                    this.navigationBar.naviListener.onClickPopMsg();
                    break;
                }
                break;
            case "home":
                if (this.navigationBar.naviListener != null) {
                    this.navigationBar.naviListener.onClickPopHome();
                    break;
                }
                break;
        }
        // Reached after every branch, including unknown types and the null-listener case, so the
        // popup closes even when no callback fired.
        this.navigationBar.dismissPopup();
    }
}
