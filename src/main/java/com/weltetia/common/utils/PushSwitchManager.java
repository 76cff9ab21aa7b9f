/*
 * Starts push services from a JSON config returned by PushMessageUtils.getPushConfig and the ROM
 * type from RomTypeUtil, where types 1 and 2 have their own branches. Each branch reads only its
 * matching model (miModel, hwModel or jdModel), and its flags decide whether startJdService, the
 * MiPushClient registration or the Huawei token request runs. An empty or unparsable config falls
 * back to startDefaultPushServices. startJdService also needs the cached msgMode switch to be on.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.huawei.android.pushagent.api.PushManager;
import com.weltetia.common.entity.HWModel;
import com.weltetia.common.entity.JDModel;
import com.weltetia.common.entity.MIModel;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdpush.JdPushManager;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONObject;

/**
 * 消息推送功能初始化及开关校验
 */
public class PushSwitchManager {
    /**
     * Filled from Configuration on the first isMsgModeEnabled call and never reset here, so later
     * changes to msgMode are not seen.
     */
    private static Boolean cachedMsgMode;

    /**
     * 得到消息中心开关
     */
    public static boolean isMsgModeEnabled() {
        if (cachedMsgMode == null) {
            cachedMsgMode = Configuration.getBooleanProperty("msgMode", Boolean.valueOf(false));
        }
        return cachedMsgMode.booleanValue();
    }

    /**
     * 根据云控配置来开启消息初始化
     */
    public static void initPushServices() {
        // With no config string, every ROM type gets the default services.
        if (TextUtils.isEmpty(PushMessageUtils.getPushConfig())) {
            startDefaultPushServices();
            return;
        }

        try {
            // optJSONObject returns null for a missing or non-object key instead of throwing; an
            // exception from parsing or building the models is caught below.
            JSONObject configJson = new JSONObject(PushMessageUtils.getPushConfig());
            JDModel jdModel = new JDModel(new JSONObjectProxy(configJson.optJSONObject("jdModel")));
            MIModel miModel = new MIModel(new JSONObjectProxy(configJson.optJSONObject("miModel")));
            HWModel hwModel = new HWModel(new JSONObjectProxy(configJson.optJSONObject("hwModel")));
            Log.d("MessageUtil",
                    "jd开关:jd:" + jdModel.isJdPush() + "---mi:" + jdModel.isMiPush() + "---hw:" + jdModel.isHWPush()
                            + "++++mi开关:jd:" + miModel.isJdPush() + "---mi:" + miModel.isMiPush() + "---hw:"
                            + miModel.isHWPush() + "++++hw开关:jd:" + hwModel.isJdPush() + "---mi:" + hwModel.isMiPush()
                            + "---hw:" + hwModel.isHWPush());

            // Only the model for the current ROM type is consulted. For example, on type 2 with
            // hwModel jd=true and hw=false, only startJdService runs.
            if (RomTypeUtil.getRomType() == 1) {
                Log.d("MessageUtil", "-------->这个是小米的机器");
                if (miModel.isJdPush()) {
                    startJdService();
                }
                if (miModel.isMiPush()) {
                    startMiService();
                }
            } else if (RomTypeUtil.getRomType() == 2) {
                Log.d("MessageUtil", "--------->这个是华为的机器");
                if (hwModel.isJdPush()) {
                    startJdService();
                }
                if (hwModel.isHWPush()) {
                    startHwService();
                }
            } else {
                Log.d("MessageUtil", "--------->这个是其它的机器");
                // Other ROM types can only start startJdService; jdModel's mi and hw flags are
                // logged but not acted on.
                if (jdModel.isJdPush()) {
                    startJdService();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure falls back to the same services as an empty config.
            startDefaultPushServices();
            Log.d("MessageUtil", "解析异常" + e.toString());
        }
    }

    /**
     * 默认的消息推送初始化开启方式
     */
    private static void startDefaultPushServices() {
        // Every ROM type calls startJdService; type 1 adds the MiPushClient registration and type
        // 2 the Huawei token request.
        if (RomTypeUtil.getRomType() == 1) {
            startJdService();
            startMiService();
        } else if (RomTypeUtil.getRomType() == 2) {
            startJdService();
            startHwService();
        } else {
            startJdService();
        }
    }

    /**
     * 初始化京东消息推送
     */
    private static void startJdService() {
        // Whatever the config flags say, the service starts only when msgMode is on; failures are
        // swallowed and printed only when Log.D is set.
        if (isMsgModeEnabled()) {
            try {
                if (Log.D) {
                    Log.i("MessageUtil", "openMsgService-->>startJdService--->>自己服务开启");
                }
                JdPushManager.startService(JdSdk.getInstance().getApplication().getApplicationContext(), StatisticsReportUtil.readDeviceUUID());
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化小米消息推送
     */
    private static void startMiService() {
        try {
            if (ProcessUtil.isMainProcess()) {
                MiPushClient.registerPush(JdSdk.getInstance().getApplication().getApplicationContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
                Log.d("MessageUtil", "openMsgService------>>startMiService------->>小米服务开启");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MessageUtil", "openMsgService------>>startMiService------->>异常");
        }
    }

    /**
     * 初始化华为消息推送
     */
    private static void startHwService() {
        try {
            // Unlike the MiPushClient path, the Huawei token request is not limited to the main
            // process.
            PushManager.requestToken(JdSdk.getInstance().getApplication().getApplicationContext());
            Log.d("MessageUtil", "openMsgService------>>startHWService------->>华为服务开启");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MessageUtil", "openMsgService------>>startHWService------->>异常");
        }
    }

    /**
     * 判断京东消息推送服务是否开启
     *
     * @return true表示开启
     */
    public static boolean isJdPushEnabled() {
        // Starts true: an empty config, a parse error or an enabled flag all report enabled, and
        // only the current ROM type's model can turn it false. It does not check isMsgModeEnabled,
        // so it can return true while startJdService would skip the start.
        boolean isJdPush = true;
        if (TextUtils.isEmpty(PushMessageUtils.getPushConfig())) {
            return isJdPush;
        }
        try {
            JSONObject jsonObject = new JSONObject(PushMessageUtils.getPushConfig());
            MIModel miModel = new MIModel(new JSONObjectProxy(jsonObject.optJSONObject("miModel")));
            HWModel hwModel = new HWModel(new JSONObjectProxy(jsonObject.optJSONObject("hwModel")));
            JDModel jdModel = new JDModel(new JSONObjectProxy(jsonObject.optJSONObject("jdModel")));
            if (RomTypeUtil.getRomType() == 1) {
                if (!miModel.isJdPush()) {
                    isJdPush = false;
                }
            } else if (RomTypeUtil.getRomType() == 2) {
                if (!hwModel.isJdPush()) {
                    isJdPush = false;
                }
            } else if (!jdModel.isJdPush()) {
                isJdPush = false;
            }
        } catch (Exception e) {
            // Reporting enabled on a parse failure matches initPushServices, whose fallback
            // defaults always call startJdService.
            return true;
        }
        return isJdPush;
    }
}
