/*
 * Handles a click on a product item whose specialKill is 1. If the product has an mpageAddress, it
 * opens that address in a web page; otherwise, if it has a shop id, it opens a shop page. Each
 * branch reports the click through MiaoShaProductItem.reportClick. Any other product, including
 * one whose specialKill is null, is ignored.
 */
package com.weltetia.app.mall.miaosha;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivityLandscape;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductClickListener2 implements View.OnClickListener {
    final Product product;
    final MiaoShaProductItem item;

    ProductClickListener2(MiaoShaProductItem miaoShaProductItem, Product product) {
        this.item = miaoShaProductItem;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        if (this.product.getSpecialKill() != null && this.product.getSpecialKill().intValue() == 1 && !TextUtils.isEmpty(this.product.getMpageAddress())) {
            CommonUtil.getInstance().forwardWebActivity(this.item.context, "", this.product.getMpageAddress(), false, "");
            // The web branch reports code 5 and the shop branch code 3, each together with the
            // class name of the activity it opens.
            MiaoShaProductItem.reportClick(this.item, "5", this.product.getSourceValue(), WebActivityLandscape.class.getName());
        } else if (this.product.getSpecialKill() != null && this.product.getSpecialKill().intValue() == 1 && !TextUtils.isEmpty(this.product.getmShaShopId())) {
            Bundle bundle = new Bundle();
            // The shop page receives a brand.json string such as {"shopId":"123","venderId":"0"},
            // with the shop id turned into a string and venderId fixed at 0.
            JSONObject brandJson = new JSONObject();
            try {
                brandJson.put("shopId", "" + this.product.getmShaShopId());
                brandJson.put("venderId", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bundle.putString("brand.json", brandJson.toString());
            ProductNavigator.navigate(this.item.context, bundle, new SourceEntity("indexMiaoShaArea", "moreSale"));
            MiaoShaProductItem.reportClick(this.item, "3", this.product.getSourceValue(), JshopMainShopActivity.class.getName());
        }
    }
}
