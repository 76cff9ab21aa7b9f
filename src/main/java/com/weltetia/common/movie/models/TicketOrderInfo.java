/*
 * Holds one ticket order's details, filled either from a JSON object by key or from a Parcel, and
 * writes itself back to a Parcel so it can pass between Android components. The JSON constructor
 * reads each field with the org.json opt methods. writeToParcel and the Parcel constructor must
 * move the same fields in the same order. TicketOrderInfoParcelCreator, exposed as CREATOR, calls
 * the Parcel constructor when an instance is unpacked.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TicketOrderInfo implements Parcelable {
    public long ticketOrderId;
    public int orderStatus;
    public int payType;
    public int ticketCount;
    public long totalAmount;
    public String mobile;
    public String userName;
    public String address;
    public int invoiceType;
    public String invoiceUnitName;
    public long price;
    public int deliverInfo;
    public long realPayAmount;
    public long showTime;
    public String orderStatusName;
    //支付方式的文案
    public String payTypeName;
    //发票类型
    public String invoiceTypeName;
    //配送方式
    public String deliverInfoName;
    //演出票展示图片
    public String ticketImg;
    //演出名称
    public String ticketName;
    //演出票地址
    public String venueName;

    public long buyTime;//购买时间
    public String shopAddress;//兑换地址
    public boolean needInvoice;//是否需要发票

    /**
     * Missing keys fall back to the opt defaults: 0 for the numbers, false for needInvoice and an
     * empty string for the text fields. If json is null, the first call throws, the catch prints
     * the error, and every field keeps its Java default, so the strings stay null rather than
     * empty.
     */
    public TicketOrderInfo(JSONObject json) {
        try {
            this.ticketOrderId = json.optLong("ticketOrderId");
            this.orderStatus = json.optInt("orderStatus");
            this.payType = json.optInt("payType");
            this.ticketCount = json.optInt("ticketCount");
            this.totalAmount = json.optLong("totalAmount");
            this.mobile = json.optString("mobile");
            this.userName = json.optString("userName");
            this.address = json.optString("address");
            this.invoiceType = json.optInt("invoicType");
            this.invoiceUnitName = json.optString("invoiceUnitName");
            this.price = json.optLong("price");
            this.deliverInfo = json.optInt("deliverInfo");
            this.realPayAmount = json.optLong("realPayAmount");
            this.showTime = json.optLong("showTime");
            this.orderStatusName = json.optString("orderStatusName");
            this.payTypeName = json.optString("payTypeName");
            this.invoiceTypeName = json.optString("invoiceTypeName");
            this.deliverInfoName = json.optString("deliverInfoName");
            this.ticketImg = json.optString("ticketImg");
            this.ticketName = json.optString("ticketName");
            this.venueName = json.optString("venueName");
            this.needInvoice = json.optBoolean("needInvoice");
            this.buyTime = json.optLong("buyTime");
            this.shopAddress = json.optString("shopAddress");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 because none of the values written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(ticketOrderId);
        parcel.writeLong(totalAmount);
        parcel.writeLong(price);
        parcel.writeLong(realPayAmount);
        parcel.writeLong(showTime);
        parcel.writeInt(orderStatus);
        parcel.writeInt(payType);
        parcel.writeInt(ticketCount);
        parcel.writeInt(invoiceType);
        parcel.writeInt(deliverInfo);
        parcel.writeString(mobile);
        parcel.writeString(userName);
        parcel.writeString(address);
        parcel.writeString(invoiceUnitName);
        parcel.writeString(orderStatusName);
        parcel.writeString(payTypeName);
        parcel.writeString(invoiceTypeName);
        parcel.writeString(deliverInfoName);
        parcel.writeString(ticketImg);
        parcel.writeString(ticketName);
        parcel.writeString(venueName);
        parcel.writeLong(buyTime);
        parcel.writeString(shopAddress);
        // Stores the flag as one byte, 1 for true and 0 for false. The Parcel constructor maps any
        // nonzero byte back to true.
        parcel.writeByte((byte) (needInvoice ? 1 : 0));
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel. It
     * delegates to the Parcel constructor below.
     */
    public static final Creator<TicketOrderInfo> CREATOR = new TicketOrderInfoParcelCreator();

    /**
     * Reads fields back in the order writeToParcel wrote them. Any mismatch shifts every later
     * value into the wrong field. The constructor is protected, which still lets
     * TicketOrderInfoParcelCreator in the same package call it.
     */
    protected TicketOrderInfo(Parcel in) {
        ticketOrderId = in.readLong();
        totalAmount = in.readLong();
        price = in.readLong();
        realPayAmount = in.readLong();
        showTime = in.readLong();
        orderStatus = in.readInt();
        payType = in.readInt();
        ticketCount = in.readInt();
        invoiceType = in.readInt();
        deliverInfo = in.readInt();
        mobile = in.readString();
        userName = in.readString();
        address = in.readString();
        invoiceUnitName = in.readString();
        orderStatusName = in.readString();
        payTypeName = in.readString();
        invoiceTypeName = in.readString();
        deliverInfoName = in.readString();
        ticketImg = in.readString();
        ticketName = in.readString();
        venueName = in.readString();
        buyTime = in.readLong();
        shopAddress = in.readString();
        needInvoice = in.readByte() != 0;

    }
}
