/*
 * Turns subscription entries from a JSON array into Serializable value objects, one per entry;
 * toList is the entry point, building each item through the constructor and keeping only items
 * whose subName is non-empty.
 */
package com.weltetia.app.mall.messagecenter.model;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscriptionItem implements Serializable {

    public String squareIconUrl;
//    承载消息订阅接口id
    public String subId;
    public String subName;
    public String subTypeId;
    public String venderId;

    /**
     * Copies five string keys straight into the fields with no checks, so any filtering has to
     * happen in toList.
     */
    public SubscriptionItem(JSONObjectProxy jsonObject)
    {
        squareIconUrl=jsonObject.optString("squareIconUrl");
        subId=jsonObject.optString("subId");
        subName=jsonObject.optString("subName");
        subTypeId=jsonObject.optString("subTypeId");
        venderId=jsonObject.optString("venderId");
    }

    public static ArrayList<SubscriptionItem> toList(JSONArrayPoxy jsonArray)
    {
        ArrayList<SubscriptionItem> subscriptionItemArrayList = new ArrayList<>();
        // Null or empty input gives a new empty list, so callers never get null back.
        if (jsonArray == null || jsonArray.length() < 1) {
            return subscriptionItemArrayList;
        }

        for (int index = 0; index < jsonArray.length(); index++) {
            JSONObjectProxy jsonObject = jsonArray.getJSONObjectOrNull(index);
            // Null or empty entries are skipped; for example, three entries with one empty yield
            // at most two items.
            if (jsonObject == null || jsonObject.length() <= 0) {
                continue;
            }

            SubscriptionItem subscriptionItem = new SubscriptionItem(jsonObject);
            // only items with a name are listed
            if(!TextUtils.isEmpty(subscriptionItem.subName)) {
                subscriptionItemArrayList.add(subscriptionItem);
            }
        }
        return subscriptionItemArrayList;
    }
}
