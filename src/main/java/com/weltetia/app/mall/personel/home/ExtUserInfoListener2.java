/*
 * Callback for AuthHttpManager's extended user info request. A loaded response is posted to the
 * fragment as an ExtUserInfoTask, and errors are ignored.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.content.AuthHttpManager;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;

final class ExtUserInfoListener2
        implements AuthHttpManager.ExtUserInfoCallback {
    final JDPersonalFragment fragment;

    ExtUserInfoListener2(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Failures are dropped silently, and this callback leaves the adapter's extended info as it
     * was.
     */
    public final void onError() {
    }

    public final void onExtUserInfoLoaded(
            ExtUserInfoResponse response) {
        this.fragment.post(new ExtUserInfoTask(this, response));
    }
}
