/*
 * Helpers over a SparseBooleanArray of item states: one lists the checked keys, and one enforces a
 * limit of five checked entries.
 */
package com.weltetia.app.mall.product;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

public final class SelectionUtils {

    /**
     * Returns null for null input, otherwise the true keys in the array's ascending key order.
     */
    public static List<Integer> getCheckedKeys(SparseBooleanArray data) {
        List<Integer> result = null;

        if (data != null) {
            result = new ArrayList<Integer>();
            int key;
            for (int i = 0, size = data.size(); i < size; i++) {
                key = data.keyAt(i);
                if (data.get(key)) {
                    result.add(Integer.valueOf(key));
                }
            }
        }

        return result;
    }

	/**
	 * Checking position 0 is always allowed, as is any position that is already true. Otherwise,
	 * once five entries are true the result is false, for example five true keys give count 5.
	 */
	public static boolean canSelect(SparseBooleanArray data,
			int position, boolean checked) {
		boolean result;
		if (checked && (position == 0)) {
			result = true;
		} else if ((data != null)
				&& (data.size() >= 5)
				&& !data.get(position)) {
			int count = 0;
			for (int i = 0, size = data.size(); i < size; i++) {
				if (data.get(data.keyAt(i))) {
					count++;
				}
				if (count >= 5) {
					break;
				}
			}
			result = (count < 5);
		} else {
			result = true;
		}
		return result;
	}
}
