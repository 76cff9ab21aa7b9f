/*
 * Holds one gift-packing option read from a JSON object, with its title, price, image link, sku
 * and count, and carries it as a Parcelable.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CartGiftPacking implements Parcelable {

    public static final Parcelable.Creator<CartGiftPacking> CREATOR = new CartGiftPackingCreator();

    /** 包装名称 */
    public String title;
    /** 包装价格 */
    public String price;
    /** 包装图像 */
    public String picUrl;
    /** 包装的sku */
    public String sku;

    public int num;

    public boolean isSelect; //是否处于勾选状态

    public CartGiftPacking(JSONObject packingObj) {
        if (packingObj != null) {
            this.title = packingObj.optString("title");
            this.price = packingObj.optString("price");
            // Read from the key "pic", not "picUrl".
            this.picUrl = packingObj.optString("pic");
            this.sku = packingObj.optString("sku");
            // The count defaults to 1 when the key is absent.
            this.num = (packingObj.optInt("num",1));
        }
    }

    /**
     * Reads the four strings and then the int, in the same order writeToParcel writes them.
     */
    protected CartGiftPacking(Parcel in) {
        title = in.readString();
        price = in.readString();
        picUrl = in.readString();
        sku = in.readString();
        num = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(picUrl);
        dest.writeString(sku);
        dest.writeInt(num);
    }
}
