/*
 * Models one recommended product read from a JSON object, and implements Serializable. The JSON
 * constructor copies ten values into the fields through the setters. toList builds a flat list of
 * named entries, while toListFor2 groups entries into fixed pairs with no name check. Most getters
 * return "" for an unset field, but getClickUrl and getSourceValue return the field as stored.
 */
package com.weltetia.common.entity.cart;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 猜你喜欢
 * 
 */
public class Recommend implements Serializable {
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -7320799497443117181L;

    private String index; // 下标
    
    private String expid;
    
    private String rid;
    
    private String name; // 商品名称
    
    private String wareId; // 商品ID
    
    private String imageUrl; // 商品封面

    private String jdPrice; // 京东价格

    private String martPrice; // 市场价格

    private String sourceValue;

    private String clickUrl; // 商品连接 http
    
    public Recommend(){
        
    }
    
    /**
     * The name is read from the key "wname" and imageUrl from the lowercase key "imageurl"; the
     * other fields use keys that match their own names.
     */
    public Recommend(JSONObjectProxy jsonObject){
        if(Log.D && jsonObject != null){
            String wname = jsonObject.getStringOrNull("wname");
            Log.d("Recommend", " wname :  " + wname);
        }
        // A null object leaves every field null; most getters then return "", while getClickUrl
        // and getSourceValue return null.
        if (jsonObject != null) {
            setIndex(jsonObject.optString("index"));
            setExpid(jsonObject.optString("expid"));
            setRid(jsonObject.optString("rid"));
            setName(jsonObject.optString("wname"));
            setWareId(jsonObject.optString("wareId"));
            setImageUrl(jsonObject.optString("imageurl"));
            setJdPrice(jsonObject.optString("jdPrice"));
            setMartPrice(jsonObject.optString("martPrice"));
            setSourceValue(jsonObject.optString("sourceValue"));
            setClickUrl(jsonObject.optString("clickUrl"));
        }
    }
    
    public static ArrayList<Recommend> toList(final JSONArrayPoxy jsonArray) {
        ArrayList<Recommend> recommendList = new ArrayList<Recommend>();
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Recommend rec = new Recommend(jsonArray.getJSONObject(i));
                    // Only entries with a non-empty name are kept; getName maps null to "", so an
                    // object without wname is dropped.
                    if (!TextUtils.isEmpty(rec.getName())) {
                        recommendList.add(rec);
                    }
                }
            } catch (Exception e) {
                if (Log.D) {
                    Log.e("ServerIcon", e.getMessage());
                }
            }
        }
        return recommendList;
    }
    
    // 两两一组，奇数个时最后一个被丢弃
    public static ArrayList<Recommend[]> toListFor2(final JSONArrayPoxy jsonArray) {
        ArrayList<Recommend[]> recommendList = new ArrayList<Recommend[]>();
        if (jsonArray != null) {
            try {
                // Integer division sets the pair count. With 5 objects, 5 / 2 = 2 pairs are built
                // from indices 0-1 and 2-3, and index 4 is never read. Unlike toList, no name
                // check is applied, so a pair may hold unnamed entries.
                for (int i = 0; i < jsonArray.length() / 2; i++) {
                    Recommend[] rec = new Recommend[2];
                    rec[0] = new Recommend(jsonArray.getJSONObject(i * 2));
                    rec[1] = new Recommend(jsonArray.getJSONObject(i * 2 + 1));
                    recommendList.add(rec);
                }
            } catch (Exception e) {
                if (Log.D) {
                    Log.e("ServerIcon", e.getMessage());
                }
            }
        }
        return recommendList;
    }
    

    /**
     * 京东价格
     * 
     * @return String
     */
    public String getJdPrice() {
        // Like the other guarded getters here, a null or empty field yields "", so callers can
        // show or compare it without a null check.
        return TextUtils.isEmpty(this.jdPrice) ? "" : this.jdPrice;
    }
    
    public void setJdPrice(String jdPrice) {
        this.jdPrice = jdPrice;
    }
    
    public String getExpid() {
        return TextUtils.isEmpty(this.expid) ? "" : this.expid;
    }
    
    public void setExpid(String expid) {
        this.expid = expid;
    }
    
    public String getRid() {
        return TextUtils.isEmpty(this.rid) ? "" : this.rid;
    }
    
    public void setRid(String rid) {
        this.rid = rid;
    }

    /***
     * 下标
     * 
     * @return String
     */
    public String getIndex() {
        return TextUtils.isEmpty(this.index) ? "" : this.index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
    
    /***
     * 名称
     * 
     * @return String
     */
    public String getName() {
        return TextUtils.isEmpty(this.name) ? "" : this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /***
     * 商品ID
     * 
     * @return String
     */
    public String getWareId() {
        return TextUtils.isEmpty(this.wareId) ? "" : this.wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }
    
    /**
     * 商品图片 http
     * 
     * @return String
     */
    public String getImageUrl() {
        return TextUtils.isEmpty(this.imageUrl) ? "" : this.imageUrl;
    }
    
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 市场价格
     * 
     * @return String
     */
    public String getMartPrice() {
        return TextUtils.isEmpty(this.martPrice) ? "" : this.martPrice;
    }

    /**
     * Returns the field as stored, so this can be null, unlike most getters in this class.
     */
    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setMartPrice(String martPrice) {
        this.martPrice = martPrice;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public void setSourceValue(String sourceValue) {
        this.sourceValue = sourceValue;
    }
}
