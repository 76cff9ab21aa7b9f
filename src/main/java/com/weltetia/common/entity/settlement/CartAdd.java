/*
 * Describes an item to add to a cart: a ware id and count, a delivery item id and three lists of
 * string ids. It can be turned into a JSONObject or written to a Parcel. toJSONObject adds only
 * non-empty strings and passes each list to formatJSONArray, so absent values leave their keys out
 * rather than being sent as nulls or empty arrays. writeToParcel and the Parcel constructor keep
 * the same six-field order, and CREATOR delegates to CartAddCreator.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartAdd implements Parcelable, Serializable {
    private static final String TAG = "CartAdd";
    public String wareId;
    public String wareNum;
    public String deliveryItemId;
    public List<String> giftIds;
    public List<String> ybList;
    public List<String> jdHomeServiceList;


    /**
     * Example: wareId "100", wareNum "2", an empty giftIds and every other field null give
     * {"wareId":"100","wareNum":"2"}. If a JSONException occurs, it is logged and the keys already
     * put are returned.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(wareId)) {
                jsonObject.put("wareId", wareId);
            }
            if (!TextUtils.isEmpty(wareNum)) {
                jsonObject.put("wareNum", wareNum);
            }
            if (!TextUtils.isEmpty(deliveryItemId)) {
                jsonObject.put("deliveryItemId", deliveryItemId);
            }
            formatJSONArray(jsonObject, "giftIds", giftIds);

            formatJSONArray(jsonObject, "ybList", ybList);


            formatJSONArray(jsonObject, "jdHomeServiceList", jdHomeServiceList);

        } catch (JSONException e) {
            OKLog.e(TAG, e);
        }
        // The whole JSON text is logged only when debug logging is enabled.
        if (OKLog.D) {
            OKLog.d(TAG, jsonObject.toString());
        }
        return jsonObject;
    }

    /**
     * A null object, a null list and an empty list are all skipped, so the key is omitted;
     * otherwise elements are copied in list order.
     */
    private void formatJSONArray(JSONObject jsonObject, String key, List<String> data) {
        if (jsonObject != null && data != null && data.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < data.size(); ++i) {
                jsonArray.put(data.get(i));
            }
            try {
                jsonObject.put(key, jsonArray);
            } catch (JSONException e) {
                OKLog.e(TAG, e);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wareId);
        dest.writeString(this.wareNum);
        dest.writeString(this.deliveryItemId);
        dest.writeStringList(this.giftIds);
        dest.writeStringList(this.ybList);
        dest.writeStringList(this.jdHomeServiceList);
    }

    public CartAdd() {
    }

    /**
     * createStringArrayList returns null for a list written as null, so null lists stay null after
     * a round trip.
     */
    protected CartAdd(Parcel in) {
        this.wareId = in.readString();
        this.wareNum = in.readString();
        this.deliveryItemId = in.readString();
        this.giftIds = in.createStringArrayList();
        this.ybList = in.createStringArrayList();
        this.jdHomeServiceList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<CartAdd> CREATOR = new CartAddCreator();
}
