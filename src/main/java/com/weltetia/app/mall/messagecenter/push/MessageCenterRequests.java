/*
 * Static builders for the message center's network calls. Each request method fills a new
 * HttpSetting with a function id, a host looked up through HostConfig, effect 1 and the caller's
 * listener, then adds it to an asynchronous pool, so results arrive only through that listener.
 * Methods taking an IMyActivity use that activity's pool, and the rest use the shared pool from
 * HttpGroupUtils. Every host key is new_msg_center_host except in requestRedDot, which uses
 * jshop_host. The three deleteMsg methods differ only in the parameters they send, as do the two
 * deleteSubMsg methods.
 */
package com.weltetia.app.mall.messagecenter.push;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.app.mall.messagecenter.model.SubscribeChannel;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 通过网络请求的数据接口
 */
public class MessageCenterRequests {
    /**
     * Takes no paging argument: page is always sent as the string "1", and the request is a POST
     * without user notification.
     */
    public static void requestFirstLevelMessages(IMyActivity activity, HttpGroup.OnCommonListener listener) {
        HttpSetting firstTierMessageSetting = new HttpSetting();
        firstTierMessageSetting.setFunctionId("firstLvlMsgList");
        firstTierMessageSetting.setPost(true);
        // The host is looked up again on each call, so a changed host configuration applies to the
        // next request.
        firstTierMessageSetting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        firstTierMessageSetting.setEffect(1);
        firstTierMessageSetting.setListener(listener);
        firstTierMessageSetting.setNotifyUser(false);
        firstTierMessageSetting.putJsonParam("page", "1");
        activity.getHttpGroupaAsynPool().add(firstTierMessageSetting);
    }

    /**
     * Pages through one second-level list: containerType picks the list, lastMsgID goes out under
     * the key lastMsgId, and page is sent as a number while the other values are strings.
     */
    public static void requestSecondLevelMessages(IMyActivity activity, String containerType, String bubblesCount, String lastMsgID, int page, HttpGroup.OnCommonListener listener) {
        HttpSetting nonMarketingMessageSetting = new HttpSetting();
        nonMarketingMessageSetting.setFunctionId("secondLvlMsgList");
        nonMarketingMessageSetting.setPost(true);
        nonMarketingMessageSetting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        nonMarketingMessageSetting.setEffect(1);
        nonMarketingMessageSetting.putJsonParam("bubblesCount", bubblesCount);
        nonMarketingMessageSetting.putJsonParam("containerType", containerType);
        nonMarketingMessageSetting.putJsonParam("lastMsgId", lastMsgID);
        nonMarketingMessageSetting.putJsonParam("page", page);
        nonMarketingMessageSetting.setListener(listener);
        nonMarketingMessageSetting.setNotifyUser(false);
        activity.getHttpGroupaAsynPool().add(nonMarketingMessageSetting);
    }

    /**
     * Same paging shape as requestSecondLevelMessages, but typePin is sent as subId and typeID as
     * subTypeId, and notifyUser is true here while both other message-list requests set it false.
     */
    public static void requestSubMessages(IMyActivity activity, String typeID, String typePin, String bubblesCount, String lastMsgID, int page, HttpGroup.OnCommonListener listener) {
        HttpSetting marketingMessageSetting = new HttpSetting();
        marketingMessageSetting.setFunctionId("subMsgList");
        marketingMessageSetting.setPost(true);
        marketingMessageSetting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        marketingMessageSetting.setEffect(1);
        marketingMessageSetting.putJsonParam("bubblesCount", bubblesCount);
        marketingMessageSetting.putJsonParam("subId", typePin);
        marketingMessageSetting.putJsonParam("lastMsgId", lastMsgID);
        marketingMessageSetting.putJsonParam("page", page);
        marketingMessageSetting.putJsonParam("subTypeId", typeID);
        marketingMessageSetting.setListener(listener);
        marketingMessageSetting.setNotifyUser(true);
        activity.getHttpGroupaAsynPool().add(marketingMessageSetting);
    }

    /**
     * Reads msg_auto_device_token from the shared preferences given by CommonUtil, returning an
     * empty string when the key is absent; the value is logged only when Log.D is set.
     */
    public static String getLocalDeviceToken() {
        String storedToken = CommonUtil.getJdSharedPreferences().getString("msg_auto_device_token", "");
        if (Log.D) {
            Log.d("MessageCenterInterfaceUtils", " getDeviceTokenFromLocal : " + storedToken);
        }
        return storedToken;
    }

    /**
     * 获取消息中心配置信息
     */
    public static void requestMessageCenterSetting(HttpGroup.OnCommonListener listener) {
        // When LoginUserBase.hasLogin() is false nothing is sent and the listener is never called;
        // otherwise the locally stored token goes out as devicetoken, even when it is empty.
        if (LoginUserBase.hasLogin()) {
            String localDeviceToken = getLocalDeviceToken();
            HttpSetting setting = new HttpSetting();
            setting.setFunctionId("msgCenterSetting");
            setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
            setting.setEffect(1);
            setting.setNotifyUser(false);
            setting.putJsonParam("devicetoken", localDeviceToken);
            setting.setListener(listener);
            HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
        }
    }

    /**
     * 修改订阅设置
     *
     * @param channel  频道
     */
    public static void modifyUserSubscription(SubscribeChannel channel, HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("modifyUserSub");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setEffect(1);
        // Appending an empty string turns each value into its text form, so an int type of 3 is
        // sent as "3"; the subscribe flag is converted the same way.
        setting.putJsonParam("containerType", channel.type + "");
        setting.putJsonParam("isSub", channel.getSubscribeFlag() + "");
        setting.setNotifyUser(true);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 根据type 删除数据
     */
    public static void deleteMessage(String type, HttpGroup.OnCommonListener listener) {
        // Sends containerType and no msgId; deleteAllMessages sends neither and
        // deleteMessageWithType sends both, all under the deleteMsg function id.
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("deleteMsg");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setNotifyUser(false);
        setting.putJsonParam("containerType", type);
        setting.setEffect(1);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 删除所有消息
     */
    public static void deleteAllMessages(HttpGroup.OnCommonListener listener) {
        // Same deleteMsg call, carrying no JSON parameters at all.
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("deleteMsg");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setNotifyUser(false);
        setting.setEffect(1);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 根据id和type 删除消息
     */
    public static void deleteMessageWithType(String msgId, String type, HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("deleteMsg");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setNotifyUser(false);
        // The only deleteMsg variant that names a single message.
        setting.putJsonParam("msgId", msgId);
        setting.putJsonParam("containerType", type);
        setting.setEffect(1);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 根据subId和subTypeId 删除订阅的消息
     */
    public static void deleteSubMessages(String typePin, String typeID, HttpGroup.OnCommonListener listener) {
        // typePin goes out as subId and typeID as subTypeId, the same mapping requestSubMessages
        // uses; note that here typePin comes first in the argument list.
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("deleteSubMsg");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setNotifyUser(false);
        setting.putJsonParam("subId", typePin);
        setting.putJsonParam("subTypeId", typeID);
        setting.setEffect(1);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 删除订阅的某条消息
     */
    public static void deleteSubMessage(String msgId, String subId, HttpGroup.OnCommonListener listener) {
        // Shares deleteSubMsg with deleteSubMessages but sends msgId and subId instead of
        // subTypeId.
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("deleteSubMsg");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setNotifyUser(false);
        setting.putJsonParam("msgId", msgId);
        setting.putJsonParam("subId", subId);
        setting.setEffect(1);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 屏蔽商家列表
     */
    public static void requestShieldList(IMyActivity activity, HttpGroup.OnCommonListener listener) {
        // Carries no JSON parameters or page, and is sent as a POST through the activity's pool
        // with notifyUser set to true.
        HttpSetting nonMarketingMessageSetting = new HttpSetting();
        nonMarketingMessageSetting.setFunctionId("getShieldList");
        nonMarketingMessageSetting.setPost(true);
        nonMarketingMessageSetting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        nonMarketingMessageSetting.setEffect(1);
        nonMarketingMessageSetting.setListener(listener);
        nonMarketingMessageSetting.setNotifyUser(true);
        activity.getHttpGroupaAsynPool().add(nonMarketingMessageSetting);
    }

    /**
     * 屏蔽某个商家的订阅
     */
    public static void shieldSubscription(String typeID, String typePin, String venderId, HttpGroup.OnCommonListener listener) {
        // shieldSubscription and cancelShield send the same three parameters, typeID as subTypeId,
        // typePin as subId and venderId under its own name, and differ only in function id.
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("subShield");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setNotifyUser(false);
        setting.putJsonParam("subTypeId", typeID);
        setting.putJsonParam("subId", typePin);
        setting.putJsonParam("venderId", venderId);
        setting.setEffect(1);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 取消屏蔽
     */
    public static void cancelShield(String typeID, String typePin, String venderId, HttpGroup.OnCommonListener listener) {
        // Mirror of shieldSubscription under the cancelShield function id.
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("cancelShield");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setNotifyUser(false);
        setting.putJsonParam("subTypeId", typeID);
        setting.putJsonParam("subId", typePin);
        setting.putJsonParam("venderId", venderId);
        setting.setEffect(1);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 查询是否有未读消息
     */
    public static void requestRedDot(String timeStamp, HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        // The only request here built on the jshop_host host key; timeStamp is passed through
        // unchanged.
        setting.setHost(HostConfig.getInstance().getHost("jshop_host"));
        setting.setFunctionId("redDot");
        setting.setNotifyUser(false);
        setting.putJsonParam("timeStamp", timeStamp);
        setting.setEffect(1);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 请求一级分类
     */
    public static void requestFirstLevelTab(IMyActivity activity, HttpGroup.OnCommonListener listener) {
        HttpSetting firstTierTabSetting = new HttpSetting();
        // Like requestFirstLevelMessages, with page fixed to "1", but it asks for firstLvlMsgTab.
        firstTierTabSetting.setFunctionId("firstLvlMsgTab");
        firstTierTabSetting.setPost(true);
        firstTierTabSetting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        firstTierTabSetting.setEffect(1);
        firstTierTabSetting.setListener(listener);
        firstTierTabSetting.setNotifyUser(false);
        firstTierTabSetting.putJsonParam("page", "1");
        activity.getHttpGroupaAsynPool().add(firstTierTabSetting);
    }

    /**
     * 请求二级消息列表
     */
    public static void requestSubMessageTab(IMyActivity activity, String lastMsgID, int currentPage, HttpGroup.OnCommonListener listener) {
        HttpSetting msgTabSetting = new HttpSetting();
        // Unlike every other method that uses an activity's pool, this one is not marked as a
        // POST; currentPage is sent as a number and lastMsgID under the key lastMsgId.
        msgTabSetting.setFunctionId("subMsgTab");
        msgTabSetting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        msgTabSetting.setNotifyUser(false);
        msgTabSetting.putJsonParam("page", currentPage);
        msgTabSetting.putJsonParam("lastMsgId", lastMsgID);
        msgTabSetting.setEffect(1);
        msgTabSetting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(msgTabSetting);
    }
}
