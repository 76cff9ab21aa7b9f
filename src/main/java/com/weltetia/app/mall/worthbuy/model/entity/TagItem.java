/*
 * Turns a JSON array of tags into TagItem objects. Each keeps its name, its type string as
 * typeCode and its array index as pos.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

public final class TagItem implements WorthBuyEntity {

    public String name;
    public String typeCode;
    public int pos;

    private TagItem(JSONObjectProxy jsonObject) {
        if (jsonObject != null) {
            name = jsonObject.optString("name");
            typeCode = jsonObject.optString("type");
        }
    }

    public static List<TagItem> toList(JSONArrayPoxy array) {
        List<TagItem> list = null;
        // A null or empty array gives null, not an empty list.
        if (array != null && array.length() != 0) {
            list = new ArrayList<>();
            TagItem item;
            for (int i = 0; i < array.length(); i++) {
                // A null element still yields an item, with null name and typeCode, so pos always
                // equals the array index.
                item = new TagItem(array.getJSONObjectOrNull(i));
                item.pos = i;
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public final int getType() {
        return 52494343;
    }
}
