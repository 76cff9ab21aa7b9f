package com.weltetia.common.bing;

import android.content.Intent;

/**
 * The intro's way on: the chat once registered (request 90, whose return closes the intro), else the phone check
 * (request 89, whose RESULT_OK registers).
 */
final class IntroChatOpener {

    private IntroChatOpener() {
    }

    static void next(JDXBIntroActivity activity) {
        if (activity.registered) {
            activity.startActivityForResult(new Intent().setClassName(activity, "com.weltetia.common.bing.JDXBChatActivity"), 90);
        } else {
            activity.startActivityForResult(new Intent(activity, JDXBValidateActivity.class), 89);
        }
    }
}
