/*
 * Any click hands the intro activity to IntroChatOpener, which opens the chat when the intro is
 * registered and the phone check otherwise.
 */
package com.weltetia.common.bing;

import android.view.View;

/**
 * The intro's next-step button: see IntroChatOpener.
 */
final class NextStepClickListener implements View.OnClickListener {

    private final JDXBIntroActivity activity;

    NextStepClickListener(JDXBIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntroChatOpener.next(activity);
    }
}
