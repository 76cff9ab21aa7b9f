/*
 * Receives the reply to the passphrase input's special-flow request. onEnd parses the response
 * JSON into a SpecialFlow stored on the input view, then posts a SpecialFlowUpdateRunnable through
 * the activity to show it. onError only shows a toast, so the stored result is left as it was.
 */
package com.weltetia.common.babel.view.view.floor;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.entity.personal.SpecialFlow;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

class SpecialFlowListener implements HttpGroup.OnCommonListener {
    final BabelLoadInputView inputView;

    SpecialFlowListener(BabelLoadInputView inputView) {
        this.inputView = inputView;
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpGroup.OnCommonListener
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpGroup.OnCommonListener
    public void onEnd(HttpResponse httpResponse) {
        try {
            // A parse failure stores null rather than keeping a stale result, and the update is
            // posted either way, so showSignResult must accept null.
            this.inputView.specialFlow = JDJSON.parseObject(httpResponse.getJSONObject().toString(), SpecialFlow.class);
        } catch (Exception e) {
            e.printStackTrace();
            this.inputView.specialFlow = null;
        }
        ((BaseActivity) this.inputView.mContext).post(new SpecialFlowUpdateRunnable(this));
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpGroup.OnCommonListener
    public void onError(HttpError httpError) {
        // No update runnable is posted on error.
        ToastUtils.showToast("数据请求失败~");
    }
}
