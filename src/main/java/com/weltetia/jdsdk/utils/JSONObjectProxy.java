package com.weltetia.jdsdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Iterator;

/**
 * org.json 的 JSONObject 加上 "OrNull" 取值：缺少或为 null 的键返回 null 而不抛异常。
 * Nested objects and arrays come back as JSONObjectProxy / JSONArrayPoxy; the wrapper is stored in
 * place of the plain value, so a change made through it is seen by this object too.
 */
public class JSONObjectProxy extends JSONObject implements Serializable {

    public JSONObjectProxy() {
        super();
    }

    /**
     * Takes over the members of jsonObject (a shallow copy; a null object gives an empty proxy).
     */
    public JSONObjectProxy(JSONObject jsonObject) {
        super();
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    super.put(key, jsonObject.opt(key));
                } catch (JSONException e) {
                    // a key read from a JSONObject is always a valid name
                }
            }
        }
    }

    @Override
    public JSONObjectProxy getJSONObject(String name) throws JSONException {
        JSONObject value = super.getJSONObject(name);
        if (value instanceof JSONObjectProxy) {
            return (JSONObjectProxy) value;
        }
        JSONObjectProxy proxy = new JSONObjectProxy(value);
        super.put(name, proxy);
        return proxy;
    }

    @Override
    public JSONArrayPoxy getJSONArray(String name) throws JSONException {
        JSONArray value = super.getJSONArray(name);
        if (value instanceof JSONArrayPoxy) {
            return (JSONArrayPoxy) value;
        }
        JSONArrayPoxy proxy = new JSONArrayPoxy(value);
        super.put(name, proxy);
        return proxy;
    }

    public JSONObjectProxy getJSONObjectOrNull(String name) {
        try {
            return getJSONObject(name);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONArrayPoxy getJSONArrayOrNull(String name) {
        try {
            return getJSONArray(name);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A missing key or a JSON null gives null; any other value its string form.
     */
    public String getStringOrNull(String name) {
        if (isNull(name)) {
            return null;
        }
        try {
            return getString(name);
        } catch (JSONException e) {
            return null;
        }
    }

    public Integer getIntOrNull(String name) {
        try {
            return isNull(name) ? null : Integer.valueOf(getInt(name));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The value as an int, 0 when missing, null or not a number.
     */
    public int getIntegerValue(String name) {
        Integer value = getIntOrNull(name);
        return value == null ? 0 : value.intValue();
    }

    public Long getLongOrNull(String name) {
        try {
            return isNull(name) ? null : Long.valueOf(getLong(name));
        } catch (JSONException e) {
            return null;
        }
    }

    public Double getDoubleOrNull(String name) {
        try {
            return isNull(name) ? null : Double.valueOf(getDouble(name));
        } catch (JSONException e) {
            return null;
        }
    }

    public Boolean getBooleanOrNull(String name) {
        try {
            return isNull(name) ? null : Boolean.valueOf(getBoolean(name));
        } catch (JSONException e) {
            return null;
        }
    }
}
