/*
 * Turns the reply to the scratch card's address submission into a toast and, on success, a closed
 * address dialog. Both onEnd and onError end in showResult, which posts its work to the card view
 * so that the dialog and the toast are touched on that view's thread. onStart and onProgress do
 * nothing.
 */
package com.weltetia.common.babel.view.view.floor;

import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.JDToast;

/**
 * 刮刮乐地址提交的结果：成功（code 0）时关闭地址弹窗；都在主线程提示服务器的话，没有时提示网络出错。
 */
class AddressSubmitListener implements HttpGroup.OnAllListener {
    private final BabelChoujiangGuaguale guaguale;

    AddressSubmitListener(BabelChoujiangGuaguale guaguale) {
        this.guaguale = guaguale;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        String error = guaguale.mContext.getString(R.string.babel_guaguale_net_error_tips);
        // A reply counts as saved only when it has a JSON body whose code is the string "0". With
        // no body, the network error text is shown.
        showResult(json != null && "0".equals(json.optString("code")), json == null ? error : json.optString("promptMsg", error));
    }

    @Override
    public void onError(HttpError error) {
        showResult(false, guaguale.mContext.getString(R.string.babel_guaguale_net_error_tips));
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    private void showResult(final boolean saved, final String msg) {
        guaguale.post(new Runnable() {
            @Override
            public void run() {
                // The dialog field may be null, so it is closed only when the result is saved and
                // a dialog is present. The toast shows in every case.
                if (saved && guaguale.mLotteryPhysicalDialog != null) {
                    guaguale.mLotteryPhysicalDialog.dismiss();
                }
                JDToast.makeText(guaguale.mContext, msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
