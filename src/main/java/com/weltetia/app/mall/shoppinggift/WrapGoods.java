package com.weltetia.app.mall.shoppinggift;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A gift wrap of the gift cart or of the wrap list; the greeting card and the main item are read
 * the same way. checkType 1 is a selected item, and isSelected follows it.
 */
public class WrapGoods implements Serializable {
    public long skuId;
    public String name = "";
    public String imgUrl = "";
    public String price = "";
    public String stockState = "";
    public int num;
    public int checkType;
    public boolean isSelected;

    public WrapGoods() {
    }

    public WrapGoods(JSONObject json) {
        if (json != null) {
            skuId = json.optLong("id");
            name = json.optString("name");
            imgUrl = json.optString("imgUrl");
            price = json.optString("price");
            stockState = json.optString("stockState");
            num = json.optInt("num");
            checkType = json.optInt("checkType");
            isSelected = checkType == 1;
        }
    }

    public String getPrice() {
        return "¥" + price;
    }

    public static ArrayList<WrapGoods> parseList(JSONArray array) {
        ArrayList<WrapGoods> list = new ArrayList<WrapGoods>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new WrapGoods(array.optJSONObject(i)));
        }
        return list;
    }
}
