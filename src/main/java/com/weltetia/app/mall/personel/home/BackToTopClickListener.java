/*
 * Click listener for the back-to-top button: it halts any scroll in progress in the fragment's
 * list, asks the fragment to reset its scroll position, then records the click as an analytics
 * event.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 回到顶部按钮点击监听
 */
class BackToTopClickListener implements View.OnClickListener {

    final JDPersonalFragment fragment;

    BackToTopClickListener(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.recyclerView != null) {
            // Stopping first keeps an ongoing fling from moving the list again after the reset.
            fragment.recyclerView.stopScroll();
        }
        fragment.resetScrollPosition();
        JDMtaUtils.onClick(fragment.thisActivity.getBaseContext(), "Home_ReturntoTop", this.getClass().getName());
    }
}
