/*
 * Opens a message-center box in one of two ways. By category, it opens the sub-list page. By URL,
 * it opens the box's link, or the box's message list when there is no link. Both intents use the
 * same "containerName", "bubblesCount" and "containerType" extra keys for title, bubble count and
 * box type.
 */
package com.weltetia.app.mall.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.messagecenter.push.MessageJumpHelper;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowActivity;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowSubActivity;

/**
 * 打开消息中心首页的消息盒子
 */
public class MessageBoxNavigator {

    /**
     * 按分类打开盒子（boxType 101）：二级消息列表，subCategory 作 subId，category 作 subTypeId。
     */
    public static void openBoxByCategory(Activity activity, String subCategory, String category, String title,
                                         String boxType, String count, String venderId) {
        Intent intent = new Intent(activity, MessageCenterShowSubActivity.class);
        intent.putExtra("containerName", title);
        // The two IDs cross over: subCategory goes in as "subId" and category as "subTypeId".
        // Callers must pass them in this parameter order.
        intent.putExtra("subId", subCategory);
        intent.putExtra("subTypeId", category);
        intent.putExtra("bubblesCount", count);
        intent.putExtra("containerType", boxType);
        intent.putExtra("venderId", venderId);
        activity.startActivity(intent);
    }

    /**
     * 有 jumpUrl 时打开该地址，否则打开该类型盒子的消息列表。
     */
    public static void openBoxByUrl(Activity activity, String jumpUrl, String title, String count, String boxType) {
        // A null or empty jumpUrl falls through to the list page. The return keeps a link tap from
        // also opening the list.
        if (!TextUtils.isEmpty(jumpUrl)) {
            MessageJumpHelper.openUrl(activity, jumpUrl, false);
            return;
        }
        Intent intent = new Intent(activity, MessageCenterShowActivity.class);
        intent.putExtra("containerName", title);
        intent.putExtra("bubblesCount", count);
        intent.putExtra("containerType", boxType);
        activity.startActivity(intent);
    }
}
