/*
 * Holds one greeting card read from a JSON object and passes it between components as a
 * Parcelable, writing five strings and then the count.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CartGiftCard implements Parcelable {

    /** 贺卡内容 */
    public String content;
    /** 赠送人 */
    public String sendName;
    /** 收贺卡人 */
    public String receiveName;
    /** 抬头 */
    public String title;

    public String tag; //贺卡标签

    public int num;

    public static final Parcelable.Creator<CartGiftCard> CREATOR = new CartGiftCardCreator();

    public CartGiftCard(JSONObject cartGiftCard) {
        if (cartGiftCard != null) {
            // Removes every pair of full-width spaces, then trims; trim only strips characters up
            // to U+0020, so a lone full-width space survives.
            this.content = cartGiftCard.optString("content").replace("\u3000\u3000", "").trim();
            this.sendName = cartGiftCard.optString("sendName");
            this.receiveName = cartGiftCard.optString("receiveName");
            this.title = cartGiftCard.optString("title");
            this.tag = cartGiftCard.optString("tag");
            // The count defaults to 1 when the key is absent.
            this.num = cartGiftCard.optInt("num",1);
        }
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them.
     */
    protected CartGiftCard(Parcel in) {
        content = in.readString();
        sendName = in.readString();
        receiveName = in.readString();
        title = in.readString();
        tag = in.readString();
        num = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(sendName);
        dest.writeString(receiveName);
        dest.writeString(title);
        dest.writeString(tag);
        dest.writeInt(num);
    }
}
