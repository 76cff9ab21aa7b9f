/*
 * Turns the server reply to an address submission into a saved flag and a message. Both go to
 * AddressResultRunnable through the wheel view's handler, so the dialog and toast are touched on
 * that handler's thread.
 */
package com.weltetia.common.babel.view.view.lottery;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 地址提交的结果：成功（code 0）时关闭地址弹窗，并提示服务器的话；失败时弹窗留着，提示服务器的话或“很遗憾”。
 */
class AddressSubmitListener implements HttpGroup.OnAllListener {
    private final LotteryWheelView wheelView;

    AddressSubmitListener(LotteryWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        String sorry = wheelView.getResources().getString(R.string.babel_wheel_sorry);
        // A missing body counts as not saved. So does any code other than the string "0",
        // including an absent one.
        boolean saved = json != null && "0".equals(json.optString("code"));
        // With no body, or a body without promptMsg, the sorry text is shown instead.
        String msg = json == null ? sorry : json.optString("promptMsg", sorry);
        wheelView.handler.post(new AddressResultRunnable(wheelView, saved, msg));
    }

    @Override
    public void onError(HttpError error) {
        // A network failure never closes the dialog and always shows the sorry text.
        wheelView.handler.post(new AddressResultRunnable(wheelView, false,
                wheelView.getResources().getString(R.string.babel_wheel_sorry)));
    }

    @Override
    public void onProgress(int max, int progress) {
    }
}
