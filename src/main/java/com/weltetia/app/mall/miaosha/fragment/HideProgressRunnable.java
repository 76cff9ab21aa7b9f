/*
 * Hides the list fragment's newAccountImage view, reached through the response listener; no other
 * view is touched.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final MiaoShaListResponseListener owner;

    HideProgressRunnable(MiaoShaListResponseListener listResponseListener) {
        owner = listResponseListener;
    }

    @Override
    public void run() {
        owner.fragment.newAccountImage.setVisibility(View.GONE);
    }
}
