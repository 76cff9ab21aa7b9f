/*
 * Starts the product page, whose class name comes from PDHelper at launch time, with extras
 * assembled by the nested BundleBuilder. Every product launch goes through createIntent. It copies
 * the bundle into the intent and then adds the shared static isUsePlugin, so that flag must be set
 * before a launch to take effect there. The greeting card launch is separate: it builds a plain
 * bundle and goes through DeepLinkDispatch by URI.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;

/**
 * 商品详情页入口：starts the product page (PDHelper.getPDClassName()) with the extras "id" (long), "title",
 * "image", "jdPrice", "targetUrl", "source" (SourceEntity), "fromCar", "isSop", "isUsePlugin".
 */
public class DeeplinkProductDetailHelper {

    /** Whether the product page runs as a plugin (server switch isPluginEnable); handed to the page. */
    public static boolean isUsePlugin;

    public static void startProductDetail(Context context, Bundle bundle) {
        if (context != null) {
            Intent intent = createIntent(context, bundle);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static void startProductDetail(Context context, long id, String title, String imageUrl, String jdPrice, SourceEntity source) {
        // Example: id 100 with a title, an image URL and a price yields the extras id=100 (long),
        // image, title and jdPrice, plus source when it is not null.
        startProductDetail(context, BundleBuilder.from(id).imageTitlePrice(imageUrl, title, jdPrice).sourceEntity(source).build());
    }

    public static void startProductDetail(Context context, long id, String title, String imageUrl, String jdPrice, String targetUrl,
                                          SourceEntity source) {
        startProductDetail(context, BundleBuilder.from(id).imageTitlePrice(imageUrl, title, jdPrice).targetUrl(targetUrl)
                .sourceEntity(source).build());
    }

    public static void startProductDetailForResult(Activity activity, long id, String title, String imageUrl, String jdPrice,
                                                   String targetUrl, SourceEntity source, int requestCode) {
        // A null activity starts nothing; no NEW_TASK flag is added here because the caller is
        // always an Activity.
        if (activity != null) {
            activity.startActivityForResult(createIntent(activity, BundleBuilder.from(id).imageTitlePrice(imageUrl, title, jdPrice)
                    .targetUrl(targetUrl).sourceEntity(source).build()), requestCode);
        }
    }

    /**
     * 礼品购贺卡: the greeting card page of a gift purchase (deep link host "giftshoppinggreeting"), with extras
     * skuId, content, sendName, receiveName, type; its result under requestCode.
     */
    public static void startPDGiftShoppingGreetingActivityForResult(Activity activity, String skuId, String content,
                                                                   String sendName, String receiveName, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("skuId", skuId);
        bundle.putString("content", content);
        bundle.putString("sendName", sendName);
        bundle.putString("receiveName", receiveName);
        bundle.putInt("type", type);
        // The greeting page is reached by URI, not by PDHelper's class name, so isUsePlugin is not
        // added to it.
        DeepLinkDispatch.startActivityForResult(activity, "jingdong://giftshoppinggreeting", bundle, requestCode);
    }

    private static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(context, PDHelper.getPDClassName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Written after putExtras, so it overrides any isUsePlugin key the caller's bundle
        // carried; the static value is read at each call.
        intent.putExtra("isUsePlugin", isUsePlugin);
        return intent;
    }

    /**
     * The product page's extras, by chained calls: BundleBuilder.from(skuId).imageTitlePrice(..).build().
     */
    public static class BundleBuilder {
        /**
         * Holds the extras while the chain runs; build hands out a copy, never this instance.
         */
        private final Bundle bundle = new Bundle();

        private BundleBuilder(long id) {
            bundle.putLong("id", id);
        }

        public static BundleBuilder from(long id) {
            return new BundleBuilder(id);
        }

        public static BundleBuilder from(String id) {
            // Surrounding whitespace is trimmed first, so " 123 " gives 123. Null text throws from
            // trim, and empty or non-numeric text throws from Long.parseLong; either error reaches
            // the caller.
            return new BundleBuilder(Long.parseLong(id.trim()));
        }

        public BundleBuilder imageTitlePrice(String imageUrl, String title, String jdPrice) {
            bundle.putString("image", imageUrl);
            bundle.putString("title", title);
            bundle.putString("jdPrice", jdPrice);
            return this;
        }

        public BundleBuilder sourceEntity(SourceEntity source) {
            // A null source leaves the key out rather than storing null, so the page sees no
            // source at all.
            if (source != null) {
                bundle.putSerializable("source", source);
            }
            return this;
        }

        public BundleBuilder targetUrl(String targetUrl) {
            bundle.putString("targetUrl", targetUrl);
            return this;
        }

        public BundleBuilder fromCar(boolean fromCar) {
            bundle.putBoolean("fromCar", fromCar);
            return this;
        }

        public BundleBuilder sop() {
            bundle.putBoolean("isSop", true);
            return this;
        }

        public Bundle build() {
            // Returns a copy, so calling further builder methods afterwards does not change
            // bundles already built.
            return new Bundle(bundle);
        }
    }
}
