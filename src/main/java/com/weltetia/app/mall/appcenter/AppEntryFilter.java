package com.weltetia.app.mall.appcenter;

import com.weltetia.common.entity.AppEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The app entries that the home's icon floors may show: those that open something (a jump).
 */
public class AppEntryFilter {

    public static List filter(List entries) {
        ArrayList result = new ArrayList();
        for (int i = 0; entries != null && i < entries.size(); i++) {
            AppEntry entry = (AppEntry) entries.get(i);
            if (entry.getJump() != null) {
                result.add(entry);
            }
        }
        return result;
    }
}
