/*
 * Carries the result of placing an order: identifiers, amounts, payment type and order type. It is
 * parcelable, and toString prints every field.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderResult implements Parcelable {
    public String jdErpId="";
    public String movieOrderId="";
    public double totalAmount;
    public int payType;
    public double onlineAmount;
    public String orderType="";

    /**
     * Reads the six fields in the order writeToParcel writes them: two strings, a double, an int,
     * a double, then a string.
     */
    protected OrderResult(Parcel in) {
        jdErpId=in.readString();
        movieOrderId=in.readString();
        totalAmount=in.readDouble();
        payType=in.readInt();
        onlineAmount=in.readDouble();
        orderType=in.readString();

    }

    public OrderResult() {
    }

    @Override
    public  String toString(){
        // String values are wrapped in single quotes and numbers are not. For a new instance this
        // prints OrderResult{jdErpId='', movieOrderId='', totalAmount=0.0, ...}.
        return "OrderResult{" +
                "jdErpId='" + jdErpId + '\'' +
                ", movieOrderId='" + movieOrderId + '\'' +
                ", totalAmount=" + totalAmount +
                ", payType=" + payType +
                ", onlineAmount=" + onlineAmount +
                ", orderType='" + orderType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jdErpId);
        dest.writeString(movieOrderId);
        dest.writeDouble(totalAmount);
        dest.writeInt(payType);
        dest.writeDouble(onlineAmount);
        dest.writeString(orderType);

    }

    public static final Creator<OrderResult> CREATOR = new OrderResultParcelCreator();

}
