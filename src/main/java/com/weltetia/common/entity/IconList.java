/*
 * Parses one icon row, an icon address and its text, from a JSON object, and builds a list of rows
 * from an array.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 结算商品下的一行图标说明：iconUrl 图标，iconMsg 文字。
 */
public class IconList implements Serializable {
    /**
     * Public fields set once in the constructor. Both must stay serializable types for the class
     * to serialize.
     */
    public String iconUrl;
    public String iconMsg;

    public IconList(JSONObjectProxy j) {
        iconUrl = j.optString("iconUrl");
        iconMsg = j.optString("iconMsg");
    }

    /**
     * Never returns null: a null array gives an empty list.
     */
    public static ArrayList<IconList> toList(JSONArrayPoxy json) {
        ArrayList<IconList> list = new ArrayList<IconList>();
        if (json != null) {
            for (int i = 0; i < json.length(); i++) {
                JSONObjectProxy j = json.getJSONObjectOrNull(i);
                // Entries that are not objects are skipped, so list positions can differ from the
                // array.
                if (j != null) {
                    list.add(new IconList(j));
                }
            }
        }
        return list;
    }
}
