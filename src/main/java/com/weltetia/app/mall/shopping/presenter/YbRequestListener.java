/*
 * Listener for YanBao add and delete requests. Whether a request ends or fails, it calls
 * syncGiftPacking, so gift packing is reconciled after every response.
 */
package com.weltetia.app.mall.shopping.presenter;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class YbRequestListener implements HttpGroup.OnCommonListener {

    final CartYbPresenter presenter;

    YbRequestListener(CartYbPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEnd(HttpResponse response) {
        presenter.syncGiftPacking();
    }

    @Override
    public void onError(HttpError error) {
        // Errors sync as well, so a packing change is still sent even if the YanBao request
        // failed.
        presenter.syncGiftPacking();
    }

    /**
     * No request settings are changed.
     */
    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }
}
