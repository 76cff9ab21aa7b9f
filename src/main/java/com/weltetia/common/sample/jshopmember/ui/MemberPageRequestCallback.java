/*
 * Listens to a member product page request made for its view; on success it posts the update
 * runnable, and on failure it acts according to the page number.
 */
package com.weltetia.common.sample.jshopmember.ui;

import com.weltetia.common.sample.jshopmember.JshopMemberActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 拉取会员商品列表
 */
class MemberPageRequestCallback implements HttpGroup.OnAllListener {
    final JshopMemberView view;

    MemberPageRequestCallback(JshopMemberView view) {
        this.view = view;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        view.post(new MemberPageUpdateRunnable(this, httpResponse));
    }

    @Override
    public void onError(HttpError error) {
        // When page 1 fails, the error goes to the hosting activity, but only if the view's
        // context is a JshopMemberActivity. When a later page fails, mPage is decremented (a
        // failed page 3 leaves mPage at 2) and the footer state is reset by a posted runnable.
        if (view.mPage == 1) {
            if (view.mContext instanceof JshopMemberActivity) {
                ((JshopMemberActivity) view.mContext).onLoadError();
            }
        } else {
            view.mPage--;
            view.post(new FooterStateRunnable(this));
        }
    }

    @Override
    public void onProgress(int i, int i1) {

    }

    @Override
    public void onStart() {

    }
}
