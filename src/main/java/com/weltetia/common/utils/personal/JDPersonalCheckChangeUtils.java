/*
 * Asks the personal host for the "checkChange" function and stores newer change timestamps.
 * requestCheckChange queues an asynchronous request through request. When the response ends, it
 * runs parseResponse, then updateHomeAndMore on success, and then the caller's Callback.onEnd. The
 * single shared instance holds no state; the timestamps live in PersonalPreferenceUtil.
 */
package com.weltetia.common.utils.personal;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.personal.CheckChangeEntity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.PersonalPreferenceUtil;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class JDPersonalCheckChangeUtils {
    public static final String TAG = "@@##JDPersonalCheckChangeUtils";
    /**
     * Value the response code must equal for parseResponse to accept a response.
     */
    private static final String STATUS = "0";
    public static JDPersonalCheckChangeUtils instance;

    public interface Callback {
        void showRedFlag(boolean isShow);

        void onError(Throwable e);

        void onEnd();
    }

    private JDPersonalCheckChangeUtils() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static JDPersonalCheckChangeUtils getInstance() {
        if (instance == null) {
            instance = new JDPersonalCheckChangeUtils();
        }
        return instance;
    }

    public void requestCheckChange(final Callback callback) {
        request(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                // A null result covers both a failed parse and a non-success code; in either case
                // the callback receives neither onEnd nor onError.
                CheckChangeEntity data = parseResponse(response);
                if (data != null) {
                    updateHomeAndMore(data);
                    if (callback != null) {
                        callback.onEnd();
                    }
                }
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
            }

            @Override
            public void onError(HttpError httpError) {
                // Network failures are passed straight to the caller; a null callback is allowed
                // and ignored.
                if (callback != null) {
                    callback.onError(httpError);
                }
            }
        });
    }


    private void request(HttpGroup.OnCommonListener listener) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("checkChange");
        httpSetting.setCacheMode(2);
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setListener(listener);
        // The request goes to the shared asynchronous pool, so this method returns without waiting
        // for the response.
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 修改更新的时间
     */
    final void updateHomeAndMore(CheckChangeEntity data) {
        long jdHomeModifyTime = PersonalPreferenceUtil.getJdHomeModifyTime();
        long jdMoreModifyTime = PersonalPreferenceUtil.getJdMoreModifyTime();

        // Each timestamp is written only when the server value is strictly greater than the stored
        // one: with a stored home time of 100, a server value of 150 is saved, while 100 or 90
        // leaves the preference unchanged.
        if (jdHomeModifyTime < data.home) {
            PersonalPreferenceUtil.putJdChangeNotityModifyTime(data.home);
        }
        if (jdMoreModifyTime < data.more) {
            PersonalPreferenceUtil.putJdMoreChangeNotityModifyTime(data.more);
        }
    }

    /**
     * 解析服务端返回的JSON数据
     */
    final CheckChangeEntity parseResponse(HttpResponse httpResponse) {
        CheckChangeEntity checkChangeEntity = null;
        try {
            // Any exception here, including one from a response without a JSON body, is reported
            // and turned into a null result.
            checkChangeEntity = JDJSON.parseObject(httpResponse.getJSONObject().toString(), CheckChangeEntity.class);
            if (checkChangeEntity == null) {
                return null;
            }
            // TextUtils.equals accepts a null code, which fails the check instead of throwing.
            if (!TextUtils.equals(STATUS, checkChangeEntity.code)) {
                return null;
            }
            return checkChangeEntity;

        } catch (Exception e) {
            ExceptionReporter.reportExceptionToBugly(e);
        }
        return null;
    }
}
