/*
 * Plain holder pairing a token with a JSON data payload; both are stored as given and stay null
 * until set.
 */
package com.jd.rvc.model;

import org.json.JSONObject;

public class AuthRequest {
    private String token;
    private JSONObject data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
