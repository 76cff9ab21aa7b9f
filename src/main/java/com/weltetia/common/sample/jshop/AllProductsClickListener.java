/*
 * Click handler for the shop detail screen's all-products entry. It always reports the click
 * through JDMtaUtils first. When the activity's totalNum is exactly "0" it shows a centred toast
 * instead of opening anything. Otherwise, given a non-empty shop id, it packs the shop id, name,
 * category JSON and source entity into extras and hands them to DeepLinkJShopHomeHelper to open
 * the product list.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class AllProductsClickListener implements View.OnClickListener {
    final JshopDetailActivity activity;

    AllProductsClickListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JDMtaUtils.sendCommonData(this.activity, "ShopDetail_AllProducts", "", "", this.activity, this.activity.mShopId, "JshopProductListActivity", "", "Shop_ShopDetail", this.activity.mShopId);
        // This is a string comparison, so a null totalNum is not "0" and falls through to the shop
        // id check. If mShopId is also empty, the tap does nothing beyond the report.
        if ("0".equals(this.activity.totalNum)) {
            ToastUtils.showToastInCenter(this.activity.getApplicationContext(), (byte) 1, this.activity.getString(R.string.jshop_no_product_toast), 0);
        } else if (!TextUtils.isEmpty(this.activity.mShopId)) {
            Log.d("gaolinjie", "click all product:mShopId=" + this.activity.mShopId);
            // The Intent only collects extras. The helper receives its getExtras() bundle, which
            // includes the serialized source entity merged in by putExtras.
            Intent intent = new Intent();
            intent.putExtra("page_id", "Shop_AllProducts");
            intent.putExtra("shopId", this.activity.mShopId);
            intent.putExtra("shopName", this.activity.shopName);
            intent.putExtra("sortKey", 0);
            intent.putExtra("cateJSON", this.activity.getIntent().getStringExtra("cateJSON"));
            intent.putExtra("type", 1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("source", this.activity.sourceEntity);
            intent.putExtras(bundle);
            DeepLinkJShopHomeHelper.gotoJShopProductList(this.activity, intent.getExtras());
        }
    }
}
