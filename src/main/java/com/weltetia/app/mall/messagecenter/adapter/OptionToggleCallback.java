/*
 * Receives the reply to a subscription toggle request sent by OptionToggleListener and hands the
 * view change to the adapter's handler. An error posts PoorNetworkRunnable, which undoes the flag
 * change; success posts ToggleUpdateRunnable, which repaints the switch. itemView is the tapped
 * view whose background gets changed.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class OptionToggleCallback implements HttpGroup.OnCommonListener {

    final OptionToggleListener toggleListener;

    final View itemView;

    OptionToggleCallback(OptionToggleListener toggleListener, View itemView) {
        this.toggleListener = toggleListener;
        this.itemView = itemView;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(HttpError httpError) {
        // poor network, revert changes
        toggleListener.adapter.handler.post(new PoorNetworkRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        toggleListener.adapter.handler.post(new ToggleUpdateRunnable(this));
    }
}
