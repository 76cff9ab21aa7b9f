/*
 * Parses the miniSkuDetail reply requested by CartCiInteractor.queryProductInfo into the shared
 * CartWareItem held by CartInfoState. It then posts cartMiniInfoEnd with the needAttr flag, so
 * subscribers reread that state. A non-empty msg is shown as a toast and ends handling without
 * touching the state, and a missing wareInfo also ends it early. With needAttr set, the
 * colorSizeInfo groups become lists of CartGiftSection and CartGiftOption, which can be narrowed
 * to sku ids marked isSop.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.app.mall.shopping.engine.entity.CartGiftOption;
import com.weltetia.app.mall.shopping.engine.entity.CartGiftSection;
import com.weltetia.app.mall.shopping.engine.entity.CartWareItem;
import com.weltetia.app.mall.shopping.engine.state.CartInfoState;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class MiniSkuDetailListener implements HttpGroup.OnCommonListener {

    final CartCiInteractor cartInteractor;
    final boolean needAttr;
    /**
     * Option labels are limited to the reply's isSop sku ids only when this is true and those ids
     * include skuId; otherwise every label is kept.
     */
    final boolean filterBySku;
    final String skuId;
    MiniSkuDetailListener(CartCiInteractor ci, boolean needAttr, boolean filterBySku, String skuId){
        this.cartInteractor = ci;
        this.needAttr = needAttr;
        this.filterBySku = filterBySku;
        this.skuId = skuId;
    }
    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }

    @Override
    public void onError(HttpError error) {
        // Network errors post cartMiniInfoError with no bundle, unlike the cartMiniInfoEnd paths,
        // which always carry needAttr.
        cartInteractor.postEvent(new CartBundleEvent("cartMiniInfoError"));
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy jsonObject = response.getJSONObject();
        if(Log.D){
            Log.d("CartCIInteractor"," onEnd ---> jsonObject : "+jsonObject);
        }
        String msg = jsonObject.optString("msg");
        // A missing msg reads as an empty string, so TextUtils.isEmpty treats it as no message.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.shortToast(msg);
            Bundle data = new Bundle();
            data.putBoolean("needAttr",needAttr);
            cartInteractor.postEvent(new CartBundleEvent("cartMiniInfoEnd",data));
            return;
        }

        JSONObject wareInfoJson = jsonObject.optJSONObject("wareInfo");
        if (wareInfoJson == null) {
            //没有商品详情
            Bundle data = new Bundle();
            data.putBoolean("needAttr",needAttr);
            cartInteractor.postEvent(new CartBundleEvent("cartMiniInfoEnd",data));
            return;
        }
        ArrayList<String> sopSkus = null;
        if (filterBySku) {
            JSONArray skus = wareInfoJson.optJSONArray("skuList");
            // Entries whose isSop is false or missing are skipped, and so are empty skuId values.
            // Each entry of skuList must be a JSON object, since sku is used without a null check.
            if(skus != null && skus.length()>0){
                int count = skus.length();
                sopSkus = new ArrayList<String>();
                for(int i=0;i<count;i++){
                    JSONObject sku = skus.optJSONObject(i);
                    boolean isSop = sku.optBoolean("isSop",false);
                    if(isSop){
                        String id = sku.optString("skuId");
                        if(!TextUtils.isEmpty(id)){
                            sopSkus.add(id);
                        }
                    }
                }
            }

            //主sku不在sop里面，不按sop skuId list 过滤
            if(sopSkus == null || !sopSkus.contains(skuId)){
                // Example: sop ids [A, B] with skuId C give null, so no filtering happens. With
                // skuId A the list [A, B] is kept, and later each button's labels are limited to A
                // and B.
                sopSkus = null;
            }
        }

        if(Log.D){
            Log.d("CartCIInteractor"," onEnd ---> wareInfoJson : "+wareInfoJson);
        }
        CartWareItem wareItem = null;
        // The earlier CartWareItem is reused when one exists. Fields not set below keep their old
        // values, for example groups when needAttr is false, or tags when bigImage is absent.
        if(CartInfoState.getInstance().getResponse() != null){
            wareItem = CartInfoState.getInstance().getResponse();
        }else{
            wareItem = new CartWareItem();
        }

        wareItem.wareId = wareInfoJson.optString("wareId");
        wareItem.name = wareInfoJson.optString("name");
        wareItem.imageUrl = wareInfoJson.optString("image");
        wareItem.price = wareInfoJson.optString("price");
        wareItem.cartFlag = wareInfoJson.optBoolean("cartFlag");
        JSONArray bigImages = wareInfoJson.optJSONArray("bigImage");
        wareItem.stockStatus = wareInfoJson.optString(
        		"stockStatus");
        wareItem.stockCount = wareInfoJson.optInt("specialId");

        if(bigImages!=null){
            ArrayList<String> strs = new ArrayList<String>();
            for(int i=0;i<bigImages.length();i++){
                strs.add(bigImages.optString(i));
            }
            // Each bigImage slot is copied, and empty strings from missing slots are kept too.
            wareItem.setTags(strs);
        }

        if(Log.D){
            Log.d("CartCIInteractor"," onEnd ---> needAttr : "+(needAttr));
        }

        if (needAttr){
            JSONObject colorSize = wareInfoJson.optJSONObject("colorSizeInfo");
            if(colorSize != null){
                JSONArray colorSizes = colorSize.optJSONArray("colorSize");
                if(colorSizes != null && colorSizes.length()>0){
                    int count =  colorSizes.length();
                    // The capacity covers the whole array, even though null entries and sections
                    // without options are dropped.
                    ArrayList<CartGiftSection> groups = new ArrayList<CartGiftSection>(count);
                    for(int i=0;i<count;i++){

                        JSONObject colorObj = colorSizes.optJSONObject(i);

                        if(colorObj != null){

                            CartGiftSection colorOption = new CartGiftSection();
                            colorOption.title = colorObj.optString("title");

                            JSONArray buttons = colorObj.optJSONArray("buttons");
                            if(buttons != null && buttons.length() > 0){

                                int buttonCount = buttons.length();
                                ArrayList<CartGiftOption> options = new ArrayList<CartGiftOption>(buttonCount);

                                for(int buttonIndex = 0;buttonIndex<buttonCount;buttonIndex++){

                                    JSONObject button = buttons.optJSONObject(buttonIndex);
                                    if(button != null){

                                        CartGiftOption giftOption = new CartGiftOption();
                                        giftOption.text = button.optString("text");
                                        JSONArray skus = button.optJSONArray("skuList");

                                        if(skus != null && skus.length() > 0){
                                            int skuCount = skus.length();
                                            ArrayList<String> skuArray = new ArrayList<String>(skuCount);
                                            for(int index = 0;index<skuCount;index++){

                                                // This local skuId shadows the field, so the filter
                                                // compares each label with sopSkus and not with the
                                                // requested sku.
                                                String skuId = skus.optString(index);
                                                if(TextUtils.isEmpty(skuId)){
                                                    continue;
                                                }
                                                // sopSkus is non-null only when filterBySku is set
                                                // and the main sku was found, so the null test is
                                                // what actually decides whether to filter.
                                                if(filterBySku && sopSkus != null){
                                                    if(sopSkus.contains(skuId)){
                                                        skuArray.add(skuId);
                                                    }
                                                }else{
                                                    skuArray.add(skuId);
                                                }
                                            }
                                            // An option whose labels end up empty, for example
                                            // because filtering removed every sku, is dropped by
                                            // the check below.
                                            giftOption.labels.addAll(skuArray);
                                        }

                                        if(giftOption.labels != null && !giftOption.labels.isEmpty())
                                            options.add(giftOption);
                                    }
                                }
                                colorOption.options = options;
                            }
                            // A section is kept only if at least one option survived. options
                            // stays unset when buttons is missing or empty.
                            if(colorOption.options != null && !colorOption.options.isEmpty())
                                groups.add(colorOption);
                        }
                    }
                    // The groups are replaced whenever colorSize has entries, even when every
                    // section was dropped and the list is empty. With no entries the old groups
                    // remain.
                    wareItem.setGroups(groups);
                }
            }
        }

        // Stored back even when it is the same instance, which covers the case where a new item
        // was created above.
        CartInfoState.getInstance().setResponse(wareItem);
        Bundle data = new Bundle();
        data.putBoolean("needAttr",needAttr);
        cartInteractor.postEvent(new CartBundleEvent("cartMiniInfoEnd",data));
    }
}
