package com.weltetia.app.mall.safemode;

/**
 * Started on the fix screen's first resume: prepares the handler of the fix button (cleaning the
 * local files) off the UI thread and hands it to the screen on the UI thread, so clicks work from
 * then on.
 */
class FixActivityInitTask implements Runnable {
    final SafeModeFixActivity activity;

    FixActivityInitTask(SafeModeFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final SafeModeHandler handler = new CleanHandler(activity, activity.stateText, activity.infoText,
                activity.exitText, activity.fixButton, activity.exitArrow, activity.joyImage);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.handler = handler;
                }
            });
        }
    }
}
