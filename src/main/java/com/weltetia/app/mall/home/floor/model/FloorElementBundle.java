/*
 * Converts a floor's data array into FloorElement objects, one per non-null entry. A null array
 * yields an empty list.
 */
package com.weltetia.app.mall.home.floor.model;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/**
 * 楼层 data 数组解析出的元素，按下发顺序；为 null 的项跳过。
 */
public class FloorElementBundle {

    private final ArrayList<FloorElement> elements = new ArrayList<FloorElement>();

    public FloorElementBundle(JDJSONArray data) {
        // The null check sits in the loop condition, so a null array simply runs zero iterations.
        for (int i = 0; data != null && i < data.size(); i++) {
            JDJSONObject item = data.getJSONObject(i);
            if (item != null) {
                elements.add(new FloorElement(item));
            }
        }
    }

    public ArrayList<FloorElement> getElements() {
        return elements;
    }
}
