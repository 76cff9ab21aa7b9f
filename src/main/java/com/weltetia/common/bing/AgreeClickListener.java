/*
 * Click handler for the intro's agree button; it passes its activity to IntroChatOpener.next and
 * keeps no other state.
 */
package com.weltetia.common.bing;

import android.view.View;

/**
 * The intro's agree button: see IntroChatOpener.
 */
final class AgreeClickListener implements View.OnClickListener {

    private final JDXBIntroActivity activity;

    AgreeClickListener(JDXBIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntroChatOpener.next(activity);
    }
}
