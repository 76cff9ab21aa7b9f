/*
 * toJson writes the contact's three fields under the keys name, mobile and email; a field never
 * set goes out as an empty string.
 */
package com.weltetia.common.jdtravel.flight;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order's contact: name, mobile and email.
 */
public class ContactInfo {
    public String name = "";
    public String mobile = "";
    public String email = "";

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("mobile", mobile);
        json.put("email", email);
        return json;
    }
}
