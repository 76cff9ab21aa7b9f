/*
 * Posted by MiaoShaListResponseListener when a list response has no newAccount object; it hides
 * the fragment's floating account image.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class HideAccountRunnable implements Runnable {
    final MiaoShaListResponseListener listener;

    HideAccountRunnable(MiaoShaListResponseListener miaoShaListResponseListener) {
        this.listener = miaoShaListResponseListener;
    }

    @Override
    public final void run() {
        this.listener.fragment.floatImageView.setVisibility(View.GONE);
    }
}
