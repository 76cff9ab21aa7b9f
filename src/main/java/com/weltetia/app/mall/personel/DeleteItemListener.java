/*
 * Handles the reply to a request that deletes one message row. When the reply's integer code is 0,
 * it posts RemoveItemRunnable, which reads this listener's firstBox and position to drop the row.
 * A network error shows a centered failure toast. A missing or non-integer code throws
 * JSONException, which is only printed.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

/**
 * 删除消息的请求回调
 */

final class DeleteItemListener implements HttpGroup.OnCommonListener {
    final MessageCenterFirstBox firstBox;
    /**
     * List-view position of the row. RemoveItemRunnable subtracts 1 from it to get the index in
     * firstTypes.
     */
    final int position;

    DeleteItemListener(MessageCenterFirstBox firstBox, int position) {
        this.firstBox = firstBox;
        this.position = position;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            int code = httpResponse.getJSONObject().getInt("code");
            Log.i("MessageCenterFirstBox", "httpResponse.string-->>" + httpResponse.getString());
            if (0 == code) {
                firstBox.post(new RemoveItemRunnable(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        ToastUtils.showToastInCenter(firstBox, (byte) 1, "删除失败！请检查下您的网络!", 0);
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
