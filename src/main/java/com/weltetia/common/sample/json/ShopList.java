package com.weltetia.common.sample.json;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public final class ShopList {
    public ArrayList<SearchShopEntity> shops;

    public ShopList() {
    }

    public ShopList(JSONObjectProxy jsonobjectproxy) {
        // With a null object shops stays null, while an object without shopList gives an empty
        // list.
        if (jsonobjectproxy != null) {
            shops = new ArrayList<SearchShopEntity>();
            JSONArrayPoxy jsonarraypoxy = jsonobjectproxy.getJSONArrayOrNull("shopList");
            if (jsonarraypoxy != null) {
                int i = jsonarraypoxy.length();
                for (int j = 0; j < i; j++) {
                    // Whatever getJSONObjectOrNull returns goes straight to the SearchShopEntity
                    // constructor, so the list gets one entry per array element, in array order.
                    SearchShopEntity shopentity = new SearchShopEntity(jsonarraypoxy
                            .getJSONObjectOrNull(j));
                    shops.add(shopentity);
                }
            }
        }
    }
}
