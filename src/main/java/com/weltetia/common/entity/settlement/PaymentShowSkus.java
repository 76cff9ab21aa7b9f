/*
 * Groups PaymentShowSku entries under an id together with a total count and parcels them as a
 * typed list. totalNum is stored separately and is not derived from the size of skuList.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaymentShowSkus implements Parcelable {
    public int id;
    public int totalNum;
    public List<PaymentShowSku> skuList;

    public PaymentShowSkus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.totalNum);
        // writeTypedList writes each element through its own writeToParcel without class names, so
        // the reader must supply PaymentShowSku.CREATOR, as the constructor does.
        dest.writeTypedList(this.skuList);
    }

    protected PaymentShowSkus(Parcel in) {
        this.id = in.readInt();
        this.totalNum = in.readInt();
        // A list written as null is read back as null, so skuList can still be null after
        // unparceling.
        this.skuList = in.createTypedArrayList(PaymentShowSku.CREATOR);
    }

    public static final Parcelable.Creator<PaymentShowSkus> CREATOR = new PaymentShowSkusCreator();
}
