/*
 * Opens two kinds of page. The similar-products page is started by explicit class name, with the
 * product fields as intent extras. The street page is reached through a deep link URI built from
 * the common scheme and the host mystreet. jumpToGeneRecom reuses startMyStreet and adds the
 * extras isGoToGene and dnaId to the same launch.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.sdk.deeplink.DeepLinkUri;

/**
 * 逛（我的街）与找相似：找相似页为 SimilarRecommendationActivity（SKU_ID、IMG_URL、NAME、PRICE_SHOW），
 * 我的街与基因推荐经 jingdong://mystreet 打开
 */
public class DeepLinkMyStreetHelper {

    public static final String HOST_MY_STREET = "mystreet";

    static final String SIMILAR_ACTIVITY = "com.weltetia.app.mall.shopping.SimilarRecommendationActivity";

    public static void jumpToSimilar(Context context, String skuId, String priceShow, String name, String imgUrl, int from) {
        jumpToSimilar(context, skuId, priceShow, name, imgUrl, from, null);
    }

    /**
     * @param from   商品状态（0 有货，-1 无货，-2 下柜）
     * @param source 来源
     */
    public static void jumpToSimilar(Context context, String skuId, String priceShow, String name, String imgUrl, int from,
                                     String source) {
        // A null context returns quietly, so no page opens and no error reaches the caller.
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, SIMILAR_ACTIVITY);
        intent.putExtra("SKU_ID", skuId);
        intent.putExtra("IMG_URL", imgUrl);
        intent.putExtra("NAME", name);
        intent.putExtra("PRICE_SHOW", priceShow);
        intent.putExtra("from", from);
        intent.putExtra("source", source);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开我的街
     */
    public static void startMyStreet(Context context, Bundle bundle) {
        DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme(DeepLink.JD_SCHEME).host(HOST_MY_STREET);
        DeepLink.startActivityDirect(context, builder.toString(), bundle);
    }

    /**
     * 打开我的街的基因推荐页
     */
    public static void jumpToGeneRecom(Context context, int dnaId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGoToGene", true);
        bundle.putInt("dnaId", dnaId);
        startMyStreet(context, bundle);
    }
}
