/*
 * Receives the shop-favourite status result and the error signal. It only logs them under the
 * JShopSignFragment tag; neither callback changes fragment state.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.util.ResultCallback;
import com.weltetia.corelib.utils.Log;

class FavoStatusCallback implements ResultCallback {
    final JShopSignFragment signFragment;

    FavoStatusCallback(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void onResult(boolean result) {
        Log.d("JShopSignFragment", "onFavoStatus bool = " + result);
    }

    @Override
    public void onError() {
        Log.d("JShopSignFragment", "onError");
    }
}
