/*
 * Network callback for deleting a subscription row. On a transport error it shows a failure toast.
 * When the response's code is 0, it posts a DeleteSubItemTask that removes row index from the
 * adapter's list. Any other code leaves the list unchanged.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

final class DeleteSubItemListener implements HttpGroup.OnCommonListener {

    final MessageCenterAdapter	adapter;
    final int					index;

    DeleteSubItemListener(MessageCenterAdapter adapter, int _index) {
        this.adapter = adapter;
        this.index = _index;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {}

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // The toast says deletion failed and asks the user to check their network.
        ToastUtils
                .showToastInCenter(adapter.activity, (byte) 1, "删除失败！请检查下您的网络!", 0);
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            // A missing or non-numeric code makes getInt throw JSONException; it is only printed,
            // so no row is removed.
            if (jsonObject.getInt("code") == 0) {
                adapter.activity.post(new DeleteSubItemTask(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
