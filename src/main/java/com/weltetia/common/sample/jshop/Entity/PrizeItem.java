/*
 * Holds the fields of one prize or coupon entry and turns a JSON array into a list of them,
 * keeping only entries whose prizeStatus passes the chosen filter. Every element is parsed in full
 * before the filter is checked.
 */
package com.weltetia.common.sample.jshop.Entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrizeItem implements Serializable {
    public String imgUrl;
    public int quota;
    public String accessTime;
    public int expirationTime;
    public String prizeInfo;
    public int prizeStatus;
    public String beginTime;
    public String endTime;
    public int type;
    public String prizeName;
    public int discount;
    public String wareId;
    public String zxPrice;
    public long batchId;


    /**
     * filterType 1: status not 1, 2: status 1, 3: status 0, 4: status not 0.
     */
    public static ArrayList<PrizeItem> filterPrizes(JSONArray array, int filterType) {

        // The list is always returned; it is empty when the array is null or empty or when nothing
        // passes the filter.
        ArrayList<PrizeItem> couponList = new ArrayList<PrizeItem>();

        if (array != null && array.length() > 0) {

            for (int i = 0; i < array.length(); i++) {

                try {

                    // getJSONObject throws for an element that is not an object; the catch below
                    // skips that element and goes on with the rest.
                    JSONObject obj = array.getJSONObject(i);

                    PrizeItem prize = new PrizeItem();
                    prize.imgUrl = obj.optString("imgUrl");
                    prize.quota = obj.optInt("quota");
                    prize.accessTime = obj.optString("accessTime");
                    prize.expirationTime = obj.optInt("expirationTime");
                    prize.prizeInfo = obj.optString("prizeInfo");
                    // optInt gives 0 when prizeStatus is missing or not a number, so such entries
                    // count as status 0 for filters 3 and 4.
                    prize.prizeStatus = obj.optInt("prizeStatus");
                    prize.beginTime = obj.optString("beginTime");
                    prize.endTime = obj.optString("endTime");
                    prize.type = obj.optInt("type");
                    prize.prizeName = obj.optString("prizeName");
                    prize.discount = obj.optInt("discount");
                    prize.wareId = obj.optString("wareId");
                    prize.zxPrice = obj.optString("zxPrice");
                    // A missing or unreadable batchId becomes 0.
                    prize.batchId = obj.optLong("batchId", 0);

                    // Filters 1 and 2 split the array into complementary halves, and so do 3 and
                    // 4; for statuses [0, 1, 2], type 1 keeps 0 and 2, type 2 keeps 1, type 3
                    // keeps 0, type 4 keeps 1 and 2. Any other filterType keeps nothing.
                    if(filterType == 1) {
                        if (prize.prizeStatus != 1) {
                            couponList.add(prize);
                        }
                    } else if(filterType == 2) {
                        if(prize.prizeStatus == 1) {
                            couponList.add(prize);
                        }
                    } else if(filterType == 3) {
                        if(prize.prizeStatus == 0) {
                            couponList.add(prize);
                        }
                    } else if(filterType == 4) {
                        if(prize.prizeStatus != 0) {
                            couponList.add(prize);
                        }
                    }

                } catch (JSONException e) {
                    // A failed element only adds nothing; the entries gathered before and after it
                    // are still returned.
                    e.printStackTrace();
                }

            }

        }

        return couponList;

    }

}
