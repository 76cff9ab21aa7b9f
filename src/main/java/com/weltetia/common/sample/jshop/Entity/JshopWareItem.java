/*
 * Holds one product shown in a store floor. It is parsed from JSON together with the floor type
 * and two identifiers the caller supplies.
 */
package com.weltetia.common.sample.jshop.Entity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 商品项
 */
public class JshopWareItem {

    public String wareId;
    public String imgPath;
    public String wareName;
    public String jdPrice;
    public String mPrice;
    public boolean promotion;
    public int floorType;//楼层类型，楼层id
    public int flashSale;//是否限时购商品
    public String extraA;//存储模块id
    public String extraB;//存储模块区域
    public int index;//　楼层位置
    /**
     * A raw map from flag key string to flag text, filled only from a "promotionFlag" object and
     * otherwise left empty.
     */
    public HashMap promotionFlags;//促销标记

    public JshopWareItem(JSONObject item, int type, String id, String ab) {
        promotionFlags = new HashMap();
        floorType = type;
        extraB = ab;
        extraA = id;
        // With null JSON, only the metadata fields are set. index is never assigned here and stays
        // 0.
        if(item!=null) {
            wareId = item.optString("wareId");
            imgPath = item.optString("imgPath");
            wareName = item.optString("wareName");
            jdPrice = item.optString("jdPrice");
            mPrice = item.optString("mPrice");
            promotion = item.optBoolean("promotion");
            flashSale = item.optInt("flashSale");
            JSONObject flagObject = item.optJSONObject("promotionFlag");
            if(flagObject != null){
                // Exactly six fixed keys are copied. A key absent from the JSON still gets an
                // entry holding an empty string, and any other keys are ignored.
                promotionFlags.put("100",flagObject.optString("100"));
                promotionFlags.put("21",flagObject.optString("21"));
                promotionFlags.put("1",flagObject.optString("1"));
                promotionFlags.put("5",flagObject.optString("5"));
                promotionFlags.put("4",flagObject.optString("4"));
                promotionFlags.put("2",flagObject.optString("2"));
            }
        }
    }
}
