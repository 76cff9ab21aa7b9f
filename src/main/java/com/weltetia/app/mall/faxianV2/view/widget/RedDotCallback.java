/*
 * Lights dots from a map of tab id to count; dots are only turned on here, never off.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import java.util.HashMap;
import java.util.Map;

/**
 * 有新内容的页签（按页签 id 计数，大于 0）亮红点
 */
class RedDotCallback implements Runnable {
    final ExpressNewsPagerSlidingTabStrip strip;
    final HashMap<String, Integer> counters;

    RedDotCallback(ExpressNewsPagerSlidingTabStrip strip, HashMap<String, Integer> counters) {
        this.strip = strip;
        this.counters = counters;
    }

    @Override
    public void run() {
        if (counters == null || strip.tabModel == null) {
            return;
        }
        for (Map.Entry<String, Integer> entry : counters.entrySet()) {
            int index = strip.tabModel.getTabIds().indexOf(entry.getKey());
            // Ids missing from getTabIds (index -1) and null or non-positive counts are skipped;
            // for example {"b": 2} with ids [a, b] lights tab 1.
            if (index > -1 && entry.getValue() != null && entry.getValue() > 0) {
                strip.showRedDot(index);
            }
        }
    }
}
