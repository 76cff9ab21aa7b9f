/*
 * Collects display names and labels for settlement sections, such as payment, shipment, invoice,
 * coupon, gift card and freight-risk names, plus a title icon and a description, in twenty string
 * fields. It is Serializable and Parcelable. writeToParcel and the Parcel constructor handle the
 * fields in declaration order, and CREATOR delegates to ElementNameMapCreator.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * GoodShop总名称
 */
public class ElementNameMap implements Parcelable, Serializable {
    public String payAndShipTypeName;
    public String paymentTypeName;
    public String paymentName;
    public String shipmentTypeName;
    public String shipmentTimeName;
    public String shipmentName;
    public String invoiceName;
    public String couponName;
    public String giftCardName;
    public String jdBeanName;
    public String yueName;
    public String freightRiskName;
    public String consignmentCardName;
    public String titleIcon;
    //描述
    public String titleDescription;

    /**
     * Shipment and freight risk each have separate self and sop labels, alongside a single vendor
     * payment label.
     */
    public String venderPayment;
    public String selfVenderShipment;
    public String sopVenderShipment;

    public String selfVenderFreightRisk;
    public String sopVenderFreightRisk;

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written as a string in declaration order. A new field must be added at
        // the same position here and in ElementNameMap(Parcel), or every later read picks up the
        // previous field's value.
        dest.writeString(this.payAndShipTypeName);
        dest.writeString(this.paymentTypeName);
        dest.writeString(this.paymentName);
        dest.writeString(this.shipmentTypeName);
        dest.writeString(this.shipmentTimeName);
        dest.writeString(this.shipmentName);
        dest.writeString(this.invoiceName);
        dest.writeString(this.couponName);
        dest.writeString(this.giftCardName);
        dest.writeString(this.jdBeanName);
        dest.writeString(this.yueName);
        dest.writeString(this.freightRiskName);
        dest.writeString(this.consignmentCardName);
        dest.writeString(this.titleIcon);
        dest.writeString(this.titleDescription);
        dest.writeString(this.venderPayment);
        dest.writeString(this.selfVenderShipment);
        dest.writeString(this.sopVenderShipment);
        dest.writeString(this.selfVenderFreightRisk);
        dest.writeString(this.sopVenderFreightRisk);
    }

    public ElementNameMap() {
    }

    /**
     * Reads strictly in write order; strings that were null when written come back as null.
     */
    protected ElementNameMap(Parcel in) {
        this.payAndShipTypeName = in.readString();
        this.paymentTypeName = in.readString();
        this.paymentName = in.readString();
        this.shipmentTypeName = in.readString();
        this.shipmentTimeName = in.readString();
        this.shipmentName = in.readString();
        this.invoiceName = in.readString();
        this.couponName = in.readString();
        this.giftCardName = in.readString();
        this.jdBeanName = in.readString();
        this.yueName = in.readString();
        this.freightRiskName = in.readString();
        this.consignmentCardName = in.readString();
        this.titleIcon = in.readString();
        this.titleDescription = in.readString();
        this.venderPayment = in.readString();
        this.selfVenderShipment = in.readString();
        this.sopVenderShipment = in.readString();
        this.selfVenderFreightRisk = in.readString();
        this.sopVenderFreightRisk = in.readString();
    }

    /**
     * Static CREATOR field that Android needs for unparceling; it delegates to
     * ElementNameMapCreator in this package.
     */
    public static final Parcelable.Creator<ElementNameMap> CREATOR = new ElementNameMapCreator();
}
