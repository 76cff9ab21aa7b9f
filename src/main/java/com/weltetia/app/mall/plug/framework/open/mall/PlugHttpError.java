package com.weltetia.app.mall.plug.framework.open.mall;

import com.weltetia.common.utils.HttpGroup;

public class PlugHttpError {
    /**
     * the number of how many times this request has tried
     */
    public int times;

    /**
     * This is an instance field, not static. 0 marks responseCode and jsonCode as unset.
     */
    public final int CODE_NO_VALUE = 0;
    /**
     * the http ResponseCode, CODE_NO_VALUE by default
     */
    public int responseCode;
    /**
     * the error code in json.
     */
    public int jsonCode;

    /**
     * the error type
     */
    public HttpGroup.HttpError httpError;
    private boolean noRetry;

    public PlugHttpError() {
        this.responseCode = CODE_NO_VALUE; // by default, no value
        this.jsonCode = CODE_NO_VALUE; // by default, no value
    }

    public boolean isNoRetry() {
        return noRetry;
    }

    /**
     * httpError must be assigned first, because the flag is forwarded to it.
     */
    public void setNoRetry(boolean noRetry) {
        this.noRetry = noRetry;
        this.httpError.setNoRetry(noRetry);
    }
}
