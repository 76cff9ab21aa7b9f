/*
 * Network listener for the sold-out product-list request. Both onError and onEnd clear the
 * activity's isLoading flag first. onEnd writes the parsed results straight into the activity's
 * fields on whatever thread calls it. The view work is then handed to the activity through post,
 * as LoadFailedRunnable on error or ProductListUpdateRunnable on success.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ProductListCallback implements HttpGroup.OnAllListener {
    final MiaoShaSoldOutActivity activity;
    final ExceptionReporter reporter;

    ProductListCallback(MiaoShaSoldOutActivity miaoShaSoldOutActivity, ExceptionReporter exceptionReporter) {
        this.activity = miaoShaSoldOutActivity;
        this.reporter = exceptionReporter;
    }

    public final void onStart() {
    }

    public final void onProgress(int max, int progress) {
    }

    public final void onError(HttpGroup.HttpError httpError) {
        this.activity.isLoading = false;
        this.activity.post(new LoadFailedRunnable(this));
        if (Log.D) {
            Log.d("MiaoShaSoldOutActivity", " -->> onError loadProductList()");
        }
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        this.activity.isLoading = false;
        try {
            JSONObjectProxy jSONObject = httpResponse.getJSONObject();
            // Only a code of "0" counts as success. Any other code leaves the activity's list
            // fields unchanged and posts no update. It also skips the debug log below.
            if (!jSONObject.optString("code").equals("0")) {
                return;
            }
            JSONObjectProxy jSONObject2 = jSONObject.getJSONObject("data");
            // jumpType goes into gid, defaulting to -1, and jumpUrl goes into unusedTitle,
            // defaulting to empty. ShopClickListener reads both to choose where to go.
            this.activity.gid = jSONObject2.optInt("jumpType", -1);
            this.activity.unusedTitle = jSONObject2.optString("jumpUrl", "");
            String optString = jSONObject2.optString("shopName", "");
            this.activity.mShopId = jSONObject2.optString("shopId", "");
            JSONArrayPoxy jSONArray = new JSONArrayPoxy(jSONObject2.optJSONArray("goodsList"));
            this.activity.productList = Product.toList(jSONArray, 34);
            this.activity.post(new ProductListUpdateRunnable(this, optString));
        } catch (Exception e) {
            e.printStackTrace();
            this.reporter.reportHttpBusinessException(httpResponse);
        }
        if (Log.D) {
            Log.d("MiaoShaSoldOutActivity", " -->> onEnd loadProductList(): " + httpResponse.getJSONObject().toString());
        }
    }
}
