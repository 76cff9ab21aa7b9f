/*
 * Applies a mark-as-read reply to one row of MessageCenterFirstBox's list. Any reply that reaches
 * onEnd counts, whatever its body. Errors change nothing, so the count stays until the next load.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * The box's messages were read on the server: its count goes.
 */
final class ReadCallback implements HttpGroup.OnCommonListener {
    final MessageCenterFirstBox box;
    final int index;

    ReadCallback(MessageCenterFirstBox box, int index) {
        this.box = box;
        this.index = index;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        box.post(new Runnable() {
            @Override
            public void run() {
                // The bounds check skips an index that is no longer in the list. Setting count to
                // zero and notifying the adapter redraws the row.
                if (index >= 0 && index < box.messages.size()) {
                    box.messages.get(index).count = 0;
                    box.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onError(HttpError error) {
    }
}
