package com.weltetia.jdsdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json 的 JSONArray 加上 "OrNull" 取值；元素中的对象和数组以 JSONObjectProxy / JSONArrayPoxy 返回，
 * and the wrapper replaces the plain element, so changes made through it stay in this array.
 */
public class JSONArrayPoxy extends JSONArray {

    public JSONArrayPoxy() {
        super();
    }

    /**
     * Takes over the elements of jsonArray (a shallow copy; a null array gives an empty proxy).
     */
    public JSONArrayPoxy(JSONArray jsonArray) {
        super();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                super.put(jsonArray.opt(i));
            }
        }
    }

    @Override
    public JSONObjectProxy getJSONObject(int index) throws JSONException {
        JSONObject value = super.getJSONObject(index);
        if (value instanceof JSONObjectProxy) {
            return (JSONObjectProxy) value;
        }
        JSONObjectProxy proxy = new JSONObjectProxy(value);
        super.put(index, proxy);
        return proxy;
    }

    @Override
    public JSONArrayPoxy getJSONArray(int index) throws JSONException {
        JSONArray value = super.getJSONArray(index);
        if (value instanceof JSONArrayPoxy) {
            return (JSONArrayPoxy) value;
        }
        JSONArrayPoxy proxy = new JSONArrayPoxy(value);
        super.put(index, proxy);
        return proxy;
    }

    public JSONObjectProxy getJSONObjectOrNull(int index) {
        try {
            return getJSONObject(index);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONArrayPoxy getJSONArrayOrNull(int index) {
        try {
            return getJSONArray(index);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getStringOrNull(int index) {
        if (isNull(index)) {
            return null;
        }
        try {
            return getString(index);
        } catch (JSONException e) {
            return null;
        }
    }
}
