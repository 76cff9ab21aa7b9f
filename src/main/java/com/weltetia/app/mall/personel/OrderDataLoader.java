/*
 * loadData sends one purchaseWareList request to the personal host with this object as listener.
 * The reply's purchaseWareList and recommendWareList arrays are both turned into Products before
 * posting, and the Callback gets them through activity.post; an error posts onFailed instead. Each
 * loader holds a single callback, so a second loadData reports to the same one.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * Loads the wares bought before (purchaseWareList) with the recommended ones, and hands both
 * lists to its callback on the screen's thread.
 */
final class OrderDataLoader implements HttpGroup.OnCommonListener {

    /**
     * This class calls both methods only from runnables given to activity.post.
     */
    interface Callback {
        void onLoaded(ArrayList<Product> purchases, ArrayList<Product> recommends);

        void onFailed();
    }

    final IMyActivity activity;
    final Callback callback;

    OrderDataLoader(IMyActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    final void loadData() {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("purchaseWareList");
        httpSetting.setNotifyUser(true);
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setListener(this);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * A null array gives an empty list because the loop test checks it before each length call;
     * each product's id comes from sku and its name from desc, set after the Product constructor.
     */
    static ArrayList<Product> toProducts(JSONArrayPoxy array) {
        ArrayList<Product> products = new ArrayList<Product>();
        for (int index = 0; array != null && index < array.length(); index++) {
            JSONObjectProxy json = array.getJSONObjectOrNull(index);
            Product product = new Product(json, 0);
            product.setId(json.optLong("sku"));
            product.setName(json.optString("desc"));
            products.add(product);
        }
        return products;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        // Either key missing gives an empty list, so the callback always gets two lists and never
        // null.
        final ArrayList<Product> purchases = toProducts(httpResponse.getJSONObject().getJSONArrayOrNull("purchaseWareList"));
        final ArrayList<Product> recommends = toProducts(httpResponse.getJSONObject().getJSONArrayOrNull("recommendWareList"));
        activity.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(purchases, recommends);
            }
        });
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed();
            }
        });
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
