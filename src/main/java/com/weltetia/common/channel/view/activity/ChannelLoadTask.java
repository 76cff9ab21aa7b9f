/*
 * Runnable that asks the channel presenter to load data for the stored text, passing true as the
 * second argument.
 */
package com.weltetia.common.channel.view.activity;

class ChannelLoadTask implements Runnable {

    final ChannelActivity activity;
    final String text;

    ChannelLoadTask(ChannelActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.getPresenter().loadData(text, true);
    }
}
