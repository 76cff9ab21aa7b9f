/*
 * Models one recommended product and builds lists of them from a JSON array; entries without a
 * name are dropped. Products move between components as Parcelables, and a ware type with the 0x20
 * bit set marks fresh goods.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public class CartRecommend implements Parcelable {

    /** 商品名称 */
    public String name;
    /** 商品的sku */
    public String wareId;
    /** 图片链接 */
    public String imageUrl;
    /** 京东价 */
    public String jdPrice;
    /** 重量 */
    public String weight;
    /** 商品来源值 */
    public String sourceValue;
    /** 购物车加购来源值 */
    public String cartSourceValue;
    /** 若该字段的第6位为1，则表示该商品为生鲜 */
    public int    wareType;

    public static final Parcelable.Creator<CartRecommend> CREATOR = new CartRecommendCreator();

    public CartRecommend() {
        super();
    }

    public CartRecommend(JSONObjectProxy recommend) {
        if (recommend != null) {
            // The product name comes from the key "wname", and the image link from "imageurl" on
            // the next lines.
            this.name = recommend.optString("wname");
            this.wareId = recommend.optString("wareId");
            this.imageUrl = recommend.optString("imageurl");
            this.jdPrice = recommend.optString("jdPrice");
            this.weight = recommend.optString("weight");
            this.sourceValue = recommend.optString("sourceValue");
            this.cartSourceValue = recommend.optString("cartSourceValue");
            this.wareType = recommend.optInt("wareType");
        }
    }

    /**
     * Reads seven strings and then the int, in the same order writeToParcel writes them.
     */
    protected CartRecommend(Parcel in) {
        name = in.readString();
        wareId = in.readString();
        imageUrl = in.readString();
        jdPrice = in.readString();
        weight = in.readString();
        sourceValue = in.readString();
        cartSourceValue = in.readString();
        wareType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(wareId);
        dest.writeString(imageUrl);
        dest.writeString(jdPrice);
        dest.writeString(weight);
        dest.writeString(sourceValue);
        dest.writeString(cartSourceValue);
        dest.writeInt(wareType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always returns a list, never null, and keeps only entries whose name is non-empty. If an
     * element throws, the loop stops there and the entries parsed so far are returned; the stack
     * trace is printed only when Log.D is set.
     */
    public static ArrayList<CartRecommend> toList(JSONArrayPoxy recommendArray) {
        ArrayList<CartRecommend> recommends = new ArrayList<CartRecommend>();
        if (recommendArray != null) {
            try {
                for (int i = 0; i < recommendArray.length(); i++) {
                    CartRecommend entrance = new CartRecommend(recommendArray.getJSONObject(i));
                    if (!TextUtils.isEmpty(entrance.name)) {
                        recommends.add(entrance);
                    }
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        return recommends;
    }
}
