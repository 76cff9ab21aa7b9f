package com.weltetia.app.mall.personel.info.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the car pickers' lists.
 */
public class CarDataHelper {

    /**
     * The distinct heads (the first length characters) of the names, in the names' order.
     */
    public static List<String> getHeadList(List<String> names, int length) {
        List<String> heads = new ArrayList<String>();
        if (names == null) {
            return heads;
        }
        for (String name : names) {
            if (name == null || name.length() == 0) {
                continue;
            }
            String head = name.substring(0, Math.min(length, name.length()));
            if (!heads.contains(head)) {
                heads.add(head);
            }
        }
        return heads;
    }
}
