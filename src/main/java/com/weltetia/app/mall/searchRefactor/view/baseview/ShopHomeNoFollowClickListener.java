/*
 * Opens the shop home for the shop view's current mobile entity when its vendor id is present. It
 * first reports the popup click to the presenter with false, then builds a JSON object from the
 * vendor id, name and shop id. That JSON goes into the extras with a source record and is passed
 * to the deep-link helper.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.presenter.productlist.ProductListPresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;

import org.json.JSONException;
import org.json.JSONObject;

final class ShopHomeNoFollowClickListener  implements View.OnClickListener {
    final BaseActivity activity;
    final ProductListPresenter shopModel;
    final ProductListShopAtyView shopView;

    ShopHomeNoFollowClickListener(ProductListShopAtyView view, ProductListPresenter a_, BaseActivity activity)
    {
        this.shopView = view;
        this.shopModel = a_;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // -99999 marks a missing id
        if (shopView.mobileEntity.venderId != -99999L) {
            shopModel.onShopPopupClick(Long.valueOf(shopView.mobileEntity.shopId), false);
            Intent intent = new Intent();
            JSONObject object = new JSONObject();
            try {
                object.put("venderId", shopView.mobileEntity.venderId);
                // TextUtils.isEmpty leaves out both a null and an empty name.
                if (!TextUtils.isEmpty(shopView.mobileEntity.shopName)) {
                    object.put("shopname", shopView.mobileEntity.shopName);
                }
                // Without this check a missing shop id would be sent as the marker number itself.
                if (shopView.mobileEntity.shopId != -99999L) {
                    object.put("shopId", shopView.mobileEntity.shopId);
                }
            } catch (JSONException e) {
                // A JSONException is only printed; the shop is still opened with whatever keys
                // were added before the failure.
                e.printStackTrace();
            }
            // The Intent is never started here; it only collects the extras Bundle handed to the
            // helper.
            intent.putExtra("brand.json", object.toString());
            intent.putExtra("source", new SourceEntity("shop_from_recommend", shopModel.keyWord));
            DeepLinkJShopHomeHelper.gotoJShopHome(activity, intent.getExtras());
        }
    }
}
