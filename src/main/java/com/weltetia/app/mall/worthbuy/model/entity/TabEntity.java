/*
 * Parses navigation tabs from a JSON array, keeping at most eight of them and trimming each name
 * to seven characters. TAB_GOOD and TAB_INVENTORY hold two fixed type strings.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

public class TabEntity implements IWBEntity {

    // 标识类型固定值
    public final static String TAB_GOOD      = "goods";
    public final static String TAB_INVENTORY = "inventory";

    public TabEntity(JSONObjectProxy data) {
        if (data != null) {
            this.name = data.optString("name");
            // A name longer than seven characters keeps only its first seven, e.g. a ten-character
            // name loses its last three.
            if (name.length() > 7) {
                name = name.substring(0, 7);
            }
            this.type = data.optString("type");
            this.imgUrl = data.optString("imgUrl");
            this.id = data.optString("id");
        }
    }

    public String type;
    public String name;
    public String imgUrl;
    public String id;

    @Override
    public int getType() {
        return 52494343;
    }

    public static List<TabEntity> toList(JSONArrayPoxy data) {
        // A null or empty array gives null, not an empty list.
        if (data == null || data.length() == 0) {
            return null;
        }
        List<TabEntity> datas = new ArrayList<>();
        // Only the first eight elements are read; a twelve-element array yields eight tabs.
        int minData = Math.min(8, data.length());
        for (int i = 0; i < minData; i++) {
            // A null element still produces a TabEntity, with all fields null.
            datas.add(new TabEntity(data.getJSONObjectOrNull(i)));
        }
        return datas;
    }
}
