/*
 * Launches the address pages by explicit class name. The two settlement pages go through
 * startForResult, so the result comes back to the calling activity's onActivityResult under
 * requestCode. The easy-buy list is a plain start with no result. A null activity makes every
 * method return without doing anything.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 收货地址页：结算的地址列表与新建/编辑地址（结果以 requestCode 返回给调用的页面），我的收货地址列表
 */
public class DeepLinkAddressHelper {

    static final String ADDRESS_LIST_ACTIVITY = "com.weltetia.app.mall.settlement.address.view.activity.EditOrderAddressListActivity";
    static final String ADDRESS_EDIT_ACTIVITY = "com.weltetia.app.mall.settlement.view.activity.EditOrderAddressActivityNew";
    static final String EASY_BUY_ADDRESS_LIST_ACTIVITY = "com.weltetia.app.mall.easybuy.NewEasyBuyAddressListActivity";

    /**
     * 我的收货地址（轻松购地址列表）
     */
    public static void startNewEasyAddressListDynamic(Activity activity, Bundle bundle) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, EASY_BUY_ADDRESS_LIST_ACTIVITY);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * @param newTask 为 false 时，已在栈顶的同一页面不再新开（同 DeepLinkCommonHelper）
     */
    public static void startEditOrderAddressListDynamic(Activity activity, Bundle bundle, boolean newTask, int requestCode) {
        startForResult(activity, ADDRESS_LIST_ACTIVITY, bundle, newTask, requestCode);
    }

    public static void startEditOrderAddressDynamic(Activity activity, Bundle bundle, boolean newTask, int requestCode) {
        startForResult(activity, ADDRESS_EDIT_ACTIVITY, bundle, newTask, requestCode);
    }

    /**
     * No NEW_TASK flag is added because the caller is always an Activity. Per Android, a negative
     * requestCode starts the page without delivering a result.
     */
    private static void startForResult(Activity activity, String className, Bundle bundle, boolean newTask, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // With SINGLE_TOP, an instance already at the top of the stack receives the intent through
        // onNewIntent instead of a new copy being pushed.
        if (!newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
