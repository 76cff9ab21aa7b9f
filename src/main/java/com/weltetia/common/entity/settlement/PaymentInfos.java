/*
 * Holds a title and a list of payment types and passes them between components as a Parcelable;
 * CREATOR delegates to PaymentInfosCreator.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PaymentInfos implements Parcelable {
    public String title;
    public List<PaymentType> paymentTypeList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeList writes each PaymentType with a type tag, and the constructor decodes the tags
        // using PaymentType's class loader.
        dest.writeList(this.paymentTypeList);
    }

    public PaymentInfos() {
    }

    protected PaymentInfos(Parcel in) {
        this.title = in.readString();
        // Always starts from a new empty list, so paymentTypeList is non-null after unparceling
        // even if it was null when written.
        this.paymentTypeList = new ArrayList<PaymentType>();
        in.readList(this.paymentTypeList, PaymentType.class.getClassLoader());
    }

    public static final Parcelable.Creator<PaymentInfos> CREATOR = new PaymentInfosCreator();
}
