/*
 * Runnable posted by ChannelFooterHolder.setState that applies the captured state value to the
 * holder's footer view when it runs.
 */
package com.weltetia.app.mall.goodstuff.view.view;

class FooterStateTask implements Runnable {

    final ChannelFooterHolder owner;
    final int state;

    FooterStateTask(ChannelFooterHolder channelFooterHolder, int state) {
        this.owner = channelFooterHolder;
        this.state = state;
    }

    @Override
    public void run() {
        owner.footerView.setFooterState(state);
    }
}
