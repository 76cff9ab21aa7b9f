/*
 * Helpers that parse JSON text and pull out one part of it: a WareInfo list, a nested string, a
 * top-level value as text, or the isPublish flag under publishMap. Each method catches every
 * exception and prints the stack trace only when error logging is on. It then returns a fallback
 * (an empty list, an empty string or -1) instead of throwing.
 */
package com.weltetia.app.mall.coo.comment.mode;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.coo.comment.entity.WareInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransformToJson {

    public List<WareInfo> getWareInfo(String jsonUrl, String nodeName) {
        List<WareInfo> infoList = new ArrayList<WareInfo>();

        // Null or empty text returns the empty list without any parsing.
        if (TextUtils.isEmpty(jsonUrl)) {
            return infoList;
        }
        try {
            JSONObject json = new JSONObject(jsonUrl);
            // optJSONArray gives null when the node is absent or not an array, so the empty list
            // comes back.
            JSONArray array = json.optJSONArray(nodeName);
            if (array == null) {
                return infoList;
            }
            String s = array.toString();
            if (TextUtils.isEmpty(s)) {
                return infoList;
            } else {
                // The array is turned back into text so that JDJSON can bind each element to
                // WareInfo.
                infoList = JDJSON.parseArray(s, WareInfo.class);
                return infoList;
            }
        } catch (Exception e) {
            if(Log.E) {
                e.printStackTrace();
            }
            return infoList;
        }
    }

    public String getInfo(String jsonUrl, String nodeName, String childName) {
        String info = "";
        try {
            JSONObjectProxy jsonObject = new JSONObjectProxy(new JSONObject(jsonUrl));
            // A missing nodeName surfaces either as null or as an exception, and both end in the
            // empty string.
            JSONObjectProxy object = jsonObject.getJSONObject(nodeName);
            if (object == null) {
                info = "";
            } else {
                info = object.getStringOrNull(childName);
            }
        } catch (Exception e) {
            if(Log.E) {
                e.printStackTrace();
            }
            info = "";
        }
        return info;
    }

    public String getIntInfo(String jsonUrl, String nodeName) {
        String info = "";
        try {
            JSONObjectProxy jsonObject = new JSONObjectProxy(new JSONObject(jsonUrl));
            // Appending to the empty string turns the value into text even when it is numeric; a
            // parse failure returns the empty string.
            info += jsonObject.optString(nodeName);
        } catch (Exception e) {
            if(Log.E) {
                e.printStackTrace();
            }
            info = "";
        }
        return info;
    }

    public int getIsServiceComment(String jsonUrl) {
        int code = -1;
        try {
            JSONObjectProxy obj = new JSONObjectProxy(new JSONObject(jsonUrl));
            // Example: {"publishMap":{"isPublish":"1"}} gives 1. A missing map, an empty value or
            // a non-numeric value throws and becomes -1, so -1 marks any unreadable response.
            code = Integer.parseInt(obj.getJSONObject("publishMap").optString("isPublish"));
        } catch (Exception e) {
            if(Log.E) {
                e.printStackTrace();
            }
            code = -1;
        }
        return code;
    }

}
