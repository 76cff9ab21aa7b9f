/*
 * Holds builders for the click listeners of floor slots. ProductClickBuilder collects a product's
 * sku, display info, ad click URL and tracking params, and build returns a listener that uses them
 * when clicked.
 */
package com.weltetia.common.babel.view.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 楼层坑位的点击监听
 */
public class ClickListenerFactory {

    /**
     * 商品坑位的点击：打开商品详情（来源 babel 与楼层的 srv），并按埋点参数上报点击
     */
    public static class ProductClickBuilder {
        private final Context context;
        private final String skuId;
        private String imageUrl;
        private String name;
        private String price;
        private String clickUrl;
        private BabelServiceRequest trackParams;

        /**
         * skuId is fixed at construction. All other values are optional and are set through
         * chained setters.
         */
        public ProductClickBuilder(Context context, String skuId) {
            this.context = context;
            this.skuId = skuId;
        }

        public ProductClickBuilder setProductInfo(String imageUrl, String name, String price) {
            this.imageUrl = imageUrl;
            this.name = name;
            this.price = price;
            return this;
        }

        /**
         * 广告方的点击上报地址：广告服务不在此重建，只记日志
         */
        public ProductClickBuilder setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
            return this;
        }

        public ProductClickBuilder setTrackParams(BabelServiceRequest trackParams) {
            this.trackParams = trackParams;
            return this;
        }

        /**
         * The listener reads the builder's fields at click time, so setters called after build
         * still take effect.
         */
        public View.OnClickListener build() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty skuId makes the click do nothing: no detail screen opens and
                    // no click is reported.
                    if (TextUtils.isEmpty(skuId)) {
                        return;
                    }
                    String srv = trackParams == null ? null : trackParams.srv;
                    // Image, title and price are put into the bundle as given, including null
                    // values.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", skuId);
                    bundle.putString("image", imageUrl);
                    bundle.putString("title", name);
                    bundle.putString("jdPrice", price);
                    ProductNavigator.startProductDetail(context, bundle, new SourceEntity("babel", srv));
                    // The click URL is only written to the log, and only when Log.D is on. No
                    // request is made to it.
                    if (Log.D && !TextUtils.isEmpty(clickUrl)) {
                        Log.d("ClickListenerFactory", "client click: " + clickUrl);
                    }
                    // Without tracking params the detail screen still opens, but no click is
                    // reported, and the source's srv is null.
                    if (trackParams != null) {
                        JDMtaUtils.onClick(context, trackParams.eventId, trackParams.activityId, srv, trackParams.pageId);
                    }
                }
            };
        }
    }
}
