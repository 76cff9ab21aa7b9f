/*
 * Bundles payment settings, a fact price and two transfer JSON strings so they can pass between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor must stay
 * in step field by field. CREATOR routes the framework's rebuild through that constructor. The
 * field set overlaps PaymentAndDelivery, but this class writes its own byte layout.
 */
package com.weltetia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentParams implements Parcelable {
    public boolean is170;
    public boolean isYYS;
    public int paymentTypeId;
    public boolean isGiftBuy;
    public boolean isSolidCard;
    private LastOrderInfo lastOrderInfo;
    public boolean isInternational;
    public boolean isIousBuy;
    public double FactPrice;
    public boolean isRegularBuy;
    public String transferJson;
    public String addTransferJson;

    
    public LastOrderInfo getLastOrderInfo() {
        return lastOrderInfo;
    }

    public void setLastOrderInfo(LastOrderInfo lastOrderInfo) {
        this.lastOrderInfo = lastOrderInfo;
    }

    public PaymentParams() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.is170 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isYYS ? (byte) 1 : (byte) 0);
        dest.writeInt(this.paymentTypeId);
        dest.writeByte(this.isGiftBuy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSolidCard ? (byte) 1 : (byte) 0);
        // lastOrderInfo may be null; writeParcelable stores a null marker that readParcelable
        // turns back into null.
        dest.writeParcelable(this.lastOrderInfo, flags);
        dest.writeByte(this.isInternational ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isIousBuy ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.FactPrice);
        dest.writeString(this.transferJson);
        dest.writeString(this.addTransferJson);
        // isRegularBuy is written last even though it is declared before the JSON strings, and the
        // constructor reads it last as well.
        dest.writeByte(this.isRegularBuy?(byte) 1 : (byte) 0);
    }

    /**
     * Reads each value in the order writeToParcel wrote it, so any change to one method needs the
     * same change in the other.
     */
    protected PaymentParams(Parcel in) {
        this.is170 = in.readByte() != 0;
        this.isYYS = in.readByte() != 0;
        this.paymentTypeId = in.readInt();
        this.isGiftBuy = in.readByte() != 0;
        this.isSolidCard = in.readByte() != 0;
        this.lastOrderInfo = in.readParcelable(LastOrderInfo.class.getClassLoader());
        this.isInternational = in.readByte() != 0;
        this.isIousBuy = in.readByte() != 0;
        this.FactPrice = in.readDouble();
        this.transferJson = in.readString();
        this.addTransferJson = in.readString();
        this.isRegularBuy = in.readByte() != 0;
    }

    public static final Creator<PaymentParams> CREATOR = new Creator<PaymentParams>() {
        @Override
        public PaymentParams createFromParcel(Parcel source) {
            return new PaymentParams(source);
        }

        @Override
        public PaymentParams[] newArray(int size) {
            return new PaymentParams[size];
        }
    };
}
