/*
 * An exception that records why a request failed: one of the four type constants plus the HTTP
 * status, the reply's code, the attempt count and the reply itself. HttpRequest creates it and
 * fills the package-private setters. Listeners read the getters and the two code strings used for
 * reporting.
 */
package com.weltetia.jdsdk.network.toolbox;

/**
 * 请求失败：errorCode 说明类型（EXCEPTION 网络异常，JSON 回复不是 JSON，RESPONSE_CODE HTTP 状态不是 200，
 * JSON_CODE 回复的 code 不为 0）。The reply, when there was one, is in getHttpResponse.
 */
public class HttpError extends Exception {
    private static final long serialVersionUID = 1L;

    public static final int EXCEPTION = 0;
    public static final int JSON = 1;
    public static final int RESPONSE_CODE = 2;
    public static final int JSON_CODE = 3;

    private int errorCode;
    private int responseCode;
    private int jsonCode;
    /**
     * Set by HttpRequest to the number of the attempt on which the failure was decided, counting
     * from 1.
     */
    private int times;
    private boolean noRetry;
    private Throwable exception;
    private HttpResponse httpResponse;

    /**
     * Leaves errorCode at 0, which is EXCEPTION.
     */
    public HttpError() {
    }

    public HttpError(Throwable exception) {
        // The message is the cause's message, and the cause is also kept in exception, so getCause
        // and getException return the same object.
        super(exception == null ? null : exception.getMessage(), exception);
        this.errorCode = EXCEPTION;
        this.exception = exception;
    }

    public HttpError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * A copy of another error (for a subclass that adds its own types).
     */
    public HttpError(HttpError other) {
        // Copies every field, including the reply, so the copy reports the same codes and strings
        // as the original.
        super(other.getMessage(), other.getCause());
        this.errorCode = other.errorCode;
        this.responseCode = other.responseCode;
        this.jsonCode = other.jsonCode;
        this.times = other.times;
        this.noRetry = other.noRetry;
        this.exception = other.exception;
        this.httpResponse = other.httpResponse;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Package-private, like every setter here except setNoRetry, so only classes in this package
     * change the codes.
     */
    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 错误码文本，如 "2-404"、"3-1"、"0-SocketTimeoutException"，用于上报。
     */
    public String getErrorCodeStr() {
        switch (errorCode) {
            case RESPONSE_CODE:
                return errorCode + "-" + responseCode;
            case JSON_CODE:
                return errorCode + "-" + jsonCode;
            default:
                // Covers EXCEPTION and JSON. With no stored exception the text is just the type;
                // for example, a body that is not JSON gives "1".
                return errorCode + (exception == null ? "" : "-" + exception.getClass().getSimpleName());
        }
    }

    /**
     * 业务上有效的错误码：code 不为 0 时是回复的 code，HTTP 出错时是状态码，其余为 errorCode。
     */
    public String getValidDataErrorCode() {
        if (errorCode == JSON_CODE) {
            return String.valueOf(jsonCode);
        }
        if (errorCode == RESPONSE_CODE) {
            return String.valueOf(responseCode);
        }
        // For EXCEPTION and JSON this is the type number itself, for example "0" for a network
        // failure.
        return String.valueOf(errorCode);
    }

    public int getResponseCode() {
        return responseCode;
    }

    void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getJsonCode() {
        return jsonCode;
    }

    void setJsonCode(int jsonCode) {
        this.jsonCode = jsonCode;
    }

    /**
     * How many attempts were made before giving up.
     */
    public int getTimes() {
        return times;
    }

    void setTimes(int times) {
        this.times = times;
    }

    public boolean isNoRetry() {
        return noRetry;
    }

    public void setNoRetry(boolean noRetry) {
        this.noRetry = noRetry;
    }

    public Throwable getException() {
        return exception;
    }

    public HttpResponse getHttpResponse() {
        return httpResponse;
    }

    void setHttpResponse(HttpResponse httpResponse) {
        this.httpResponse = httpResponse;
    }

    @Override
    public String toString() {
        return "HttpError [errorCode=" + errorCode + ", responseCode=" + responseCode + ", jsonCode=" + jsonCode
                + ", times=" + times + ", message=" + getMessage() + "]";
    }
}
