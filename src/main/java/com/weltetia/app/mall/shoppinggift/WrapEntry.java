package com.weltetia.app.mall.shoppinggift;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the wrap panel: two wraps side by side, the second null when the list is odd.
 */
public class WrapEntry {
    private final WrapGoods first;
    private final WrapGoods second;

    WrapEntry(WrapGoods first, WrapGoods second) {
        this.first = first;
        this.second = second;
    }

    public WrapGoods getFirstProduct() {
        return first;
    }

    public WrapGoods getSecondProduct() {
        return second;
    }

    public static ArrayList<WrapEntry> toList(List<WrapGoods> wraps) {
        ArrayList<WrapEntry> list = new ArrayList<WrapEntry>();
        for (int i = 0; i < wraps.size(); i += 2) {
            list.add(new WrapEntry(wraps.get(i), i + 1 < wraps.size() ? wraps.get(i + 1) : null));
        }
        return list;
    }
}
