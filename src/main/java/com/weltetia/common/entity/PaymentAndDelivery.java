/*
 * Carries the payment and delivery options of a checkout as public flags, ids and JSON strings,
 * and moves them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor form a pair: the constructor reads every field back in exactly the order
 * writeToParcel wrote it, so adding, removing or reordering a field means editing both methods the
 * same way. CREATOR is how the Android framework rebuilds instances from a Parcel. The accessor
 * methods only read or write the matching fields.
 */
package com.weltetia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.entity.settlement.DeliverySku;

import java.util.ArrayList;

public class PaymentAndDelivery implements Parcelable {
    public boolean isPresale;
    public boolean is170;
    public boolean isYYS;
    public int paymentTypeId;
    public boolean isGiftBuy;
    public boolean isSolidCard;
    private LastOrderInfo lastOrderInfo;
    public boolean isInternational;
    public boolean isIousBuy;
    public int supportType;
    private ArrayList<DeliverySku> deliverySkuList;
    public String transferJson;
    public String addTransferJson;
    public boolean isRegularBuy;
    public boolean isSplitTime;
    public String timeOrderParam;
    /**
     * Defaults to true only for objects made with the no-argument constructor; the Parcel
     * constructor overwrites it with whatever value was written.
     */
    public boolean isShowDeliveryTime = true;

    public String venderId;
    public boolean isSelfVender; //是否有自营商品
    public String selfVenderIdString;
    
    public ArrayList<DeliverySku> getDeliverySkuList() {
        return deliverySkuList;
    }

    public void setDeliverySkuList(ArrayList<DeliverySku> deliverySkuList) {
        this.deliverySkuList = deliverySkuList;
    }

    public LastOrderInfo getLastOrderInfo() {
        return lastOrderInfo;
    }

    public void setLastOrderInfo(LastOrderInfo lastOrderInfo) {
        this.lastOrderInfo = lastOrderInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isPresale ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is170 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isYYS ? (byte) 1 : (byte) 0);
        dest.writeInt(this.paymentTypeId);
        dest.writeByte(this.isGiftBuy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSolidCard ? (byte) 1 : (byte) 0);
        // A null lastOrderInfo is allowed: writeParcelable records a null marker, and
        // readParcelable then gives back null.
        dest.writeParcelable(this.lastOrderInfo, flags);
        dest.writeByte(this.isInternational ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isIousBuy ? (byte) 1 : (byte) 0);
        dest.writeInt(this.supportType);
        // writeTypedList writes a length of -1 for a null list, so a null deliverySkuList comes
        // back as null rather than as an empty list.
        dest.writeTypedList(this.deliverySkuList);
        dest.writeString(this.transferJson);
        dest.writeString(this.addTransferJson);
        dest.writeByte(this.isRegularBuy ? (byte) 1 : (byte) 0);
        // From here the write order differs from the field declaration order (timeOrderParam,
        // isShowDeliveryTime, venderId, isSplitTime). The constructor follows this write order,
        // not the declaration order.
        dest.writeString(this.timeOrderParam);
        dest.writeByte(this.isShowDeliveryTime ? (byte) 1 : (byte) 0);
        dest.writeString(this.venderId);
        dest.writeByte(this.isSplitTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelfVender ? (byte) 1 : (byte) 0);
        dest.writeString(this.selfVenderIdString);
    }

    public PaymentAndDelivery() {
    }

    /**
     * Must read the same types in the same order as writeToParcel, because a mismatch shifts every
     * later read and yields wrong values or a failed read.
     */
    protected PaymentAndDelivery(Parcel in) {
        this.isPresale = in.readByte() != 0;
        this.is170 = in.readByte() != 0;
        this.isYYS = in.readByte() != 0;
        this.paymentTypeId = in.readInt();
        this.isGiftBuy = in.readByte() != 0;
        this.isSolidCard = in.readByte() != 0;
        // Passes LastOrderInfo's class loader so the nested Parcelable's class can be resolved
        // while reading.
        this.lastOrderInfo = in.readParcelable(LastOrderInfo.class.getClassLoader());
        this.isInternational = in.readByte() != 0;
        this.isIousBuy = in.readByte() != 0;
        this.supportType = in.readInt();
        this.deliverySkuList = in.createTypedArrayList(DeliverySku.CREATOR);
        this.transferJson = in.readString();
        this.addTransferJson = in.readString();
        this.isRegularBuy = in.readByte() != 0;
        this.timeOrderParam = in.readString();
        this.isShowDeliveryTime = in.readByte() != 0;
        this.venderId = in.readString();
        this.isSplitTime = in.readByte() != 0;
        this.isSelfVender = in.readByte() != 0;
        this.selfVenderIdString = in.readString();
    }

    /**
     * The framework calls this to rebuild instances; createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<PaymentAndDelivery> CREATOR = new Creator<PaymentAndDelivery>() {
        @Override
        public PaymentAndDelivery createFromParcel(Parcel source) {
            return new PaymentAndDelivery(source);
        }

        @Override
        public PaymentAndDelivery[] newArray(int size) {
            return new PaymentAndDelivery[size];
        }
    };

    public int getPaymentTypeId() {
        return paymentTypeId;
    }

    public boolean is170() {
        return is170;
    }

    public boolean isGiftBuy() {
        return isGiftBuy;
    }

    public boolean isInternational() {
        return isInternational;
    }

    public boolean isIousBuy() {
        return isIousBuy;
    }

    public boolean isSolidCard() {
        return isSolidCard;
    }

    public boolean isYYS() {
        return isYYS;
    }

    public void setIs170(boolean value) {
        this.is170 = value;
    }

    public void setIsGiftBuy(boolean value) {
        this.isGiftBuy = value;
    }

    /**
     * Takes a boxed Boolean and unboxes it, so passing null throws a NullPointerException.
     */
    public void setIsInternational(Boolean value) {
        this.isInternational = value;
    }

    public void setIsSolidCard(boolean value) {
        this.isSolidCard = value;
    }

    public void setIsYYS(boolean value) {
        this.isYYS = value;
    }

    /**
     * Takes a boxed Integer and unboxes it into the int field, so passing null throws a
     * NullPointerException.
     */
    public void setPaymentTypeId(Integer value) {
        this.paymentTypeId = value;
    }

    public void setIousBuy(boolean value) {
        this.isIousBuy = value;
    }
}
