/*
 * Holds one price label parsed from JSON: its text, its range text and a selection type. The JSON
 * constructor fills the fields through the setters, and toList turns a JSON array into a list of
 * tags that have both text and a range. Each getter maps an unset value to "" or 0, so callers get
 * no null from them.
 */
package com.weltetia.common.entity.cart;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * 
 * 价格标签
 * 
 *
 */
public class PriceTag {
    
    private String tagName; // 标签 文字
    
    private String priceRange; // 范围 文字 例 0.00~3999.00
    
    private Integer checkType; // 选中类型
    
    public PriceTag(){
        
    }
    
    public PriceTag(JSONObjectProxy jsonObject){
        // The tag name is read a second time here only when debug logging is on, so release builds
        // skip the extra lookup.
        if(Log.D && jsonObject != null){
            String tagName = jsonObject.getStringOrNull("tagName");
            Log.d("PriceTag", " tagName :  " + tagName);
        }
        // A null object leaves all three fields null, and the getters then return "" and 0.
        if (jsonObject != null) {
            setTagName(jsonObject.optString("tagName"));
            setPriceRange(jsonObject.optString("priceRange"));
            setCheckType(jsonObject.optInt("checkType"));
        }
    }
    
    public static ArrayList<PriceTag> toList(final JSONArrayPoxy jsonArray) {
        ArrayList<PriceTag> priceTagList = new ArrayList<PriceTag>();
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    PriceTag priceTag = new PriceTag(jsonArray.getJSONObject(i));
                    // Both checks run on getter output, which turns null into "", so a tag missing
                    // either value is dropped; for example, a tagName with an empty priceRange is
                    // skipped.
                    if (!TextUtils.isEmpty(priceTag.getTagName(

                    )) && !TextUtils.isEmpty(priceTag.getPriceRange())) {
                        priceTagList.add(priceTag);
                    }
                }
            } catch (Exception e) {
                if (Log.D) {
                    Log.e("ServerIcon", e.getMessage());
                }
            }
        }
        return priceTagList;
    }
    
    /**
     * 标签文字
     * 
     * @return String
     */
    public String getTagName() {
        return TextUtils.isEmpty(this.tagName) ? "" : this.tagName;
    }
    
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * 价格范围 例 0.00~3999.00
     * 
     * @return String
     */
    public String getPriceRange() {
        return TextUtils.isEmpty(this.priceRange) ? "" : this.priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    /**
     * 选中类型, 未设置时为 0
     * 
     * @return Integer
     */
    public Integer getCheckType() {
        return checkType == null ? 0 : checkType;
    }

    public void setCheckType(Integer checkType) {
        this.checkType = checkType;
    }

}
