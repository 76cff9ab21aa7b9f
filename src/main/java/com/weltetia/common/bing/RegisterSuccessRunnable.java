package com.weltetia.common.bing;

/**
 * Registered: the intro goes on to the chat.
 */
final class RegisterSuccessRunnable implements Runnable {

    private final JDXBIntroActivity activity;

    RegisterSuccessRunnable(JDXBIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.destroyed) {
            IntroChatOpener.next(activity);
        }
    }
}
