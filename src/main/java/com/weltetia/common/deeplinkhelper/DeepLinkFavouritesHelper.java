package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weltetia.sdk.deeplink.DeepLinkDispatch;

/**
 * 关注（收藏夹）的页面入口（deep link host "favourites"）：extras "title" and "tab" (0 products, 1 shops).
 */
public class DeepLinkFavouritesHelper {

    public static final String HOST_FAVOURITES = "jingdong://favourites";
    public static final String HOST_NOTIFY_PRICE = "jingdong://notifyprice";

    /** Set when the cart moved products into the favourites, so that the favourites page shows them first. */
    public static boolean isCartToFavorite;

    public static void launchFavouritActivity(Context context, String title, int tab) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("tab", tab);
        DeepLinkDispatch.startActivityDirect(context, HOST_FAVOURITES, bundle);
    }

    public static void launch(Activity activity, String title, int tab) {
        launchFavouritActivity(activity, title, tab);
    }

    public static void startFavouritesActivity2(Context context, Bundle bundle) {
        DeepLinkDispatch.startActivityDirect(context, HOST_FAVOURITES, bundle);
    }

    /**
     * 降价通知: the price-notice page (deep link host "notifyprice"), its result under requestCode.
     */
    public static void startNotifyPriceActivityForResult(Activity activity, Bundle bundle, int requestCode) {
        DeepLinkDispatch.startActivityForResult(activity, HOST_NOTIFY_PRICE, bundle, requestCode);
    }
}
