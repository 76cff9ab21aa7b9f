/*
 * When the PLUS guide is to be shown, posts a task through the fragment that makes the red dot on
 * the settings entry visible.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;

import com.weltetia.app.mall.personel.home.manager.PlusGuideManager;

/**
 * PLUS引导：在设置入口上显示红点
 */
class PlusGuideCallback implements PlusGuideManager.PlusGuideListener {

    final JDPersonalFragment fragment;

    PlusGuideCallback(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGuideShow() {
        // The view change happens in the posted task, not directly in this callback.
        fragment.post(new PlusGuideShowTask(this));
    }

    static class PlusGuideShowTask implements Runnable {

        final PlusGuideCallback callback;

        PlusGuideShowTask(PlusGuideCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // The dot is shown only if the title view exists when the task runs. Otherwise the
            // guide signal is dropped.
            if (callback.fragment.homeTitle != null) {
                callback.fragment.homeTitle.setSettingPointVisible(View.VISIBLE);
            }
        }
    }
}
