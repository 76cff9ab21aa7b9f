/*
 * Undoes a failed subscription toggle: it flips the selected category's flag back, sets the
 * matching switch background and shows a poor-network toast. Example: a tap turned flag 0 into 1
 * and the request failed, so the flag returns to 0 and button_h_02 is shown.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class PoorNetworkRunnable implements Runnable {

    private final OptionToggleCallback callback;

    PoorNetworkRunnable(OptionToggleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (callback.toggleListener.adapter.selectedChannel.getSubscribeFlag()) {
            case 1:
                callback.toggleListener.adapter.selectedChannel.subscribeFlag = 0;
                callback.itemView.setBackgroundResource(R.drawable.button_h_02);
                break;
            default:
                callback.itemView.setBackgroundResource(R.drawable.button_h_01);
                callback.toggleListener.adapter.selectedChannel.subscribeFlag = 1;
                break;
        }
        ToastUtils.showToastInCenter(callback.toggleListener.adapter.context, (byte) 1, callback.toggleListener.adapter.context.getString(R.string.alert_message_poor_network), 0);
    }
}
