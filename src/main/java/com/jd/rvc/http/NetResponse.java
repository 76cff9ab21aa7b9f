/*
 * Result holder filled by HttpPostWorker: on success json is set and error is false; on failure
 * errorMessage is set, error is true, and json stays unset.
 */
package com.jd.rvc.http;

import org.json.JSONObject;

public class NetResponse {
    private JSONObject json;
    private boolean error;
    private String errorMessage;

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public JSONObject getJson() {
        return json;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }
}
