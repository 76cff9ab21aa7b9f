/*
 * Plain holder for a token, a sign string and a JSON data payload; fields stay null until set and
 * nothing is validated.
 */
package com.jd.rvc.model;

import org.json.JSONObject;

public class AnswerRequest {
    private String token;
    private String sign;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
