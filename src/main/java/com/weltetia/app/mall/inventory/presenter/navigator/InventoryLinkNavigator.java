/*
 * Static helpers that start inventory-related screens: a product page for a SKU, plus the
 * inventory list, inventory detail and author page through JumpHistoryManager. Each history jump
 * builds a fresh bundle for the target screen. It also wraps the caller's params in JumpParams
 * tagged with InventoryDetailActivity. JumpHistoryManager.jump then receives these together with
 * the stack, the context and the target activity class.
 */
package com.weltetia.app.mall.inventory.presenter.navigator;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.faxian.common.ProductJumpHelper;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryManager;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryStack;
import com.weltetia.app.mall.faxianV2.common.utils.JumpParams;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.inventory.view.activity.InventoryActivity;
import com.weltetia.app.mall.inventory.view.activity.InventoryDetailActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.AdvertUtils;

public final class InventoryLinkNavigator extends BaseNavigator {

    /**
     * Does nothing for a null or empty SKU id. With a non-empty link, ProductJumpHelper.jump and
     * the product page open are both called, in that order.
     */
    public static void openInventoryLink(Context context, String mSkuId, String headSource, String link) {
        if (!TextUtils.isEmpty(mSkuId)) {
            if (!TextUtils.isEmpty(link)) {
                // Casts context to BaseActivity, so a context of any other type throws
                // ClassCastException here, outside the try block.
                ProductJumpHelper.jump((BaseActivity) context, mSkuId, link, headSource, AdvertUtils.getAdvertSi());
            }
            // A non-numeric id such as "12a" makes parseLong throw NumberFormatException, which is
            // caught and printed, and no product page opens. The id "123" opens product 123.
            try {
                ProductNavigator.openProduct(context, Long.valueOf(Long.parseLong(mSkuId)), "", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void openInventoryList(Context context, JumpHistoryStack jumpHistoryStack,
                                         Bundle params) {
        // The list screen gets an empty bundle; only the caller's params travel, inside
        // nextParams.
        Bundle curBundle = new Bundle();
        JumpParams nextParams = new JumpParams(InventoryDetailActivity.class, params);
        JumpHistoryManager.jump(jumpHistoryStack, nextParams, context,
                InventoryActivity.class, curBundle);
    }

    public static void openInventoryDetail(Context context, String id, JumpHistoryStack jumpHistoryStack,
                                           Bundle params) {
        Bundle curBundle = new Bundle();
        curBundle.putString("id", id);
        JumpParams nextParams = new JumpParams(InventoryDetailActivity.class, params);
        JumpHistoryManager.jump(jumpHistoryStack, nextParams, context,
                InventoryDetailActivity.class, curBundle);
    }

    public static void openAuthorPage(Context context, String authorId, JumpHistoryStack jumpHistoryStack,
                                      Bundle params) {
        // authorId is put into the bundle exactly as given, including null.
        Bundle curBundle = new Bundle();
        curBundle.putString("authorId", authorId);
        curBundle.putInt("selectTab", 3);
        JumpParams nextParams = new JumpParams(InventoryDetailActivity.class, params);
        JumpHistoryManager.jump(jumpHistoryStack, nextParams, context,
                FaxianAuthorPageActivity.class, curBundle);
    }
}
