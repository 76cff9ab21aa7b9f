/*
 * When the XView web floor is dismissed, clears the fragment's showing flag before calling its
 * dismissal handler, so the handler already sees it cleared.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.home.floor.xview.WebViewFloorController;

class HomeFloorStateListener implements WebViewFloorController.DismissListener {
    final JDHomeFragment fragment;

    HomeFloorStateListener(JDHomeFragment homefragment)
    {
        fragment = homefragment;
    }

    @Override
    public void onDismissed() {
        fragment.xViewShowing = false;
		fragment.onXViewDismissed();
	}
    
}
