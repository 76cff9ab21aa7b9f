package com.weltetia.common.bing.view;

import android.widget.PopupWindow;

/**
 * The popup that a chat message shows over the list (at most one at a time).
 */
public final class MessageViewController {

    public static PopupWindow current;

    private MessageViewController() {
    }

    /** Closes the shown popup; false when none was showing. */
    public static boolean dismissIfShowing() {
        if (current != null && current.isShowing()) {
            current.dismiss();
            current = null;
            return true;
        }
        return false;
    }

    public static void reset() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        current = null;
    }
}
