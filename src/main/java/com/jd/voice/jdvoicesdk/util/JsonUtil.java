/*
 * Lenient getters over org.json objects that return a default instead of throwing when the key is
 * missing, holds JSON null, or has the wrong type; in the last case they also print the
 * JSONException.
 */
package com.jd.voice.jdvoicesdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {


    /**
     * Both a missing key and the literal string "null" yield "", so callers cannot tell them
     * apart.
     */
    public static String optString(JSONObject jsonObject,String key){
        String value="";
        if(!jsonObject.isNull(key)){
            try {
                 value=jsonObject.getString(key);
                 if(value.equals("null")){
                     value="";
                 }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * The default is a new empty object that is not stored in jsonObject, so edits to it are lost.
     */
    public static JSONObject getJsonObject(JSONObject jsonObject,String key){
        JSONObject value=new JSONObject();
        if(!jsonObject.isNull(key)){
            try {
                value=jsonObject.getJSONObject(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static JSONArray getJsonArray(JSONObject jsonObject,String key){
        JSONArray value=new JSONArray();
        if(!jsonObject.isNull(key)){
            try {
                value=jsonObject.getJSONArray(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Returns -1 when the key is absent or not an int, which looks the same as a stored -1.
     */
    public static int optInt(JSONObject jsonObject,String key){
        int value=-1;
        if(!jsonObject.isNull(key)){
            try {
                value=jsonObject.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }


}
