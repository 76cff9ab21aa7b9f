/*
 * Accepts a response unless it is a JSONObject whose integer "code" field is not zero. A missing
 * or non-integer "code" also rejects it, while anything that is not a JSONObject passes.
 */
package com.jd.framework.adapter;

import com.jd.framework.network.Filter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于验证json 格式的response的合法性
 *
 */
public class JsonResponseValidator implements Filter {

    @Override
    public <T> boolean accept(T object) {
        if (object instanceof JSONObject)
            try {
                try {
                    int code = ((JSONObject) object).getInt("code");
                    if (code == 0) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (JSONException e) {
                  
                    e.printStackTrace();
                    return false;
                }

            } catch (Throwable e) {
                return false;
            }
        // Values that are not a JSONObject, including null, reach this line and are accepted
        // without inspection.
        return true;
    }


}
