/*
 * Applies the server reply to deleting one box from MessageCenterFirstBox's list. Only code "0"
 * changes anything, and the change runs on the UI thread through box.post. Errors and other codes
 * leave the list as it was, with no message to the user.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * A box deleted on the server leaves the list; the last one gone shows the no-data view.
 */
final class DeleteCallback implements HttpGroup.OnCommonListener {
    final MessageCenterFirstBox box;
    final int index;

    DeleteCallback(MessageCenterFirstBox box, int index) {
        this.box = box;
        this.index = index;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        // A missing JSON body counts as failure, the same as any code other than "0".
        if (json == null || !"0".equals(json.optString("code"))) {
            return;
        }
        box.post(new Runnable() {
            @Override
            public void run() {
                // index is the position captured when the dialog was confirmed. The bounds check
                // stops an index that no longer fits a reloaded list from throwing, while the
                // empty check below still runs.
                if (index >= 0 && index < box.messages.size()) {
                    box.messages.remove(index);
                    box.adapter.notifyDataSetChanged();
                }
                if (box.messages.isEmpty()) {
                    box.showNoDataView();
                }
            }
        });
    }

    @Override
    public void onError(HttpError error) {
    }
}
