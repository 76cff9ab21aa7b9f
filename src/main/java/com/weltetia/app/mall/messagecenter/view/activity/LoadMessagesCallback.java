/*
 * Applies the box-list reply to MessageCenterFirstBox. Parsing runs in the request callback, and
 * every list and view change is posted to the UI thread through box.post. A reply with no JSON
 * body is sent through onError like a network failure, so both paths end the pull-to-refresh
 * spinner.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageBoxItem;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * The boxes arrive: the list shows them (or the no-data view when there are none), and the reply's
 * sign-in flag decides whether a box may be deleted. A failed request shows the no-network tip.
 */
final class LoadMessagesCallback implements HttpGroup.OnCommonListener {
    final MessageCenterFirstBox box;

    LoadMessagesCallback(MessageCenterFirstBox box) {
        this.box = box;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        if (json == null) {
            // Routing through onError keeps a single place that ends the refresh and shows the
            // no-network tip.
            onError(null);
            return;
        }
        final ArrayList<MessageBoxItem> items = MessageBoxItem.toList(json.getJSONArrayOrNull("boxList"));
        // optInt gives 0 when "logined" is missing. The value is stored only inside the posted
        // task, so it changes in the same UI-thread step as the list.
        final int login = json.optInt("logined");
        box.post(new Runnable() {
            @Override
            public void run() {
                box.login = login;
                box.pullListView.onRefreshComplete();
                // The list is cleared and refilled in place, not replaced, because the adapter
                // built below holds this same list object.
                box.messages.clear();
                box.messages.addAll(items);
                // The first successful reply creates and attaches the adapter, and later replies
                // only notify it.
                if (box.adapter == null) {
                    box.adapter = new MessageCenterFirstBox.MessageAdapter(box.messages, box);
                    box.listView.setAdapter(box.adapter);
                } else {
                    box.adapter.notifyDataSetChanged();
                }
                // When the list is empty, showNoDataView runs. Otherwise only the list is made
                // visible, which also hides a no-network tip left by an earlier failure.
                if (box.messages.isEmpty()) {
                    box.showNoDataView();
                } else {
                    box.noDataLayout.setVisibility(View.GONE);
                    box.noWifiView.setVisibility(View.GONE);
                    box.pullListView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onError(HttpError error) {
        box.post(new Runnable() {
            @Override
            public void run() {
                // Ends the spinner and leaves only the no-network tip visible. The message list
                // keeps its old contents.
                box.pullListView.onRefreshComplete();
                box.noDataLayout.setVisibility(View.GONE);
                box.pullListView.setVisibility(View.GONE);
                box.noWifiView.setVisibility(View.VISIBLE);
            }
        });
    }
}
