/*
 * Receives the result of a grouped HTTP request and turns its "list" array into
 * MiaoShaModuleEntity objects. It then posts them to the fragment inside a ListUpdateRunnable,
 * together with the source given at construction, so they can be bound there. The start, progress
 * and error callbacks do nothing.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class GroupRequestListener implements HttpGroup.OnAllListener {
    final MiaoShaLiangfanFragment fragment;
    final String source;

    GroupRequestListener(MiaoShaLiangfanFragment fragment, String source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int i, int j) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpresponse) {
        final JSONObjectProxy jsonObjectProxy = httpresponse.getJSONObject();
        // A response without a "list" array is dropped silently, and no runnable is posted.
        if (jsonObjectProxy.getJSONArrayOrNull("list") != null) {
            final ArrayList<MiaoShaModuleEntity> infos = MiaoShaModuleEntity.toList(jsonObjectProxy
                    .getJSONArrayOrNull("list"));
            // UI线程从子线程中获取数据
            fragment.post(new ListUpdateRunnable(this, infos));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httperror) {
    }
}
