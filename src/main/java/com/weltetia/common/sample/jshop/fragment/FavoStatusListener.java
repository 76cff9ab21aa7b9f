/*
 * Receives the yes-or-no result of a callback for JShopSignFragment and only writes it to the
 * debug log under the JShopSignFragment tag; neither a result nor an error changes any fragment
 * state.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.util.ResultCallback;
import com.weltetia.corelib.utils.Log;

final class FavoStatusListener implements ResultCallback {
    final JShopSignFragment fragment;

    FavoStatusListener(JShopSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.weltetia.common.sample.jshop.util.ResultCallback
    public final void onResult(boolean result) {
        Log.d("JShopSignFragment", "onFavoStatus bool = " + result);
    }

    @Override // com.weltetia.common.sample.jshop.util.ResultCallback
    public final void onError() {
        Log.d("JShopSignFragment", "onError");
    }
}
