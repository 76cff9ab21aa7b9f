/*
 * Applies a successful subscription toggle to the view: flag 1 shows the button_h_01 background,
 * and 0 or any other flag shows button_h_02. For a category of type "2" it also calls the
 * adapter's subscribe or unsubscribe to match the new flag; other types only change the
 * background.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import com.weltetia.app.mall.R;

class ToggleUpdateRunnable implements Runnable {

    private final OptionToggleCallback callback;

    ToggleUpdateRunnable(OptionToggleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (callback.toggleListener.adapter.selectedChannel.getSubscribeFlag()) {
            case 1:
                callback.itemView.setBackgroundResource(R.drawable.button_h_01);
                if ("2".equals(callback.toggleListener.adapter.selectedChannel.type)) {
                    callback.toggleListener.adapter.subscribe();
                }
                break;
            default:
                callback.itemView.setBackgroundResource(R.drawable.button_h_02);
                if ("2".equals(callback.toggleListener.adapter.selectedChannel.type)) {
                    callback.toggleListener.adapter.unsubscribe();
                }
                break;
        }
    }
}
