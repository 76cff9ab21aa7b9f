/*
 * Helpers for the personal-center tree of HomeConfig nodes: formatting counts, recognising debug
 * function ids, writing account messages into nested showItem entries, and dropping children by
 * functionId. mergeAccountInfo and removeFunctions change the passed config in place and return
 * it, or return null when it has no children to work on. The guide helpers check and set a
 * per-activity guided flag through CommonUtil and show the guide only for certain app version
 * names.
 */
package com.weltetia.app.mall.personel.home.config;

import android.text.TextUtils;

import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.UserAccountInfo;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.StatisticsReportUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeConfigUtils {
    public static final String TAG = HomeConfigUtils.class.getSimpleName();

    /**
     * The integer part, truncated toward zero, picks the format: 100000 and above gives "99999+",
     * 10000 and above gives one decimal, and smaller values, negative ones too, give two decimals.
     * For example, 123456.7 gives "99999+", 12345.67 gives "12345.7" and 12.3 gives "12.30".
     */
    public static String formatCount(double count) {
        int intCount = (int) count;
        String result;

        if (intCount >= 100000) {
            result = "99999+";
        } else {
            // DecimalFormat rounds with its default half-even mode, and the trailing 0 before the
            // point keeps at least one integer digit, so 0.5 becomes "0.50".
            DecimalFormat decimalFormat = new DecimalFormat("######0.0");
            DecimalFormat decimalFormat1 = new DecimalFormat("######0.00");
            if (intCount >= 10000) {
                result = decimalFormat.format(count);
            } else {
                result = decimalFormat1.format(count);
            }
        }
        return result;
    }

    /**
     * 是否为调试功能项
     */
    public static boolean isDebugFunction(HomeConfig config) {

        boolean ret = false;
        // A null config, or any functionId other than these five, gives false.
        if (config != null) {
            String functionId = config.functionId;
            if (TextUtils.equals(functionId, "nowifi")) {
                ret = true;
            } else if (TextUtils.equals(functionId,
                    "wifishengji")) {
                ret = true;
            } else if (TextUtils.equals(config.functionId,
                    "jianchaneicunxielou")) {
                ret = true;
            } else if (TextUtils.equals(config.functionId,
                    "jdreactdevelop")) {
                ret = true;
            } else if (TextUtils.equals(config.functionId,
                    "liangdutiaojie")) {
                ret = true;
            } else {
                ret = false;
            }
        }

        return ret;
    }

    /**
     * 更新 HomeConfig 中 我的账户 内部的数据
     */
    public static HomeConfig mergeAccountInfo(HomeConfig config, ArrayList<UserAccountInfo> userAccountInfos) {
        // This returns null, not the config, when there is no config, no account info or no
        // children, so callers must handle a null result.
        if (config == null || userAccountInfos == null || userAccountInfos.size() == 0) {
            return null;
        }
        List<HomeConfig> myAccount = config.chindItem;
        if (myAccount == null || myAccount.size() == 0) {
            return null;
        }
        int myAccountSize = myAccount.size();
        // For each account info, only the first matching showItem entry across all children
        // receives the message, and null entries at every level are skipped. TextUtils.equals
        // treats two null functionIds as equal.
        for (UserAccountInfo item : userAccountInfos) {
            if (item == null) {
                continue;
            }
            boolean isFind = false;
            for (int i = 0; i < myAccountSize && !isFind; i++) {
                HomeConfig chindConfig = myAccount.get(i);
                if (chindConfig == null) {
                    continue;
                }
                List<HomeConfig> showItem = chindConfig.showItem;
                if (showItem == null || showItem.size() == 0) {
                    continue;
                }
                int showItemSize = showItem.size();
                for (int j = 0; j < showItemSize; j++) {
                    HomeConfig showConfig = showItem.get(j);
                    if (showConfig == null) {
                        continue;
                    }
                    if (TextUtils.equals(showConfig.functionId, item.functionId)) {
                        // The message is written into the existing node; removing and re-adding it
                        // at the same index puts the same object back in place, so list order and
                        // size stay unchanged.
                        showConfig.content = item.message;
                        showItem.remove(j);
                        showItem.add(j, showConfig);
                        chindConfig.showItem = showItem;
                        myAccount.remove(i);
                        myAccount.add(i, chindConfig);
                        // Setting isFind stops the outer loop over children, so one account info
                        // never updates two entries.
                        isFind = true;
                        break;
                    }
                }
            }
        }

        // The config is mutated in place, and the returned reference is that same object.
        config.chindItem = myAccount;

        return config;
    }

    /**
     * 删除 HomeConfig 中的一些基础元素
     */
    public static HomeConfig removeFunctions(HomeConfig config, ArrayList<String> unShowFunctionId) {

        // Unlike mergeAccountInfo, an empty id list returns the config unchanged, but a config
        // without children still returns null.
        if (config == null || unShowFunctionId == null || unShowFunctionId.size() == 0) {
            return config;
        }

        List<HomeConfig> toolItem = config.chindItem;
        if (toolItem == null || toolItem.size() == 0) {
            return null;
        }

        // The children are copied into a new list, so the removals below leave the list the config
        // held before untouched.
        ArrayList<HomeConfig> cloneToolItem = new ArrayList<HomeConfig>();
        cloneToolItem.addAll(toolItem);
        @SuppressWarnings("unchecked")
        ArrayList<HomeConfig> cloneToolItem2 = (ArrayList<HomeConfig>) cloneToolItem
                .clone();

        // Each id removes at most the first child with that functionId, so an id listed twice
        // removes a second match. Empty ids are skipped.
        for (String item : unShowFunctionId) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            for (HomeConfig homeConfig : cloneToolItem2) {
                if (homeConfig == null) {
                    continue;
                }
                if (TextUtils.equals(item, homeConfig.functionId)) {
                    // The removal inside the for-each is followed at once by break, so the
                    // iterator never advances after the change and no
                    // ConcurrentModificationException arises.
                    cloneToolItem2.remove(homeConfig);
                    break;
                }
            }
        }

        // The filtered copy replaces chindItem, and the same config object is returned.
        config.chindItem = cloneToolItem2;

        return config;
    }

    /**
     * 获取待过滤的模块
     */
    public static ArrayList<String> getDefaultFunctionIds() {
        // A new list is built on each call, so a caller may change it without affecting later
        // calls.
        ArrayList<String> functionIds = new ArrayList<String>();

        // 账户通知
        functionIds.add("zhanghutongzhi");
        // 档案入口
        functionIds.add("danganrukou");
        return functionIds;
    }

    /**
     * 是否显示引导
     *
     * @param activityName 引导对应的 activity 名称
     * @return true 显示，false 不显示
     */
    public static boolean shouldShowGuide(String activityName) {
        boolean shouldGuideShow = false;
        // Empty names and activities already marked as guided never show the guide.
        if (TextUtils.isEmpty(activityName)) {
            return shouldGuideShow;
        }
        if (CommonUtil.activityIsGuided(activityName)) {
            return shouldGuideShow;
        }
        String version = StatisticsReportUtil.getSoftwareVersionName();
        // 仅在版本名包含 5.2 时显示
        shouldGuideShow = !TextUtils.isEmpty(version) && version.contains("5.2");
        return shouldGuideShow;
    }

    /**
     * 标记当前 activity 是 引导过的
     */
    public static void markActivityGuided(String activityName) {
        // Empty names are ignored, so nothing is recorded for them.
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        CommonUtil.setIsGuided(activityName);
    }
}
