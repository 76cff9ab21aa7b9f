/*
 * Mutable description of one plugin HTTP request: host, url, final url and functionId, GET or
 * POST, JSON or map parameters, timeouts, attempt count, response type, cookies, encryption and
 * the error-dialog style, plus listeners and the calling activity. A plugin fills it through
 * setters, and IPMallCore.request takes it. toGroupSetting copies the request fields into a new
 * HttpGroup.HttpSetting, leaving out both listeners, the activity and the JMA flag.
 */
package com.weltetia.app.mall.plug.framework.open.mall;

import android.app.Activity;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PlugHttpSetting {
    /**
     * Response-type codes stored in type; a new setting starts with TYPE_JSON.
     */
    public static final int TYPE_JSON = 1000;//文本数据
    public static final int TYPE_FILE = 500;//文件数据
    public static final int TYPE_IMAGE = 5000;//图片数据

    //错误码的Dialog类型
    public static final int ERROR_DIALOG_TYPE_DEFAULT = 0;        //默认类型
    public static final int ERROR_DIALOG_TYPE_ONLY_CANCEL = 1;    //只有取消按钮
    public static final int ERROR_DIALOG_TYPE_BACK_RETRY = 2;     //“取消”和“重试”
    public static final int ERROR_DIALOG_TYPE_SETUP_CANCEL = 3;   //“取消”和“系统设置”

    /**
     * Value for effect, next to EFFECT_DEFAULT, which the field starts with.
     */
    public static final int EFFECT_NO = 0;

    /**
     * 默认
     */
    public static final int EFFECT_DEFAULT = 1;

    /**
     * Null unless setHost is called, and then forwarded as is by toGroupSetting.
     */
    private String host;

    /**
     * 请求的url
     */
    private String url;

    /**
     * 最终请求时的url
     */
    private String finalUrl;

    /**
     * 函数功能id
     */
    private String functionId;

    /**
     * 是否需要加密
     */
    private boolean NeedEncrypt;

    /**
     * 是否需要分享图片
     */
    private boolean needShareImage;

    /**
     * 是否通知用户
     */
    private boolean notifyUser;

    /**
     * 通知页面进度
     */
    private PlugHttpListener httpListener;

    /**
     * 通知页面图片数据返回
     */
    private PlugImageListener imageListener;

    /**
     * 页面实现的接口
     */
    private IMyActivity iMyActivity;

    /**
     * type:1000-JsonString,500-file,5000-ImageBitmap
     * 请求返回的类型
     */
    private int type = TYPE_JSON;

    /**
     * json请求参数
     */
    private JSONObject jsonParams;

    /**
     * Map请求参数
     */
    private Map mapParams;

    /**
     * 请求类别，true-为post，false-为get
     */
    private boolean post = true;

    /**
     * 是否使用JMA统计
     */
    private boolean isUseJMAEvent = false;


    /**
     * Starts at EFFECT_DEFAULT and is forwarded unchanged by toGroupSetting.
     */
    private int effect = EFFECT_DEFAULT;

    /**
     * 网络连接的超时时间
     */
    private int connectTimeout;

    /**
     * 网络传输的超时时间
     */
    private int readTimeout;

    /**
     * 重试次数
     */
    private int attempts;

    /**
     * 字节数组编码，默认utf-8
     */
    private final String charset = "UTF-8";

    /**
     * Cookies are on by default; setUseCookies(false) turns them off in the group setting that
     * toGroupSetting builds.
     */
    private boolean isUseCookies = true;

    /**
     * 错误码弹出的dialog类型
     */
    private int alertErrorDialogType = ERROR_DIALOG_TYPE_DEFAULT;

    /**
     * Leaves every field at its declared default: POST, JSON type, cookies on, default effect and
     * dialog type, zero timeouts and attempts, and no parameters or listeners.
     */
    public PlugHttpSetting() {

    }

    /**
     * Returns 0 when setReadTimeout was never called, and toGroupSetting forwards that 0 as well.
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * 请求返回的超时时间
     */
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * 请求连接的超时时间
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public IMyActivity getiMyActivity() {
        return iMyActivity;
    }

    /**
     * Only an Activity that implements IMyActivity is stored. Any other Activity, or null, leaves
     * the previous value in place, so this cannot clear it.
     */
    public void setiMyActivity(Activity myActivity) {

        if(myActivity instanceof IMyActivity){
            this.iMyActivity = (IMyActivity) myActivity;
        }
    }

    public boolean isUseCookies() {
        return isUseCookies;
    }

    public void setUseCookies(boolean isUseCookies) {
        this.isUseCookies = isUseCookies;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNeedEncrypt() {
        return NeedEncrypt;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        NeedEncrypt = needEncrypt;
    }

    public boolean isNotifyUser() {
        return notifyUser;
    }

    public void setNotifyUser(boolean notifyUser) {
        this.notifyUser = notifyUser;
    }

    public PlugHttpListener getHttpListener() {
        return httpListener;
    }

    public void setHttpListener(PlugHttpListener onExecHttpListener) {
        this.httpListener = onExecHttpListener;
    }

    public boolean isNeedShareImage() {
        return needShareImage;
    }

    public int getAlertErrorDialogType() {
        return alertErrorDialogType;
    }

    /**
     * alertErrorDialogType 值设定为
     * {@link #ERROR_DIALOG_TYPE_DEFAULT}
     * {@link #ERROR_DIALOG_TYPE_ONLY_CANCEL}
     * {@link #ERROR_DIALOG_TYPE_BACK_RETRY}
     * {@link #ERROR_DIALOG_TYPE_SETUP_CANCEL}
     *
     * @param alertErrorDialogType
     */
    public void setAlertErrorDialogType(int alertErrorDialogType) {
        this.alertErrorDialogType = alertErrorDialogType;
    }

    public void setUseJMAEvent(boolean isUseJMAEvent) {
        this.isUseJMAEvent = isUseJMAEvent;
    }

    public boolean getUseJMAEvent() {
        return isUseJMAEvent;
    }

    public int getAttempts() {
        return attempts;
    }

    /**
     * Adds one to attempts, e.g. 2 becomes 3; nothing here caps the count.
     */
    public void appendOneAttempts() {
        this.attempts++;
    }

    /**
     * 设置重试次数
     *
     * @param attempts
     */
    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFinalUrl() {
        return finalUrl;
    }

    public void setFinalUrl(String finalUrl) {
        this.finalUrl = finalUrl;
    }

    /**
     * Creates an empty JSONObject on the first call, so this never returns null, and a caller can
     * add entries to the returned object directly.
     */
    public JSONObject getJsonParams() {
        if (jsonParams == null) {
            jsonParams = new JSONObject();
        }
        return jsonParams;
    }


    /**
     * 尽量不要使用此方法
     *
     * @param jsonParams
     */
    @Deprecated
    public void setJsonParams(JSONObject jsonParams) {
        // A null argument is ignored and the current params stay. The copy goes through toString
        // and re-parsing, so later changes to the caller's object do not reach this setting. If
        // the parse throws, the old params also stay.
        if (jsonParams != null) {
            try {
                this.jsonParams = new JSONObject(jsonParams.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lazily creates the object in the same way as getJsonParams. A JSONException from put, such
     * as one for a non-finite number, is swallowed, so that entry is dropped without notice.
     */
    public void putJsonParam(String key, Object value) {
        if (jsonParams == null) {
            jsonParams = new JSONObject();
        }
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
        }
    }


    /**
     * Unlike getJsonParams, this returns null until putMapParams, or setMapParams with at least
     * one entry, has added something.
     */
    public Map getMapParams() {
        return mapParams;
    }

    /**
     * 尽量不要使用此方法
     */
    @Deprecated
    public void setMapParams(Map mapParams) {
        // Merges rather than replaces: each entry goes through putMapParams onto any existing
        // params, and a null or empty map changes nothing. Keys and values have to be Strings,
        // since each one is cast.
        if (mapParams != null) {
            Set<String> keys = mapParams.keySet();
            for (String key : keys) {
                putMapParams(key, (String) mapParams.get(key));
            }
        }
    }

    /**
     * Creates a URLParamMap with the fixed UTF-8 charset on first use; later puts go into that
     * same map.
     */
    public void putMapParams(String key, String value) {
        if (mapParams == null) {
            mapParams = new URLParamMap(charset);
        }
        mapParams.put(key, value);
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setNeedShareImage(boolean needShareImage) {
        this.needShareImage = needShareImage;
    }

    /**
     * Builds a fresh HttpGroup.HttpSetting on each call, so later changes to this object's scalar
     * fields do not affect a setting that was already returned.
     */
    public HttpGroup.HttpSetting toGroupSetting() {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(host);
        httpSetting.setFunctionId(functionId);
        httpSetting.setUrl(url);
        httpSetting.setFinalUrl(finalUrl);
        // Passes the field itself, which is still null if no JSON param was ever put and
        // getJsonParams was never called; mapParams below is null in the same way until a map
        // param is added.
        httpSetting.setJsonParams(jsonParams);
        httpSetting.setMapParams(mapParams);
        httpSetting.setPost(post);
        httpSetting.setEffect(effect);
        httpSetting.setReadTimeout(readTimeout);
        httpSetting.setConnectTimeout(connectTimeout);
        httpSetting.setAttempts(attempts);
        httpSetting.setNeedShareImage(needShareImage);
        httpSetting.setType(type);
        httpSetting.setNotifyUser(notifyUser);
        httpSetting.setUseCookies(isUseCookies);
        httpSetting.setNeedEncrypt(NeedEncrypt);
        httpSetting.setAlertErrorDialogType(alertErrorDialogType);

        return httpSetting;
    }

    public PlugImageListener getImageListener() {
        return imageListener;
    }

    public void setImageListener(PlugImageListener imageListener) {
        this.imageListener = imageListener;
    }
}
