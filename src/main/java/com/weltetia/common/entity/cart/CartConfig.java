/*
 * Holds cart settings read from a JSON object, an auth URL and an optional NoticeTexts pair, and
 * carries them across Parcel boundaries. The parcel layout is the URL string, then an int flag,
 * then the two notice strings only when the flag is 1, so writeToParcel and the Parcel constructor
 * must keep that exact order.
 */
package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

public class CartConfig implements Parcelable {

    public String otcAuthUrl;
    public NoticeTexts noticeTexts;

    /**
     * A null JSON object leaves both fields null, and a missing or non-object "noticeTexts" keeps
     * noticeTexts null.
     */
    public CartConfig(JDJSONObject jsonObject){
        if (jsonObject != null) {
            this.otcAuthUrl = jsonObject.optString("otcAuthUrl");
            JDJSONObject texts = jsonObject.optJSONObject("noticeTexts");
            if (texts != null) {
                this.noticeTexts = new NoticeTexts();
                this.noticeTexts.cutPriceText = texts.optString("cutPriceText");
                this.noticeTexts.whiteBarText = texts.optString("whiteBarText");
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.otcAuthUrl);
        // The flag tells the reader whether two more strings follow; with noticeTexts null only
        // the URL and a 0 are written.
        parcel.writeInt(this.noticeTexts == null ? 0 : 1);
        if (this.noticeTexts != null) {
            parcel.writeString(this.noticeTexts.cutPriceText);
            parcel.writeString(this.noticeTexts.whiteBarText);
        }
    }

    public static final Creator<CartConfig> CREATOR = new Creator<CartConfig>() {
        @Override
        public CartConfig createFromParcel(Parcel parcel) {
            return new CartConfig(parcel);
        }

        @Override
        public CartConfig[] newArray(int i) {
            return new CartConfig[i];
        }
    };

    protected CartConfig(Parcel parcel){
        this.otcAuthUrl = parcel.readString();
        // Any flag other than 1 skips the two string reads, matching the writer that omits them
        // when it writes 0.
        if (parcel.readInt() == 1) {
            this.noticeTexts = new NoticeTexts();
            this.noticeTexts.cutPriceText = parcel.readString();
            this.noticeTexts.whiteBarText = parcel.readString();
        }
    }

    /** 购物车提示文案：降价提示、白条提示 */
    public static class NoticeTexts {
        public String cutPriceText;
        public String whiteBarText;
    }
}
