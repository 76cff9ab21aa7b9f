/*
 * Background task that calls ShoppingCartUtil.loadCartConfigInfo with the stored context off the
 * UI thread; its params are ignored and it returns an empty string.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.os.AsyncTask;

final class ClearCacheTask extends AsyncTask<String, String, String> {

    final Context context;

    ClearCacheTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        ShoppingCartUtil.loadCartConfigInfo(context);
        return "";
    }
}
