/*
 * Stops the fragment's XView when the 3D rotating view reports onHuiChangFlipped and resumes it on
 * onNativeFlipped. Both are skipped while mXView is null, as it is after the overlay closes.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.view.widget.Rotate3DView;

class Rotate3DStateListener implements Rotate3DView.FlipStateListener{
    final FaxianFragment fragment;

    Rotate3DStateListener(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHuiChangFlipped() {
        if (fragment.mXView != null) {
            fragment.mXView.onStop();
        }
    }

    @Override
    public void onNativeFlipped() {
        if (fragment.mXView != null) {
            fragment.mXView.onResume();
        }
    }
}
