/*
 * Turns a "miniSkuDetail" reply into a WareInfo stored in CartInfoCache, then notifies the
 * CartInfoInteractor through a CartEvent. A non-empty "msg" is shown as a toast and stops
 * processing, as does a missing "wareInfo". Both cases still post "cart_Info_End", without
 * touching the cache. Otherwise it fills the base fields, the big-image list and the
 * colour/size/spec selection, then writes the item to the cache before posting "cart_Info_End".
 * Network failures post "cart_Info_Error" instead.
 */
package com.weltetia.app.mall.shopping.cart;

import android.text.TextUtils;

import com.weltetia.app.mall.shopping.event.CartEvent;
import com.weltetia.app.mall.shopping.model.cache.CartInfoCache;
import com.weltetia.app.mall.shopping.model.entity.ColorSizeSku;
import com.weltetia.app.mall.shopping.model.entity.ColorSizeTitle;
import com.weltetia.app.mall.shopping.model.entity.SkuColorSize;
import com.weltetia.app.mall.shopping.model.entity.WareInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class CartInfoListener implements HttpGroup.OnCommonListener {

    final CartInfoInteractor presenter;

    CartInfoListener(CartInfoInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy result = httpResponse.getJSONObject();
        if (Log.D) {
            Log.d("CartCIInteractor", " onEnd ---> jsonObject : " + result);
        }
        String errorMsg = result.optString("msg");
        // Any non-empty msg counts as an error, even when "wareInfo" is also present.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.shortToast(errorMsg);
            presenter.postEvent(new CartEvent("cart_Info_End"));
            return;
        }

        JSONObject wareInfoJson = result.optJSONObject("wareInfo");
        if (wareInfoJson == null) {
            presenter.postEvent(new CartEvent("cart_Info_End"));
            return;
        }
        if (Log.D) {
            Log.d("CartCIInteractor", " onEnd ---> wareInfoJson : " + wareInfoJson);
        }

        WareInfo wareInfo;
        // An existing cached WareInfo is updated in place. The five base fields are always
        // overwritten, but the image list and selection are replaced only when the reply has them,
        // so without them they keep the values from an earlier load.
        if (CartInfoCache.getInstance().getItem() != null) {
            wareInfo = CartInfoCache.getInstance().getItem();
        } else {
            wareInfo = new WareInfo();
        }

        wareInfo.wareId = wareInfoJson.optString("wareId");
        wareInfo.name = wareInfoJson.optString("name");
        wareInfo.imageUrl = wareInfoJson.optString("image");
        wareInfo.price = wareInfoJson.optString("price");
        wareInfo.cartFlag = wareInfoJson.optBoolean("cartFlag");

        JSONArray bigImageJson = wareInfoJson.optJSONArray("bigImage");
        // Each entry is read by index, so the list keeps the JSON array's order and length.
        if (bigImageJson != null) {
            ArrayList<String> bigImages = new ArrayList<>();
            for (int i = 0; i < bigImageJson.length(); i++) {
                bigImages.add(bigImageJson.optString(i));
            }
            wareInfo.setSpecValues(bigImages);
        }

        JSONObject skuColorSizeJson = wareInfoJson.optJSONObject("skuColorSize");
        if (skuColorSizeJson != null) {
            JSONObject colorSizeTitlesJson = skuColorSizeJson.optJSONObject("colorSizeTitle");
            JSONArray colorSizeSkusJson = skuColorSizeJson.optJSONArray("colorSize");
            // A SkuColorSize is set on the item whenever "skuColorSize" exists, even if both the
            // title object and the SKU array are missing.
            SkuColorSize skuColorSize = new SkuColorSize();
            if (colorSizeTitlesJson != null) {
                ColorSizeTitle colorSizeTitles = new ColorSizeTitle();
                colorSizeTitles.colorName = colorSizeTitlesJson.optString("colorName");
                colorSizeTitles.sizeName = colorSizeTitlesJson.optString("sizeName");
                colorSizeTitles.specName = colorSizeTitlesJson.optString("specName");
                skuColorSize.setSpecNames(colorSizeTitles);
            }
            if (colorSizeSkusJson != null) {
                // Titles are parsed first because parseList is given the spec names set just
                // above, if any.
                skuColorSize.setSkus(ColorSizeSku.parseList(colorSizeSkusJson, skuColorSize.getSpecNames()));
            }
            wareInfo.setSelection(skuColorSize);
        }
        // The cache is written before the end event, so a handler of "cart_Info_End" reads the new
        // item.
        CartInfoCache.getInstance().setItem(wareInfo);
        presenter.postEvent(new CartEvent("cart_Info_End"));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        presenter.postEvent(new CartEvent("cart_Info_Error"));
    }


}
