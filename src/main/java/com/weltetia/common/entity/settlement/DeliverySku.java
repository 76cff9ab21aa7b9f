/*
 * Describes one item's delivery data: identity, count, vendor, weight and volume, template and
 * service item, and the delivery options it supports. toOrderJson turns the scalar fields into a
 * JSONObject. writeToParcel and the Parcel constructor move every field, including the
 * supportDelivery list, between components, and CREATOR delegates to DeliverySkuCreator. The
 * ten-argument constructor sets every field except supportDelivery, which is assigned through its
 * setter.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class DeliverySku implements Parcelable, Serializable {
    private static final String TAG = "DeliverySku";

    public String skuId;
    public String skuName;
    public String skuImgUrl;
    public int buyNum;

    public double weight;
    public double volume;
    public String venderId;
    public long templateId;
    public long serviceItemId;
    public String serviceItemName;

    /**
     * Left out of toOrderJson and of the ten-argument constructor; it is filled only through the
     * setter or by parceling.
     */
    private ArrayList<SupportDelivery> supportDelivery;

    public DeliverySku() {
    }

    public ArrayList<SupportDelivery> getSupportDelivery() {
        return supportDelivery;
    }

    public void setSupportDelivery(ArrayList<SupportDelivery> supportDelivery) {
        this.supportDelivery = supportDelivery;
    }

    /**
     * The parameters put volume before weight, unlike the field declarations; the assignments
     * below match them by name.
     */
    public DeliverySku(String skuId,String skuName,String skuImgUrl,int buyNum,String venderId,
                       long templateId,double volume,double weight,long serviceItemId,String serviceItemName){
        this.skuId = skuId;
        this.skuName = skuName;
        this.skuImgUrl = skuImgUrl;
        this.buyNum = buyNum;
        this.venderId = venderId;
        this.templateId = templateId;
        this.volume = volume;
        this.weight = weight;
        this.serviceItemId = serviceItemId;
        this.serviceItemName = serviceItemName;
    }
    /**
     * Builds the JSON from the scalar fields only; supportDelivery is never included.
     */
    public JSONObject toOrderJson(){
        JSONObject jsonObject = new JSONObject();
        // In org.json, putting a null string removes the key, so null names or ids are simply
        // absent. A NaN or infinite volume or weight makes put throw. For example, a NaN volume
        // leaves only the keys put before it, up to templateId, and the exception is logged when
        // error logging is enabled.
        try {
            jsonObject.put("skuId",skuId);
            jsonObject.put("skuName",skuName);
            jsonObject.put("skuImgUrl",skuImgUrl);
            jsonObject.put("buyNum",buyNum);
            jsonObject.put("venderId",venderId);
            jsonObject.put("templateId",templateId);
            jsonObject.put("templateId",templateId);
            jsonObject.put("volume",volume);
            jsonObject.put("weight",weight);
            jsonObject.put("serviceItemId",serviceItemId);
            jsonObject.put("serviceItemName",serviceItemName);

        }catch (Exception e){
            if (OKLog.E){
                OKLog.e(TAG,e);
            }
        }
        return jsonObject;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match DeliverySku(Parcel): skuId, skuName, skuImgUrl, buyNum, venderId,
        // templateId, volume, weight, serviceItemId, serviceItemName, then the list.
        dest.writeString(this.skuId);
        dest.writeString(this.skuName);
        dest.writeString(this.skuImgUrl);
        dest.writeInt(this.buyNum);
        dest.writeString(this.venderId);
        dest.writeLong(this.templateId);
        dest.writeDouble(this.volume);
        dest.writeDouble(this.weight);
        dest.writeLong(this.serviceItemId);
        dest.writeString(this.serviceItemName);
        // writeList stores each element through Parcel.writeValue with a type tag, so every
        // SupportDelivery element has to be a type Parcel can write.
        dest.writeList(this.supportDelivery);
    }

    protected DeliverySku(Parcel in) {
        this.skuId = in.readString();
        this.skuName = in.readString();
        this.skuImgUrl = in.readString();
        this.buyNum = in.readInt();
        this.venderId = in.readString();
        this.templateId = in.readLong();
        this.volume = in.readDouble();
        this.weight = in.readDouble();
        this.serviceItemId = in.readLong();
        this.serviceItemName = in.readString();
        // A fresh empty list is created before reading, so supportDelivery is non-null after
        // unparceling even if it was null when written.
        this.supportDelivery = new ArrayList<SupportDelivery>();
        // The SupportDelivery class loader is passed so that the tagged elements can be resolved
        // to their class when read.
        in.readList(this.supportDelivery, SupportDelivery.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeliverySku> CREATOR = new DeliverySkuCreator();
}
