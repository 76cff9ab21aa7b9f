/*
 * Turns a push payload into a notification. Messages lacking a msgId or title are dropped, and
 * login and preference checks may drop others. The launcher badge may be set to 1, and the
 * notification is shown either after an image load handled by PushImageLoadListener or at once.
 * badgerCount only travels on to NotificationHelper.
 */
package com.weltetia.app.mall.messagecenter.push;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.weltetia.app.mall.messagecenter.badge.BadgeManager;
import com.weltetia.app.mall.messagecenter.model.NotificationMessageSummary;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

public class PushMessageHandler {
    public static void parsePushMsg(Context context, JSONObject msgData, int badgerCount) {
        JSONObjectProxy jsonObjectProxy = new JSONObjectProxy(msgData);
        NotificationMessageSummary summary = new NotificationMessageSummary(jsonObjectProxy);

        String userInfo = SafetyManager.getUserInfo();
        String msgId = summary.msgId;
        String title = summary.title;
        if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(title)) {
            // With no stored user info and no login, only a message carrying publicPush goes on,
            // subject to the next check.
            if (TextUtils.isEmpty(userInfo) && !LoginUserBase.hasLogin() && TextUtils.isEmpty(summary.publicPush))
                return;
            // A publicPush message also needs the isPush preference, which is read with a default
            // of true.
            if (!TextUtils.isEmpty(summary.publicPush) && !CommonUtil.getBooleanFromPreference("isPush", true))
                return;
            String contentType = summary.contentType;
            String imgPath = summary.imgPath;
            if (BadgeManager.canShowBadge()) {
                Log.d("DataTransferUtils", "----------->可以点亮角标");
                resetBadgeCount(context);
                BadgeManager.setBadgeCount(context, 1);
            }
            // The picture path needs API level 16 or higher, contentType "2" and a non-empty
            // imgPath; every other case shows the notification without an image.
            if (Build.VERSION.SDK_INT >= 16 && "2".equals(contentType) && !TextUtils.isEmpty(imgPath)) {
                // 长图通知，带一张图片的
                JDImageUtils.loadImage(imgPath, new JDDisplayImageOptions(), new PushImageLoadListener(summary, badgerCount));
            } else {
                try {
                    // 其它情况显示默认长通知
                    NotificationHelper.showNotification(summary, true, badgerCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void resetBadgeCount(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("badgerCount", 1).commit();
    }
}
