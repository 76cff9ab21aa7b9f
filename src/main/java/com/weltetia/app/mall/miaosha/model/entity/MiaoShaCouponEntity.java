/*
 * Parses coupon modules from JSON. toList walks an array, skips entries whose moduleStatus is
 * "-1", and builds each remaining entry with the JSON constructor. That constructor copies four
 * string fields, using "" for absent keys, and parses the nested award object into a
 * MiaoShaCouponInfo. A missing award leaves that info null, so callers of getMiaoShaCouponInfo
 * must check for null.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 优惠券实体
 */
public class MiaoShaCouponEntity {
    public String moduleId;     //优惠券ID
    public String moduleStatus; //优惠券状态码
    public String canUserGet;   //是否能领取优惠券
    public String canUserNowGet;//是否能立即领取优惠券
    private MiaoShaCouponInfo miaoShaCouponInfo;

    public MiaoShaCouponEntity() {
    }

    public MiaoShaCouponEntity(JSONObjectProxy json) {
        moduleId        = json.optString("moduleId","");
        moduleStatus    = json.optString("moduleStatus","");
        canUserGet      = json.optString("canUserGet", "");
        canUserNowGet   = json.optString("canUserNowGet", "");
        // The award object is looked up twice; when it is absent, miaoShaCouponInfo stays null.
        if(json.optJSONObject("award") != null) {
            miaoShaCouponInfo = new MiaoShaCouponInfo(new JSONObjectProxy(json.optJSONObject("award")));
        }
    }

    public MiaoShaCouponInfo getMiaoShaCouponInfo() {
        return miaoShaCouponInfo;
    }

    public void setMiaoShaCouponInfo(MiaoShaCouponInfo miaoShaCouponInfo) {
        this.miaoShaCouponInfo = miaoShaCouponInfo;
    }

    /**
     * Returns null for a null array, otherwise a list that may be empty. If getJSONObject throws
     * partway through, the coupons parsed before that index are returned; for example, a failure
     * at index 3 keeps whichever of entries 0 to 2 passed the filter.
     */
    public static ArrayList<MiaoShaCouponEntity> toList(JSONArrayPoxy json) {
        if (json == null) {
            return null;
        }
        ArrayList<MiaoShaCouponEntity> list = null;
        try{
            list = new ArrayList<MiaoShaCouponEntity>();
            for(int i = 0; i < json.length(); ++i){
                // Null entries and entries with moduleStatus "-1" are skipped; a missing
                // moduleStatus reads as "" and the entry is kept.
                if (json.getJSONObject(i) != null && !json.getJSONObject(i).optString("moduleStatus", "").equals("-1")) {
                    list.add(new MiaoShaCouponEntity(json.getJSONObject(i)));
                }
            }
        } catch (JSONException e){
            //解析出错时返回已解析的部分
        }
        return list;
    }
}
