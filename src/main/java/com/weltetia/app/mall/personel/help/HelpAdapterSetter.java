/*
 * Runnable that builds a HelpAndFeedbackAdapter from the activity's current helpItems and installs
 * it on the activity's listView.
 */
package com.weltetia.app.mall.personel.help;

class HelpAdapterSetter implements Runnable{
    final HelpAndFeedBackActivity activity;

    HelpAdapterSetter(HelpAndFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The adapter gets the application context rather than the activity itself.
        final HelpAndFeedbackAdapter adapter = new HelpAndFeedbackAdapter(
                activity.helpItems, activity.getApplicationContext());
        activity.listView.setAdapter(adapter);
    }
}
