package com.weltetia.common.bing;

/**
 * Shows the kept profile on the intro: its text in the web view and the button of the next step (the chat once
 * registered, else the agreement that leads to the phone check).
 */
final class IntroRefreshRunnable implements Runnable {

    private final JDXBIntroActivity activity;

    IntroRefreshRunnable(JDXBIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.destroyed) {
            return;
        }
        activity.loading = true;
        String text = activity.profileText == null ? "" : activity.profileText;
        activity.webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        activity.agreeButton.setEnabled(!activity.registered);
        activity.setTitle(activity.nickname);
    }
}
