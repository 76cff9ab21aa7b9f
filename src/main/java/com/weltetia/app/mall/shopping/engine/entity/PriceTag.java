/*
 * Represents a price-range tag, together with a plus banner and its jump link, parsed from JSON
 * and carried as a Parcelable. toList builds a list of tags from a JSON array and keeps only
 * entries that have both a name and a range.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public class PriceTag implements Parcelable {
    /** 价格标签 */
    public String tagName;
    /** 价格区间 */
    public String priceRange;
    /** 服务类型 */
    public int checkType;

    public String plusBanner;
    //plus标签跳转链接
    public String plusJumpUrl;
    public int plusType;

    public static final Parcelable.Creator<PriceTag> CREATOR = new PriceTagCreator();

    public PriceTag() {
    }

    public PriceTag(JSONObjectProxy jsonObjectProxy) {
        if (jsonObjectProxy != null) {
            // Reads each field from the key of the same name.
            this.tagName = jsonObjectProxy.optString("tagName");
            this.priceRange = jsonObjectProxy.optString("priceRange");
            this.checkType = jsonObjectProxy.optInt("checkType");
            this.plusBanner = jsonObjectProxy.optString("plusBanner");
            this.plusJumpUrl = jsonObjectProxy.optString("plusJumpUrl");
            this.plusType = jsonObjectProxy.optInt("plusType");
        }
    }

    /**
     * Field order here (string, string, int, string, string, int) must stay in step with
     * writeToParcel.
     */
    protected PriceTag(Parcel in) {
        tagName = in.readString();
        priceRange = in.readString();
        checkType = in.readInt();
        plusBanner = in.readString();
        plusJumpUrl = in.readString();
        plusType = in.readInt();
    }

    public static ArrayList<PriceTag> toList(JSONArrayPoxy array) {
        ArrayList<PriceTag> bundles = new ArrayList<PriceTag>();
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    PriceTag entrance = new PriceTag(array.getJSONObject(i));
                    // A tag needs both a name and a price range to be kept; e.g. an entry with a
                    // tagName but an empty priceRange is dropped.
                    if (!TextUtils.isEmpty(entrance.tagName) && !TextUtils.isEmpty(entrance.priceRange)) {
                        bundles.add(entrance);
                    }
                }
            } catch (Exception e) {
                // An exception here ends the loop, so the list holds only the tags parsed before
                // the failing element.
                e.printStackTrace();
            }
        }
        return bundles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagName);
        dest.writeString(priceRange);
        dest.writeInt(checkType);
        dest.writeString(plusBanner);
        dest.writeString(plusJumpUrl);
        dest.writeInt(plusType);
    }
}
