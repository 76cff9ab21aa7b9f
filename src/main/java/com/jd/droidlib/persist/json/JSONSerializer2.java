/*
 * Gives typed results for one Model class: a single JSON object goes through the inherited
 * class-taking deserialize with the bound class and is cast to M, and an array is read object by
 * object, in order.
 */
package com.jd.droidlib.persist.json;

import android.content.Context;

import com.jd.droidlib.model.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONSerializer bound to one Model class.
 */
public class JSONSerializer2<M extends Model> extends JSONSerializer {
    private final Class<M> cls;

    public JSONSerializer2(Class<M> cls, Context ctx) {
        super(ctx);
        this.cls = cls;
    }

    @SuppressWarnings("unchecked")
    public M deserialize(JSONObject obj) throws JSONException {
        return (M) deserialize(obj, cls);
    }

    /** One Model for each object of the array, in order. */
    public ArrayList<M> deserialize(JSONArray array) throws JSONException {
        ArrayList<M> list = new ArrayList<M>();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws when an item is not an object, so one bad item fails the whole
            // array and no partial list comes back.
            list.add(deserialize(array.getJSONObject(i)));
        }
        return list;
    }
}
