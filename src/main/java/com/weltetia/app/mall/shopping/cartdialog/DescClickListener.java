/*
 * Click handler that opens a brand's description page from the YanBaoDialog brand row. It builds
 * the page address from the brand's descUrl, adds the main sku, category and selected dot as query
 * parameters, sends an analytics event with the brand name and dot id, and then navigates through
 * CommonBridge.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.common.entity.cart.yanbao.YbBrand;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.corelib.utils.Log;

class DescClickListener implements View.OnClickListener {
    final YanBaoDialog.BrandView holder;
    final YbBrand brand;

    DescClickListener(YanBaoDialog.BrandView holder, YbBrand brand) {
        this.holder = holder;
        this.brand = brand;
    }

    @Override
    public void onClick(View v) {
        // With an empty descUrl the click does nothing.
        if (!TextUtils.isEmpty(brand.descUrl)) {
            String babyUrl = brand.descUrl;
            if (!TextUtils.isEmpty(brand.skuId)) {
                // mainSkuId is always joined with "?"; the later parameters choose "?" or "&" by
                // whether a "?" is already present. E.g. descUrl "p", sku 5, cid 9, dot id 7 gives
                // "p?mainSkuId=5&thirdCategoryId=9&bindSkuId=7".
                babyUrl += "?mainSkuId=" + brand.skuId;
            }

            // A category id of 0 or less is left out.
            if (holder.yanBaoDialog.cid > 0) {
                babyUrl += (babyUrl.contains("?") ? "&" : "?") + "thirdCategoryId=" + holder.yanBaoDialog.cid;
            }

            if (holder.yanBaoDot != null && !TextUtils.isEmpty(holder.yanBaoDot.id)) {
                babyUrl += (babyUrl.contains("?") ? "&" : "?") + "bindSkuId=" + holder.yanBaoDot.id;
            }
            // Event parameter is the brand name and dot id, or "NULL" when no dot is selected.
            String params = brand.name + "_" + (holder.yanBaoDot == null ? "NULL" : holder.yanBaoDot.id);

            if (Log.D) {
                Log.d("CartYBDialog", " onClick ---> url : " + babyUrl);
                Log.d("CartYBDialog", " onClick ---> params : " + params);
            }

            ShoppingCartUtil.sendMtaEvent(holder.yanBaoDialog.mContext, "Shopcart_ExtendedService_ServiceInformation", params, holder.yanBaoDialog.mContext,"");
            CommonBridge.goToMWithUrl(holder.baseActivity, babyUrl);
        }
    }
}
