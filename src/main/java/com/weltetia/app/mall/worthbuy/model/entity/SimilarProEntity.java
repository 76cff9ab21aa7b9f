/*
 * Turns a JSON array of similar products into display items. Each element becomes a
 * SimilarProEntity carrying the main album and sku ids. toList keeps an even number of them, at
 * most twenty, behind a leading SimilarTipEntity header, and returns null when fewer than two
 * elements are supplied.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SimilarProEntity implements IWBEntity {
    public String sku;
    public String picUrl;
    public String id;
    /**
     * Kept as the raw "likeNum" text, not parsed into a number.
     */
    public String likeNum;
    public String testId;
    public int position;
    private String mainId;
    private String mainSkuId;

    public SimilarProEntity(JSONObject jsonObject,String imgHost,String mainId,String mainSkuId) {
        if (jsonObject != null) {
            this.mainId=mainId;
            this.mainSkuId=mainSkuId;
            this.id=jsonObject.optString("id");
            // picUrl stays null when "goodsPic" is absent or no host is given; otherwise it is
            // plain host-plus-path concatenation.
            if(jsonObject.has("goodsPic") && !TextUtils.isEmpty(imgHost)){
                this.picUrl = imgHost + jsonObject.optString("goodsPic");
            }
            this.sku=jsonObject.optString("skuId");
            this.testId=jsonObject.optString("testId");
            this.likeNum = jsonObject.optString("likeNum");
        }
    }

    public static List<IWBEntity> toList(JSONArrayPoxy similarProductJsonArr,String imgHost,String mainId,String mainSkuId) {
        List<IWBEntity> datas = null;
        // Arrays with zero or one element give null, not an empty list.
        if (similarProductJsonArr == null || similarProductJsonArr.length()==0 || similarProductJsonArr.length() == 1) {
            return datas;
        }
        //成对返回数据，若不足两个数据则不显示相似推荐
        List<IWBEntity> productEntityList = new ArrayList<>();
        for (int i = 0; i < similarProductJsonArr.length(); i++) {
            // A null element still yields an entity, built from a null object and so holding only
            // null fields, because a constructor never returns null.
            JSONObject data = similarProductJsonArr.getJSONObjectOrNull(i);
            SimilarProEntity matchProductEntity = new SimilarProEntity(data,imgHost,mainId,mainSkuId);
            if (matchProductEntity != null) {
                productEntityList.add(matchProductEntity);
            }
        }
        if (productEntityList != null) {
            // Rounds down to an even count, then caps at 20: 7 items give 6, and 25 items give 24
            // and then 20.
            int size = productEntityList.size() / 2 * 2;
            int toIndex = Math.min(size, 20);
            // Copied into a new list so it no longer shares storage with productEntityList.
            datas = new ArrayList<>(productEntityList.subList(0, toIndex));
        }
        if (datas != null && datas.size() > 0) {
            // The header goes first, so the returned size is odd, e.g. 6 products give 7 items.
            datas.add(0, new SimilarTipEntity());
        }
        return datas;
    }

    @Override
    public int getType() {
        return 52494342;
    }

    public String getMainId() {
        return mainId;
    }
    public String getMainSkuId() {
        return mainSkuId;
    }
}
