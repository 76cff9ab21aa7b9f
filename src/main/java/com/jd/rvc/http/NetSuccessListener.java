/*
 * Callback that receives the parsed JSON reply of a successful NetRequest.
 */
package com.jd.rvc.http;

import org.json.JSONObject;

public interface NetSuccessListener {
    public void onSuccess(JSONObject response);
}
