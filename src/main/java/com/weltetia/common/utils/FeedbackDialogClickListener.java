/*
 * Dialog controller whose buttons route to BitmapkitUtils actions: negative closes, positive opens
 * the feedback website for the stored frame host, and every key event is swallowed.
 */
package com.weltetia.common.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.weltetia.common.frame.FrameHost;
import com.weltetia.common.ui.DialogController;

final class FeedbackDialogClickListener extends DialogController {
    final BitmapkitUtils utils;
    final FrameHost frame;

    FeedbackDialogClickListener(BitmapkitUtils utils, FrameHost frame) {
        this.utils = utils;
        this.frame = frame;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        switch (whichButton) {
            // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE; neutral (-3) or any
            // other value does nothing.
            case -2:
                this.utils.actionClose();
                return;
            case -1:
                this.utils.actionFeedbackWebsite(this.frame);
                return;
            default:
                return;
        }
    }

    /**
     * Returning true keeps Back from dismissing the dialog, so the user must pick a button.
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
