/*
 * Network callback for deleting the message at a fixed list index: a JSON code of 0 hands a
 * RemoveItemTask to adapter.activity.post, and a network error shows a centred failure toast.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

// 删除一个消息
class DeleteMessageListener implements HttpGroup.OnCommonListener {
    final MessageListAdapter2 adapter;
    final int index;

    DeleteMessageListener(MessageListAdapter2 adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSetting) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        try {
            // A nonzero code does nothing, and a missing or non-integer code throws JSONException,
            // which is only printed.
            if (response.getJSONObject().getInt("code") == 0) {
                adapter.activity.post(new RemoveItemTask(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(HttpError error) {
        ToastUtils.showToastInCenter(adapter.activity, (byte) 1, "删除失败！请检查下您的网络!", 0);
    }
}
