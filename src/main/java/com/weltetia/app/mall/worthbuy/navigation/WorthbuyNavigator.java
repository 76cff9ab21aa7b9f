/*
 * Starts the two screens reachable from the worthbuy pages: the product detail, keyed by a numeric
 * skuId read from a bundle, and the author activity, which receives the whole bundle as intent
 * extras.
 */
package com.weltetia.app.mall.worthbuy.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;

public final class WorthbuyNavigator extends BaseNavigator {

    public static void openProductDetail(Context context, Bundle bundle) {
        String skuId = bundle.getString("skuId");
        // A missing or non-numeric skuId makes parseLong throw; the exception is caught and
        // printed, and nothing opens.
        try {
            // open product detail
            ProductNavigator.startProductDetail(context, Long.valueOf(Long
                    .parseLong(skuId)), "", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAuthorPage(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WorthbuyAuthorActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
