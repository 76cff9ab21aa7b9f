/*
 * Holds one level of the unlock game (its ids, level and order numbers, a progress time and
 * candidate route strings) and picks one route at random.
 */
package com.weltetia.app.mall.iconUnlockGame.entity;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NormalLevelEntity {
    public String levelId;
    public int level;
    public int order;
    public int progressTime;
    public List<String> route = new ArrayList<>();

    /**
     * 随机获取一条route
     */
    public String getRoute() {
        // Returns an empty string when route is null or empty; otherwise it picks an index from
        // nextInt(size), e.g. 0 to 2 for three routes, and logs the choice when Log.D is set.
        String ret = "";
        if (route != null && route.size() > 0) {
            Random mRadom = new Random();
            int i = mRadom.nextInt(route.size());
            try {
                if(Log.D)
                    Log.d("HHH_NormalLevelEntity", "getRoute(): " + route.get(i));
                ret = route.get(i);
            } catch (Exception ignored) {

            }
        }
        return ret;
    }
}
