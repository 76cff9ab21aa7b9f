/*
 * Handles the reply to a stock query for the cart's gifts. On code "0" it copies each
 * stockStateDesc onto the cart's gifts by position. If the activity has pending ids in tipsList,
 * it then filters skuList and tipsList against each other. It asks GiftCartApi.removeGifts to
 * remove gifts for the ids still left. onEnd finishes by posting RefreshGoodsRunnable.
 */
package com.weltetia.app.mall.shoppinggift;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class StockResponseListener implements HttpGroup.OnCommonListener {
    final GiftShoppingActivity activity;

    StockResponseListener(GiftShoppingActivity giftShoppingActivity) {
        this.activity = giftShoppingActivity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // Errors only show a short toast. Stock states and tipsList stay as they were, and no
        // refresh is posted.
        ToastUtils.shortToast(this.activity, "哎呀,出错了哦~");
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObject json = httpResponse.getJSONObject();
        String code = json.optString("code");
        if ("0".equals(code) && this.activity.cartData != null) {
            Log.d("GiftShoppingActivity", "obj = " + json.toString());
            JSONArray stockArray = json.optJSONArray("stockStatus");
            JSONObject stockObject;
            // Entries are matched by index, so entry i updates skuList item i and the reply must
            // follow skuList's order. A shorter array leaves the extra items unchanged, since
            // optJSONObject returns null past the end.
            if (stockArray != null && stockArray.length() > 0) {
                for (int i = 0; i < this.activity.cartData.getCartProducts().skuList.size(); i++) {
                    stockObject = stockArray.optJSONObject(i);
                    if (stockObject != null) {
                        this.activity.cartData.getCartProducts().skuList.get(i).stockState = stockObject.optString("stockStateDesc");
                    }
                }
            }
        }
        // tipsList holds gift skuIds as strings, compared against String.valueOf(skuId). For
        // example, skuId 100123 matches "100123".
        if (!(this.activity.tipsList == null || this.activity.tipsList.isEmpty())) {
            List<GiftSkuItem> skuList = this.activity.cartData.getCartProducts().skuList;
            if (!(skuList == null || skuList.isEmpty())) {
                // out-of-stock gifts are dropped from the list, the others from the pending ids
                for (Iterator<GiftSkuItem> iterator = skuList.iterator(); iterator.hasNext();) {
                    GiftSkuItem giftSkuItem = iterator.next();
                    for (String skuId : this.activity.tipsList) {
                        if (skuId.equals(String.valueOf(giftSkuItem.skuId))) {
                            // An out-of-stock gift is removed from skuList but its id stays in
                            // tipsList, so the id is sent in the removeGifts request below.
                            if (giftSkuItem.stockState.equals(this.activity.getString(R.string.shopping_cart_no_stock))) {
                                iterator.remove();
                                break;
                            }
                            // The break right after this removal is needed. The for-each over
                            // tipsList must not go on over a collection it has just changed.
                            this.activity.tipsList.remove(skuId);
                            break;
                        }
                    }
                }
            }
            if (!this.activity.tipsList.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                // The ids are joined with commas and the trailing comma is cut below. For example,
                // ids 11 and 12 give "11,12".
                for (String skuId : this.activity.tipsList) {
                    stringBuilder.append(skuId);
                    stringBuilder.append(",");
                }
                String giftSkus = stringBuilder.toString();
                if (!TextUtils.isEmpty(giftSkus)) {
                    giftSkus = giftSkus.substring(0, giftSkus.length() - 1);
                    JSONObject params = null;
                    try {
                        params = new JSONObject();
                        // If mainGoods is null, the exception is caught and removeGifts gets a
                        // params object without these keys.
                        params.put("mainSku", String.valueOf(this.activity.cartData.mainGoods.skuId));
                        params.put("giftSkus", String.valueOf(giftSkus));
                    } catch (Exception e) {
                    }
                    GiftCartApi.removeGifts(this.activity, params, new RemoveGiftsCallback(this));
                }
            }
        }
        // The refresh is handed to activity.post after all updates, so showMustGifts sees the new
        // stock states and the shortened skuList.
        this.activity.post(new RefreshGoodsRunnable(this));
    }
}
