/*
 * Static launchers for discovery screens that keep no state. Each one builds an Intent, or calls a
 * helper, and starts it at once from the given Context or Activity. The scanner launch is gated on
 * a click throttle and on camera hardware, and it logs the click only after capture starts. The
 * category page prefers a React Native page and falls back to a native activity.
 */
package com.weltetia.app.mall.faxianV2.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.faxianV2.view.activity.FxArticleCategoryActivity;
import com.weltetia.app.mall.inventory.view.activity.InventoryDetailActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.common.jdreactFramework.download.ReactNativeFileManager;
import com.weltetia.common.jdreactFramework.utils.ReactActivityUtils;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.ui.CameraUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Intent helper for faxian navigation.
 */
public class FaxianIntentHelper {

    /**
     * Launch QR code scanner.
     */
    public static void startScanWithClickLog(Activity activity, String eventId, String pageId) {
        // Either guard returns silently, so then neither the capture screen opens nor the click is
        // logged.
        if (!CommonUtil.getInstance().isCanClick()) {
            return;
        }
        if (!CameraUtils.checkCameraHardware(activity)) {
            return;
        }
        DeepLinkScanHelper.startCaptureActivity2(activity, null);
        JDMtaUtils.onClick(activity, eventId, pageId);
    }

    /**
     * Open inventory detail page.
     */
    public static void openInventoryDetail(Context context, String articleId) {
        Intent intent = new Intent(context, InventoryDetailActivity.class)
                .putExtra("id", articleId);
        context.startActivity(intent);
    }

    /**
     * Open faxian article category page.
     */
    public static void openArticleCategory(Context context, int category) {
        // The React Native path is taken only when the availability check returns true and the
        // plugin directory lookup also returns non-null; in every other case the native activity
        // opens.
        boolean reactNativeModuleAvailable = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactFaxian", false);
        if (reactNativeModuleAvailable) {
            reactNativeModuleAvailable = false;
            if (ReactNativeFileManager.getPluginDir(context, "JDReactFaxian") != null) {
                reactNativeModuleAvailable = true;
            }
        }
        if (reactNativeModuleAvailable) {
            ReactActivityUtils.startJDReactNativeFaxianActivity(
                    context,
                    String.format("\"page\":\"ArticleTypesPage\",\"typeId\":\"%d\"", category));
        } else {
            Intent intent = new Intent(context, FxArticleCategoryActivity.class)
                    .putExtra("typeId", category);
            context.startActivity(intent);
        }
    }

    /**
     * Open faxian article detail page.
     */
    public static void openDiscoverArticle(Context context, String articleId, String listKey) {
        Intent intent = new Intent(context, DiscoverArticleActivity.class)
                .putExtra("id", articleId)
                .putExtra("testId", listKey);
        context.startActivity(intent);
    }
}
