/*
 * Applies the assistant-icon fallback for HomeTitleAssistantIconListener. It reaches HomeTitle
 * through that listener and sets icon_voice_camera to the home_title_intelligent_assistant
 * drawable inside SafeRunnable.safeRun.
 */
package com.weltetia.app.mall.home.floor.view.view;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;

class HomeTitleAssistantIconResetRunnable extends SafeRunnable {
    final HomeTitleAssistantIconListener listener;

    HomeTitleAssistantIconResetRunnable(HomeTitleAssistantIconListener listener) {
        this.listener = listener;
    }

    @Override
    public void safeRun() {
        this.listener.homeTitle.icon_voice_camera.setImageResource(R.drawable.home_title_intelligent_assistant);
    }
}
