package com.weltetia.common.sample.jshop.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltetia.common.sample.jshop.ui.JShopSecKillView;
import com.weltetia.common.utils.NextPageLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺动态列表：首页标记参数与秒杀倒计时
 */
public class JShopDynamicUtils {

    /**
     * The marker params the home page hands to the dynamic list, under "params"; null when absent.
     */
    public static String getDynamicParams(Bundle bundle) {
        return bundle == null ? null : bundle.getString("params");
    }

    /**
     * Remaining seckill time in ms: seckillTime less the passTime counted so far.
     */
    static long remainTime(JSONObject activity) {
        return activity.optLong("seckillTime") - activity.optLong("passTime");
    }

    static boolean isSecKill(long activityType) {
        return activityType == 4 || activityType == 5 || activityType == 10;
    }

    /**
     * Marks the seckill as over: the time passed reaches the seckill time.
     */
    public static void setSecKillEnded(JSONObject activity) {
        try {
            activity.put("passTime", activity.optLong("seckillTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Seckill activities (types 4, 5 and 10) with less than an hour left show the minutes and
     * seconds in the countdown view; any other activity, or one that is over, shows its
     * description. The product rows are left as the adapter drew them.
     */
    public static void showSeckillInfo(Context context, JSONObject activity, JShopSecKillView secKillView, TextView descView,
                                       View rowOne, View rowTwo, View rowThree) {
        if (activity == null || secKillView == null || descView == null) {
            return;
        }
        long remain = remainTime(activity);
        long hour = remain / 1000 / 60 / 60;
        long minute = remain / 1000 / 60 % 60;
        long second = remain / 1000 % 60;
        String desc = activity.optString("activityDesc");
        if (!isSecKill(activity.optLong("activityType")) || hour > 0 || remain <= 0) {
            secKillView.setVisibility(View.GONE);
            descView.setVisibility(View.VISIBLE);
            descView.setText(desc);
        } else {
            descView.setVisibility(View.GONE);
            secKillView.setVisibility(View.VISIBLE);
            secKillView.setSeckillInfo(String.valueOf(minute), String.valueOf(second), desc);
        }
    }

    /**
     * One second passes for every running seckill among the loader's items.
     */
    public static void updateSeckillTime(NextPageLoader loader) {
        passTime(loader, 1000);
    }

    /**
     * millis pass for every running seckill (types 4, 5 and 10, less than a day long) among the
     * loader's items; one whose time is up is marked over. Items hold their activity JSON in an
     * "activity" field (ShopDynamicInfo) or are that JSON.
     */
    public static void passTime(NextPageLoader loader, long millis) {
        if (loader == null || loader.getAllProductList() == null) {
            return;
        }
        ArrayList<?> items = loader.getAllProductList();
        for (int i = 0; i < items.size(); i++) {
            JSONObject activity = activityOf(items.get(i));
            if (activity == null || !isSecKill(activity.optLong("activityType"))
                    || activity.optLong("seckillTime") / 1000 / 60 / 60 / 24 > 0) {
                continue;
            }
            if (remainTime(activity) <= millis) {
                setSecKillEnded(activity);
            } else {
                try {
                    activity.put("passTime", activity.optLong("passTime") + millis);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static JSONObject activityOf(Object item) {
        if (item instanceof JSONObject) {
            return (JSONObject) item;
        }
        if (item instanceof com.weltetia.common.sample.jshop.fragment.ShopDynamicInfo) {
            return ((com.weltetia.common.sample.jshop.fragment.ShopDynamicInfo) item).getActivityInfo();
        }
        return null;
    }
}
