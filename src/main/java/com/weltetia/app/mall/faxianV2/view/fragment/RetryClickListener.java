/*
 * Click handler for the error overlay that reloads the category list through the error callback's
 * host fragment.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final ErrorCallback owner;

    RetryClickListener(ErrorCallback errorCallback) {
        owner = errorCallback;
    }

    @Override
    public final void onClick(View v) {
        owner.host.loadCategories();
    }
}
