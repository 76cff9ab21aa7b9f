/*
 * Applies a game list response to GameListSelectActivity. A non-empty errorMessage is shown as a
 * toast; otherwise the hot and gameCard arrays under result become hotProducts and allProducts,
 * and initView rebuilds the screen.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ParseResponseRunnable implements Runnable {
    private final GameListHttpListener listener;
    private final HttpGroup.HttpResponse response;

    ParseResponseRunnable(GameListHttpListener listener, HttpGroup.HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        JSONObjectProxy jsyParams = response.getJSONObject();
        Log.d("GameListSelectActivity", "--> QQChargeType , json = "
                + jsyParams);
        // An empty errorMessage is treated like a missing one, so the response is parsed.
        if (jsyParams != null && jsyParams.getStringOrNull("errorMessage") != null
                && !"".equals(jsyParams.getStringOrNull("errorMessage"))) {
            ToastUtils.shortToast(jsyParams.getStringOrNull("errorMessage"));
        } else {
            // A null JSON body does nothing: no toast and no view update.
            if (jsyParams != null) {
                try {
                    // Both lists are read in one try; a missing result object throws before
                    // initView, and if only gameCard fails, hotProducts has already been replaced.
                    listener.activity.hotProducts = GameProduct
                            .toList(jsyParams.getJSONObjectOrNull("result")
                                    .getJSONArrayOrNull("hot"), 3);
                    listener.activity.allProducts = GameProduct
                            .toList(jsyParams.getJSONObjectOrNull("result")
                                    .getJSONArrayOrNull("gameCard"), 3);
                } catch (Exception e) {
                    // The failure toast shows only while the network is available; either way
                    // initView is skipped.
                    if (NetUtils.isNetworkAvailable())
                        ToastUtils.shortToast("系统错误，请重试");
                    return;
                }
                listener.activity.initView();
            }
        }
    }

}
