/*
 * Receives the callbacks of the order request and hands each one to chargeActivity.post as a
 * runnable. onStart posts QQChargeLockUi, onEnd posts QQChargeSubmitResult carrying the response,
 * and onError posts an inline runnable. Progress events are ignored. The fragment given to the
 * constructor is the only state here, and every posted runnable reaches it through this listener.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.widget.ToastUtils;

import com.weltetia.jdsdk.utils.NetUtils;

import com.weltetia.common.utils.HttpGroup;

final class ChargeInfoRequestListener implements HttpGroup.OnAllListener{

    final QBChargeFragment fragment;

    @Override
    public final void onProgress(int total, int progress) {

    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        fragment.chargeActivity.post(new Runnable() {
            @Override
            public void run() {
                // 下单请求失败：有网络时提示重试，并按当前输入恢复提交按钮
                if (NetUtils.isNetworkAvailable()) {
                    ToastUtils.shortToast("系统错误，请重试");
                }
                fragment.refreshSubmitState();
            }
        });
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        fragment.chargeActivity.post(new QQChargeSubmitResult(this, httpResponse));
    }

    @Override
    public final void onStart() {
        fragment.chargeActivity.post(new QQChargeLockUi(this));
    }

    ChargeInfoRequestListener(QBChargeFragment qbChargeFragment) {
        fragment = qbChargeFragment;
    }
}
