/*
 * Marks the fragment's XView as displayed, then has the fragment update its XView state; the flag
 * is set before updateXViewState runs.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.home.floor.xview.WebViewFloorController;

class XViewDisplayListener implements WebViewFloorController.DisplayedListener {
    final JDHomeFragment fragment;

    XViewDisplayListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onXViewDisplayed() {
        fragment.xViewDisplayed = true;
        fragment.updateXViewState();
    }
}
