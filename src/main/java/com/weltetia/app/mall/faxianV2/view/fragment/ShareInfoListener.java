/*
 * Keeps the latest share info the observable delivers on the express news fragment; the data must
 * be a ShareInfo or null, or the cast throws.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.listui.Observable;

class ShareInfoListener implements Observable.Action {
    final ExpressNewsFragment fragment;

    ShareInfoListener(ExpressNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        fragment.shareInfo = (ShareInfo) data;
    }
}
