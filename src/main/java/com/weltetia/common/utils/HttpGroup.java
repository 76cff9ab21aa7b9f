/*
 * Extends the SDK request group so the requests it creates are this file's HttpRequest, and
 * mirrors the SDK's setting, response, error and listener types as nested types. The SDK calls
 * listeners with its own types. The default methods in OnEndListener, OnErrorListener,
 * OnReadyListener and OnCommonNewListener convert those arguments through toResponse, toError and
 * toParams and pass them to the nested-type overloads, so implementers write only the nested-type
 * method. A conversion returns an object that already has the nested type as it is; otherwise it
 * wraps the object through a constructor taking the SDK object or, for params, a delegating
 * object.
 */
package com.weltetia.common.utils;

import org.json.JSONObject;

import java.util.Map;

/**
 * 旧版的请求组：嵌套的 HttpSetting / HttpResponse / HttpError 与监听接口都建立在
 * com.weltetia.jdsdk.network.toolbox 的同名类之上，由同一个引擎发送。
 * 监听接口里的 default 方法把引擎回调的 jdsdk 类型转成这里的嵌套类型。
 */
public class HttpGroup extends com.weltetia.jdsdk.network.toolbox.HttpGroup {

    public HttpGroup(com.weltetia.jdsdk.network.toolbox.HttpGroupSetting httpGroupSetting) {
        super(httpGroupSetting);
    }

    /**
     * Returns a new group on every call; nothing is cached.
     */
    public static HttpGroup getHttpGroup(com.weltetia.jdsdk.network.toolbox.HttpGroupSetting httpGroupSetting) {
        return new HttpGroup(httpGroupSetting);
    }

    @Override
    protected com.weltetia.jdsdk.network.toolbox.HttpRequest createRequest(com.weltetia.jdsdk.network.toolbox.HttpSetting httpSetting) {
        // Returns the nested HttpRequest type, so that the narrowing cast in add succeeds for
        // requests made by this group.
        return new HttpRequest(this, httpSetting);
    }

    @Override
    public HttpRequest add(com.weltetia.jdsdk.network.toolbox.HttpSetting httpSetting) {
        // Narrows the return type, so callers get the nested HttpRequest without a cast.
        return (HttpRequest) super.add(httpSetting);
    }

    static HttpResponse toResponse(com.weltetia.jdsdk.network.toolbox.HttpResponse response) {
        // null passes through as null, and an object that already has the nested type is returned
        // unchanged instead of being wrapped again.
        if (response == null || response instanceof HttpResponse) {
            return (HttpResponse) response;
        }
        // Otherwise a new nested response is built from the SDK one.
        return new HttpResponse(response);
    }

    static HttpError toError(com.weltetia.jdsdk.network.toolbox.HttpError error) {
        if (error == null || error instanceof HttpError) {
            return (HttpError) error;
        }
        return new HttpError(error);
    }

    static HttpSettingParams toParams(final com.weltetia.jdsdk.network.toolbox.HttpGroup.HttpSettingParams params) {
        if (params == null || params instanceof HttpSettingParams) {
            return (HttpSettingParams) params;
        }
        // SDK params that lack the nested type are adapted by an object that forwards all four
        // methods to the original, so writes still reach the original params.
        return new HttpSettingParams() {
            @Override
            public void putJsonParam(String key, Object value) {
                params.putJsonParam(key, value);
            }

            @Override
            public void putMapParams(String key, String value) {
                params.putMapParams(key, value);
            }

            @Override
            public JSONObject getJsonParams() {
                return params.getJsonParams();
            }

            @Override
            public Map<String, String> getMapParams() {
                return params.getMapParams();
            }
        };
    }

    public static class HttpGroupSetting extends com.weltetia.jdsdk.network.toolbox.HttpGroupSetting {
    }

    /**
     * Implementing HttpSettingParams lets a setting be passed wherever nested params are expected,
     * and toParams then returns it unchanged.
     */
    public static class HttpSetting extends com.weltetia.jdsdk.network.toolbox.HttpSetting implements HttpSettingParams {
    }

    public static class HttpResponse extends com.weltetia.jdsdk.network.toolbox.HttpResponse {
        public HttpResponse() {
        }

        public HttpResponse(com.weltetia.jdsdk.network.toolbox.HttpResponse other) {
            super(other);
        }
    }

    public static class HttpError extends com.weltetia.jdsdk.network.toolbox.HttpError {
        public HttpError() {
        }

        public HttpError(Throwable exception) {
            super(exception);
        }

        public HttpError(com.weltetia.jdsdk.network.toolbox.HttpError other) {
            super(other);
        }
    }

    /**
     * The class declares no stop or isStop method, so both come from the SDK request.
     */
    public static class HttpRequest extends com.weltetia.jdsdk.network.toolbox.HttpRequest implements StopController {
        protected HttpRequest(HttpGroup httpGroup, com.weltetia.jdsdk.network.toolbox.HttpSetting httpSetting) {
            super(httpGroup, httpSetting);
        }
    }

    /**
     * 可中止的任务（如文件读写）
     */
    public interface StopController {
        void stop();

        boolean isStop();
    }

    public interface HttpSettingParams extends com.weltetia.jdsdk.network.toolbox.HttpGroup.HttpSettingParams {
    }

    public interface HttpTaskListener extends com.weltetia.jdsdk.network.toolbox.HttpGroup.HttpTaskListener {
    }

    public interface OnStartListener extends HttpTaskListener, com.weltetia.jdsdk.network.toolbox.HttpGroup.OnStartListener {
    }

    public interface OnProgressListener extends HttpTaskListener, com.weltetia.jdsdk.network.toolbox.HttpGroup.OnProgressListener {
    }

    public interface OnPauseListener extends HttpTaskListener, com.weltetia.jdsdk.network.toolbox.HttpGroup.OnPauseListener {
    }

    public interface OnEndListener extends HttpTaskListener, com.weltetia.jdsdk.network.toolbox.HttpGroup.OnEndListener {
        /**
         * Implementers override this nested-type method; the SDK-typed overload below already
         * converts and forwards to it.
         */
        void onEnd(HttpResponse httpResponse);

        @Override
        default void onEnd(com.weltetia.jdsdk.network.toolbox.HttpResponse httpResponse) {
            // The SDK calls this overload; it converts the response and passes it on.
            onEnd(toResponse(httpResponse));
        }
    }

    public interface OnErrorListener extends HttpTaskListener, com.weltetia.jdsdk.network.toolbox.HttpGroup.OnErrorListener {
        void onError(HttpError httpError);

        @Override
        default void onError(com.weltetia.jdsdk.network.toolbox.HttpError httpError) {
            // The error is converted the same way as a response, so implementers see only the
            // nested HttpError.
            onError(toError(httpError));
        }
    }

    public interface OnReadyListener extends HttpTaskListener, com.weltetia.jdsdk.network.toolbox.HttpGroup.OnReadyListener {
        void onReady(HttpSettingParams httpSettingParams);

        @Override
        default void onReady(com.weltetia.jdsdk.network.toolbox.HttpGroup.HttpSettingParams httpSettingParams) {
            // toParams may return a delegating adapter, so changes made through it go to the SDK
            // params.
            onReady(toParams(httpSettingParams));
        }
    }

    /**
     * Combines the end, error and ready callbacks; implementers supply the three nested-type
     * methods.
     */
    public interface OnCommonListener extends OnEndListener, OnErrorListener, OnReadyListener {
    }

    /**
     * Start and progress keep their SDK signatures, since their interfaces add no nested-type
     * overloads.
     */
    public interface OnAllListener extends OnStartListener, OnEndListener, OnErrorListener, OnProgressListener {
    }

    public interface CustomOnAllListener extends OnAllListener {
    }

    public interface OnAllAndPauseListener extends OnAllListener, OnPauseListener {
    }

    public interface OnCommonNewListener<T> extends OnErrorListener, OnReadyListener, com.weltetia.jdsdk.network.toolbox.HttpGroup.OnCommonNewListener<T> {
        /**
         * Receives the converted response together with the parsed result T, which is passed on
         * unchanged.
         */
        void onEnd(HttpResponse httpResponse, T result);

        @Override
        default void onEnd(com.weltetia.jdsdk.network.toolbox.HttpResponse httpResponse, T result) {
            onEnd(toResponse(httpResponse), result);
        }
    }
}
