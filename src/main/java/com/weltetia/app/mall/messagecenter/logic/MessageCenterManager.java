/*
 * Process-wide singleton for merchant chat conversations. Loads and deletes go out through
 * HttpGroup, and their callbacks post the results to a main-looper Handler. The posted task checks
 * the foreground flag and the single registered listener when it runs, so pages can switch
 * listeners and pause without cancelling requests. notifyBackground stops delivery.
 * notifyForeground turns it back on and reloads the list if a listener is set. A results page is
 * expected to call setListener first, then pair the background and foreground calls with its own
 * lifecycle.
 */
package com.weltetia.app.mall.messagecenter.logic;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.weltetia.app.mall.messagecenter.model.VenderMessage;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 消息中心的商家（咚咚）会话：拉取会话列表、删除会话、打开聊天。结果在主线程交给 MessageCenterListener；
 * 页面退到后台后到达的结果不再分发，回到前台时重新拉取。
 */
public class MessageCenterManager {

    public interface MessageCenterListener {
        void onMessageListLoaded(ArrayList<VenderMessage> venders);

        /**
         * @param error "1" 表示删除成功
         * @param posi  被删除的会话在列表中的位置，失败时为 -1
         */
        void onDeleteResult(String error, int posi);
    }

    /**
     * Created lazily on the first getInstance call and kept for the life of the process, together
     * with the listener it holds.
     */
    private static MessageCenterManager instance;

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread the
     * network callback used.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only one listener at a time. setListener replaces the previous one, and passing null
     * silences delivery.
     */
    private MessageCenterListener listener;
    /**
     * Starts at 1. This class only stores and returns it and does not read it itself.
     */
    private int messageMode = 1;
    /**
     * Starts true, so results delivered before any lifecycle call go through.
     */
    private boolean foreground = true;

    /**
     * synchronized so two threads calling this at once cannot create two instances.
     */
    public static synchronized MessageCenterManager getInstance() {
        if (instance == null) {
            instance = new MessageCenterManager();
        }
        return instance;
    }

    public void setListener(MessageCenterListener listener) {
        this.listener = listener;
    }

    public int getMessageMode() {
        return messageMode;
    }

    public void setMessageMode(int messageMode) {
        this.messageMode = messageMode;
    }

    /**
     * 拉取商家会话列表，reply: {"venderList":[...]}；失败时给出空列表。
     */
    public void loadVenderMessages(IMyActivity activity) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("venderMsgList");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setNotifyUser(false);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                // A reply without a JSON body is treated like a missing venderList. toList(null)
                // then gives an empty list.
                JSONObjectProxy json = response.getJSONObject();
                deliverList(VenderMessage.toList(json == null ? null : json.getJSONArrayOrNull("venderList")));
            }

            @Override
            public void onError(HttpError error) {
                // Network errors also produce an empty list, so the listener sees the same thing
                // for a failure and for no conversations.
                deliverList(new ArrayList<VenderMessage>());
            }
        });
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 删除与某商家的会话，reply: {"result":"1"} 表示成功。
     */
    public void deleteVenderMessage(String venderId, final int posi) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("deleteVenderMsg");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.putJsonParam("venderId", venderId);
        setting.setNotifyUser(false);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                JSONObjectProxy json = response.getJSONObject();
                // A reply without JSON gives an empty result, which is not "1" and therefore
                // counts as failure.
                String result = json == null ? "" : json.optString("result");
                // Example: result "1" with posi 4 reports ("1", 4). Result "2" reports ("2", -1).
                // The raw result string is passed through either way.
                deliverDelete(result, "1".equals(result) ? posi : -1);
            }

            @Override
            public void onError(HttpError error) {
                // Transport errors are reported as "0" with position -1, the same form as a failed
                // server result.
                deliverDelete("0", -1);
            }
        });
        // The shared pool is used because this call gets no activity.
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 打开与商家的咚咚聊天；未登录时不打开。
     */
    public void openVenderChat(String venderId, Activity activity) {
        DDParameterBuilder builder = DDParameterBuilder.generateWithPin();
        // Nothing opens when there is no builder or no activity, and the caller gets no signal
        // either way.
        if (builder != null && activity != null) {
            builder.addVenderID(venderId);
            builder.addFrom("com.jd.start.dd.globalask");
            DeeplinkDongDongHelper.getInstance().startDongDong(activity, builder.getBundle());
        }
    }

    /**
     * 页面回到前台：恢复分发并刷新会话列表（未读数可能已变）。
     */
    public void notifyForeground(Activity activity) {
        foreground = true;
        // The reload needs an IMyActivity for its request pool. Without one, or without a
        // listener, only the flag is reset.
        if (listener != null && activity instanceof IMyActivity) {
            loadVenderMessages((IMyActivity) activity);
        }
    }

    /**
     * 页面退到后台：之后到达的结果不再分发。
     */
    public void notifyBackground(Activity activity) {
        // Requests already queued still complete. Only their delivery is suppressed when the
        // posted task runs.
        foreground = false;
    }

    /**
     * Posts to the main thread instead of calling the listener directly from the network callback.
     */
    private void deliverList(final ArrayList<VenderMessage> venders) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, not when it is posted. A result that arrives just
                // before the page goes to the background is dropped too.
                if (foreground && listener != null) {
                    listener.onMessageListLoaded(venders);
                }
            }
        });
    }

    private void deliverDelete(final String result, final int posi) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The same check as for list delivery. A delete that finishes while the page is in
                // the background is never reported, and the next list reload is the only way to
                // see its effect.
                if (foreground && listener != null) {
                    listener.onDeleteResult(result, posi);
                }
            }
        });
    }
}
