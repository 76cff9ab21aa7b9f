package com.weltetia.app.mall.messagecenter.helper;

import android.content.Context;

import com.weltetia.app.mall.messagecenter.model.MessageSummary;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.app.mall.navigationbar.RedPointManager;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

/**
 * 消息中心：App前后台切换时刷新一级消息列表，有未读消息时点亮“我的”tab的红点。
 */
public class MessageCenterHelper {
    private static final String TAG = "MessageCenterHelper";

    /**
     * Asks only for a logged-in user. source names what triggered the update and is sent with the
     * request.
     */
    public static void updateMessageCenter(Context context, String source) {
        if (context == null || !LoginUserBase.hasLogin()) {
            return;
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("firstLvlMsgList");
        setting.setPost(true);
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setEffect(0);
        setting.setNotifyUser(false);
        setting.putJsonParam("page", "1");
        setting.putJsonParam("source", source);
        setting.setListener(new UnreadListener());
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /** 未读数之和大于0时写入“我的”tab红点标记并刷新 */
    static final class UnreadListener implements HttpGroup.OnCommonListener {
        @Override
        public void onReady(HttpGroup.HttpSettingParams params) {
        }

        @Override
        public void onEnd(HttpResponse response) {
            ArrayList<MessageSummary> items = MessageSummary.toList(response.getJSONObject().getJSONArrayOrNull("firstLevelList"));
            int unread = 0;
            for (MessageSummary item : items) {
                if (item.bubbleCount != null) {
                    unread += item.bubbleCount;
                }
            }
            if (Log.D) {
                Log.d(TAG, "unread messages: " + unread);
            }
            if (unread > 0) {
                CommonUtil.getJdSharedPreferences().edit().putInt("shared_personal_redpointflag_navigation", 1).commit();
                RedPointManager.getInstance().updatePersonalRedPoint(NavigationBarHelper.getInstance().mCurrentIndex);
            }
        }

        @Override
        public void onError(HttpError error) {
            if (Log.D) {
                Log.d(TAG, "update failed: " + error);
            }
        }
    }
}
