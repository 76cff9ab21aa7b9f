/*
 * Parcelable display record for one payment item: a count, a numeric id, an image URL, a name and
 * an int id, with CREATOR delegating to PaymentShowSkuCreator. PaymentShowSkus parcels lists of
 * these through writeTypedList and createTypedArrayList.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentShowSku implements Parcelable {
    public int skuNum;
    /**
     * Unlike the string skuId in the other entities here, this one is a long and is parceled with
     * writeLong/readLong.
     */
    public long skuId;
    public String skuImgUrl;
    public String skuName;
    public int id;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor: skuNum, skuId, skuImgUrl, skuName, then id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.skuNum);
        dest.writeLong(this.skuId);
        dest.writeString(this.skuImgUrl);
        dest.writeString(this.skuName);
        dest.writeInt(this.id);
    }

    public PaymentShowSku() {
    }

    /**
     * Reads the five values back in write order; it is protected and is reached through
     * PaymentShowSkuCreator in the same package.
     */
    protected PaymentShowSku(Parcel in) {
        this.skuNum = in.readInt();
        this.skuId = in.readLong();
        this.skuImgUrl = in.readString();
        this.skuName = in.readString();
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<PaymentShowSku> CREATOR = new PaymentShowSkuCreator();
}
