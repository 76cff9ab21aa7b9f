package com.weltetia.jdexreport;

import android.content.Context;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdexreport.broadcast.RecommendDataSource;
import com.weltetia.jdexreport.cache.ExceptionConfig;
import com.weltetia.jdexreport.einterface.InitCommonInfo;
import com.weltetia.jdexreport.recommend.RecommendRefresher;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Exception-report stand-in: the report service can't be had, so each report (the caller's
 * fields plus the common info) is written to the log under the tag "JDExReport" instead of being
 * sent. Nothing is reported before the user accepts the protocol, nor while the report config is
 * off. The rate limits come from the report config (ExceptionConfig).
 */
public class JDExReportInterface {
    private static final String TAG = "JDExReport";

    public static volatile boolean mAcceptProtocol;
    private static UseChangedListener useChangedListener;
    private static boolean initialized;
    private static RecommendDataSource userDataSource;
    private static volatile String userData = "";

    /**
     * Re-reads the signed-in user's data from the program's source; the user-change receiver runs
     * it on each "refresh_recommedData" broadcast.
     */
    public static final RecommendRefresher REFRESHER = new RecommendRefresher() {
        @Override
        public void refresh() {
            RecommendDataSource source = userDataSource;
            userData = source == null ? "" : source.getRecommendData();
        }
    };

    /** Where the reports read the signed-in user's data; it is read at once. */
    public static void setRecommendDataSource(RecommendDataSource source) {
        userDataSource = source;
        REFRESHER.refresh();
    }

    public static String getUserData() {
        return userData;
    }

    /**
     * Told when reporting is switched on or off by the report config.
     */
    public interface UseChangedListener {
        void onUseChanged(boolean use);
    }

    public static void init(Context context, InitCommonInfo commonInfo) {
        ExceptionConfig config = ExceptionConfig.getInstance(context);
        initialized = true;
        UseChangedListener listener = useChangedListener;
        if (listener != null) {
            listener.onUseChanged(config.isEnabled());
        }
    }

    public static void setUseChangedListener(UseChangedListener listener) {
        useChangedListener = listener;
        if (listener != null && initialized && ExceptionConfig.instance != null) {
            listener.onUseChanged(ExceptionConfig.instance.isEnabled());
        }
    }

    /**
     * 上报的账号不出现明文：MD5。
     */
    public static String getEncryptLoginUserName(String loginUserName) {
        return loginUserName == null || loginUserName.length() == 0 ? "" : Md5Encrypt.md5(loginUserName);
    }

    public static long getLimitCnt(Context context) {
        return ExceptionConfig.getInstance(context).getLimitCount();
    }

    public static long getLimitInt(Context context) {
        return ExceptionConfig.getInstance(context).getLimitInterval();
    }

    public static void sendData(Context context, InitCommonInfo commonInfo, HashMap<String, String> params) {
        if (!mAcceptProtocol || context == null || params == null) {
            return;
        }
        if (!ExceptionConfig.getInstance(context).isEnabled()) {
            return;
        }
        Map<String, String> report = new LinkedHashMap<String, String>(params);
        if (commonInfo != null) {
            report.put("appv", commonInfo.appv);
            report.put("build", commonInfo.build);
            report.put("guid", commonInfo.getGuid());
        }
        report.put("pin", getEncryptLoginUserName(userData));
        if (Log.D) {
            Log.d(TAG, report.toString());
        }
    }
}
