/*
 * Holds the detail of a ticketed event: name, time window, price range, sell state, venue and
 * delivery data. It also keeps the ticket times and prices grouped in ticketGroups. fillFromJson
 * fills it from a JSONObjectProxy, nesting each tickets entry into a Tickets that holds Price
 * objects. The Parcel constructor and writeToParcel share one field order, which differs from both
 * the declaration order and the fillFromJson order. ticketGroups is not parceled, so a rebuilt
 * instance has an empty list.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketDetail implements Parcelable {
    public String ticketExplain;
    public String ticketName;
    public long ticketEndTime;//影票结束时间
    public long ticketStartTime;//影票开始时间
    public double maxPrice;
    public double minPrice;
    public int sellState;
    public String ticketImgUrl;
    public String seatImgUrl;
    public String ticketDetail;
    public String venueAddress;
    public String venueName;
    public int hot;
    public String latitude;
    public String longitude;
    public String sellStateName;

    public String ticketThirdPartyId;
    public String agentCode;
    public String cityName;
    public int deliverType;
    public String deliverTypeName;
    public String ticketInfo;
    public String limitsCityName;
    public int cid;
    public long venueId;

    /**
     * Filled only by fillFromJson, which appends without clearing. Calling it twice on one
     * instance therefore duplicates the groups.
     */
    public List<Tickets> ticketGroups = new ArrayList<Tickets>();//从tickets字段中获得

    public TicketDetail() {
    }

    /**
     * The field initializer for ticketGroups still runs here, so after parceling it is an empty
     * list rather than null.
     */
    protected TicketDetail(Parcel in) {
        ticketExplain = in.readString();
        ticketName = in.readString();
        ticketImgUrl = in.readString();
        seatImgUrl = in.readString();
        ticketDetail = in.readString();
        venueAddress = in.readString();
        venueName = in.readString();
        sellStateName = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        sellState = in.readInt();
        hot = in.readInt();
        ticketStartTime = in.readLong();
        ticketEndTime = in.readLong();
        minPrice = in.readDouble();
        maxPrice = in.readDouble();
        ticketThirdPartyId=in.readString();
        agentCode=in.readString();
        cityName=in.readString();
        deliverType=in.readInt();
        deliverTypeName=in.readString();
        ticketInfo=in.readString();
        limitsCityName=in.readString();
        cid=in.readInt();
        venueId=in.readLong();
    }


    /**
     * 根据jsonObject的json填充自身
     *
     * @param obj 演出详情的json数据
     */
    public void fillFromJson(JSONObjectProxy obj) {
        // Any exception, including a NullPointerException for a null obj, is printed and
        // swallowed. Fields assigned before the failure keep their new values, and the rest keep
        // their old ones.
        try {
            ticketName = obj.optString("ticketName");
            ticketExplain = obj.optString("ticketExplain");
            ticketEndTime = obj.optLong("ticketEndTime");
            ticketStartTime = obj.optLong("ticketStartTime");
            maxPrice = obj.optDouble("maxPrice");
            sellState = obj.optInt("sellState");
            ticketImgUrl = obj.optString("ticketImgUrl");
            seatImgUrl = obj.optString("seatImgUrl");
            ticketDetail = obj.optString("ticketDetail");
            venueAddress = obj.optString("venueAddress");
            hot = obj.optInt("hot");
            longitude = obj.optString("longitude");
            latitude = obj.optString("latitude");
            venueName = obj.optString("venueName");
            ticketThirdPartyId=obj.optString("ticketThirdPartyId");
            agentCode=obj.optString("agentCode");
            cityName=obj.optString("cityName");
            deliverType=obj.optInt("deliverType");
            deliverTypeName=obj.optString("deliverTypeName");
            ticketInfo=obj.optString("ticketInfo");
            limitsCityName=obj.optString("limitsCityName");
            cid=obj.optInt("cid");
            venueId=obj.optLong("venueId");

            JSONArray array = obj.optJSONArray("tickets");
                // The null check in the loop condition lets a null array skip the loop entirely.
                for (int i = 0; array != null && i < array.length(); i++) {
                    // getJSONObject throws when an entry is not an object, and the catch block
                    // then ends parsing. Groups already added stay in ticketGroups.
                    JSONObject jsonOb = array.getJSONObject(i);
                    if (jsonOb != null) {
                        Tickets tickets = new Tickets();
                        tickets.ticketTime = jsonOb.optString("ticketTime");
                        JSONArray arr = jsonOb.optJSONArray("prices");
                        for (int j = 0; arr != null && j < arr.length(); j++) {
                            // Each price entry is handed to Price's JSONObject constructor. For
                            // example, a tickets entry with two prices gives one Tickets with two
                            // Price objects.
                            tickets.prices.add(new Price(arr.getJSONObject(j)));
                        }
                        ticketGroups.add(tickets);
                    }
                }
            // sellStateName and minPrice are read after the tickets loop, so a failure while
            // parsing tickets leaves them unchanged.
            sellStateName = obj.optString("sellStateName");
            minPrice = obj.optDouble("minPrice");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketExplain);
        dest.writeString(ticketName);
        dest.writeString(ticketImgUrl);
        dest.writeString(seatImgUrl);
        dest.writeString(ticketDetail);
        dest.writeString(venueAddress);
        dest.writeString(venueName);
        dest.writeString(sellStateName);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeInt(sellState);
        dest.writeInt(hot);
        dest.writeLong(ticketStartTime);
        dest.writeLong(ticketEndTime);
        dest.writeDouble(minPrice);
        dest.writeDouble(maxPrice);
        dest.writeString(ticketThirdPartyId);
        dest.writeString(agentCode);
        dest.writeString(cityName);
        dest.writeInt(deliverType);
        dest.writeString(deliverTypeName);
        dest.writeString(ticketInfo);
        dest.writeString(limitsCityName);
        dest.writeInt(cid);
        dest.writeLong(venueId);

    }

    public static final Creator<TicketDetail> CREATOR = new TicketDetailParcelCreator();

}
