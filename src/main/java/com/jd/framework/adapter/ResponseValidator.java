/*
 * Checks parsed responses as a Predicate: only JSONObject values are inspected. A code other than
 * 0, a missing or non-integer code, or any other throwable makes the result false.
 */
package com.jd.framework.adapter;

import com.jd.framework.core.Predicate;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseValidator
    implements Predicate
{

    // Anything that is not a JSONObject counts as valid; a JSONObject must carry code 0.
    @Override
    public final <T> boolean test(T obj){
        boolean result = true;
        if(obj instanceof JSONObject){
            try{
                try{
                    if(((JSONObject)obj).getInt("code") != 0){
                        result = false;
                    }
                }catch(JSONException e){
                    // A missing or non-numeric "code" lands here and fails after the stack trace
                    // is printed.
                    e.printStackTrace();
                    result = false;
                }
            }catch(Throwable e){
                result = false;
            }
        }
        return result;
    }

}
