/*
 * Opens the gift card flow's other screens. It opens a web page with a url action key, the bind
 * screen for a result under request code 200, and the capture screen under request code 100 with a
 * callback flag.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.navigation;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.personel.myGiftCardMvp.view.activity.MyGiftCardBindActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;

public final class GiftCardNavigator extends BaseNavigator {
    /**
     * 网址加载页
     */
    public static void openWebUrl(BaseActivity activity, String key) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("urlAction", key);
        activity.startActivity(intent);
    }

    /**
     * 绑定赠卡页
     */
    public static void openBindPage(BaseActivity activity) {
        Intent intent = new Intent(activity, MyGiftCardBindActivity.class);
        activity.startActivityForResultNoException(intent, 200);
    }

    /**
     * 扫描页
     */
    public static void openScanForResult(BaseActivity activity) {
        Bundle bundle = new Bundle();
        // The bundle carries needCallback = 1 to the capture screen. Request code 100 differs from
        // the bind page's 200, so the two results can be told apart.
        bundle.putInt("needCallback", 1);
        DeepLinkScanHelper.startCaptureActivityForResult(activity, bundle, 100, false);
    }
}
