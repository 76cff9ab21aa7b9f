/*
 * Network callback tied to a list index like DeleteMessageListener, except that a JSON code of 0
 * hands an ErrorPostRunnable built from this listener to adapter.activity.post; a network error
 * shows the same failure toast.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

class DeleteMessageRequestListener implements HttpGroup.OnCommonListener {
    final MessageListAdapter2 adapter;
    final int index;

    DeleteMessageRequestListener(MessageListAdapter2 adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSetting) {
    }

    @Override
    public void onError(HttpError error) {
        ToastUtils.showToastInCenter(adapter.activity, (byte) 1, "删除失败！请检查下您的网络!", 0);
    }

    @Override
    public void onEnd(HttpResponse response) {
        try {
            // Any other code does nothing; a JSONException from reading the code is only printed.
            if (response.getJSONObject().getInt("code") == 0) {
                adapter.activity.post(new ErrorPostRunnable(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
