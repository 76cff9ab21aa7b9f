/*
 * Describes one configuration entry of a promotion floor. It is filled from a JSON object together
 * with the floor type and two strings the caller supplies.
 */
package com.weltetia.common.sample.jshop.Entity;

import org.json.JSONObject;

/**
 * 促销楼层配置项
 */
public class JshopPromotionConfig{
    public int configType; //配置类型
    public String redirectUrl;//跳转的url
    public String cid;
    public String couponIds;//优惠劵id
    public String mName;//名称
    public String key;
    public String productId;//商品id
    public String mText;//活动楼层有的文案
    public String imageUrl;//活动楼层背景图
    public int height;//活动楼层背景图高度
    public int width;//活动楼层背景图宽度
    public int offsetX;//活动楼层背景图x轴偏移
    public int offsetY;//活动楼层背景 y轴偏移
    public int floorType;//楼层类型，楼层id
    public int index;//　在配置列表中的位置
    public String extraA;//存储模块id
    public String extraB;//存储模块区域
    public boolean toShopDetail; //点击hotspot后是否要进入详情页面

    /**
     * With a null JSON object, only floorType, extraA and extraB are set. index is never assigned
     * here and stays 0 for callers to set.
     */
    public JshopPromotionConfig(JSONObject confitem, int type,String aa,String ab) {
        floorType = type;
        extraA = aa;
        extraB = ab;
        if (confitem != null) {
            // 类型91的配置项嵌套在"configs"对象中
            if(type==91){
                // If "configs" is absent for type 91, the eight link and identity fields keep
                // their defaults (null, 0 or false), while the image and layout fields below are
                // still read.
                JSONObject configItem = confitem.optJSONObject("configs");
                if (configItem != null) {
                    configType = configItem.optInt("configType");
                    redirectUrl = configItem.optString("redirectUrl");
                    cid = configItem.optString("cid");
                    couponIds = configItem.optString("couponIds");
                    mName = configItem.optString("name");
                    key = configItem.optString("key");
                    productId = configItem.optString("productId");
                    toShopDetail = configItem.optBoolean("toShopDetail");

                }
            }else{
                configType = confitem.optInt("configType");
                redirectUrl = confitem.optString("redirectUrl");
                cid = confitem.optString("cid");
                couponIds = confitem.optString("couponIds");
                mName = confitem.optString("name");
                key = confitem.optString("key");
                productId = confitem.optString("productId");
                toShopDetail = confitem.optBoolean("toShopDetail");
            }
            // These are read from the outer object for every type, including 91, so a type 91
            // entry looks like {"configs":{...},"imageUrl":...,"w":...}.
            imageUrl = confitem.optString("imageUrl");
            mText = confitem.optString("text");
            // A missing dimension or offset becomes 0 through optInt.
            height = confitem.optInt("h");
            width = confitem.optInt("w");
            offsetX = confitem.optInt("x");
            offsetY = confitem.optInt("y");
        }
    }
}
