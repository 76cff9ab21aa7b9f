/*
 * Handles the reply to a request that deletes a first-level list entry. When the code is 0, it
 * posts DeleteItemRunnable, passing itself so that runnable can read firstBox and position. A
 * network error shows a centered failure toast. If reading code throws JSONException, the
 * exception is printed and nothing else happens.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

//删除一级列表
final class DeleteRequestListener implements HttpGroup.OnCommonListener {
    final MessageCenterFirstBox firstBox;
    /**
     * Position of the entry to delete, read later by DeleteItemRunnable.
     */
    final int position;

    DeleteRequestListener(MessageCenterFirstBox firstBox, int position) {
        this.firstBox = firstBox;
        this.position = position;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        ToastUtils.showToastInCenter(firstBox, (byte) 1, "删除失败！请检查下您的网络!", 0);
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            int code = httpResponse.getJSONObject().getInt("code");
            Log.i("MessageCenterFirstBox", "httpResponse.string-->>" + httpResponse.getString());
            if (0 == code) {
                firstBox.post(new DeleteItemRunnable(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
