/*
 * Holds an id and the JSON text of one record. The map overload of setRecordJsonData serialises a
 * string map into a JSON object string through HashMapToString.
 */
package com.weltetia.jdma.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordModel {
    private String id = "";
    private String recordJsonData = "";

    /**
     * A null map throws NullPointerException at entrySet, which is not caught. A JSONException
     * makes the method return an empty string.
     */
    public static String HashMapToString(HashMap<String, String> map) {
        try {
            JSONObject object = new JSONObject();
            for(Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
                try {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // Prefixing "" turns a null key or value into the text "null", so {k=null}
                    // becomes {"k":"null"}.
                    String key = "" + (String) entry.getKey();
                    String value = "" + (String) entry.getValue();
                    if(value != null) {
                        object.put(key, value);
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }


    public String getRecordJsonData() {
        return recordJsonData;
    }

    public void setRecordJsonData(String recordJsonData) {
        this.recordJsonData = recordJsonData;
    }

    public void setRecordJsonData(HashMap<String, String> commonMap) {
        recordJsonData = HashMapToString(commonMap);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
