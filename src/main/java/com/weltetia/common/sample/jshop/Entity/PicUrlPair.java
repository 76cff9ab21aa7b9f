/*
 * Holds an image URL paired with a second URL and builds a list from a JSON array, keeping only
 * entries where both URLs are present, up to three.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicUrlPair implements Serializable {
    public String imgUrl;
    public String mUrl;

    public static ArrayList<PicUrlPair> toList(JSONArray array) {

        ArrayList<PicUrlPair> list = new ArrayList<PicUrlPair>();

        // A null or empty array gives an empty list, never null.
        if (array != null && array.length() > 0) {

            for (int i = 0; i < array.length(); i++) {

                try {

                    JSONObject obj = array.getJSONObject(i);

                    PicUrlPair pair = new PicUrlPair();
                    pair.imgUrl = obj.optString("imgUrl", "");
                    pair.mUrl = obj.optString("mUrl", "");

                    // Both URLs default to an empty string when missing, so an entry lacking
                    // either one fails this check and is skipped.
                    if (!TextUtils.isEmpty(pair.imgUrl) && !TextUtils.isEmpty(pair.mUrl)) {
                        list.add(pair);
                    }

                    // keep at most three complete pairs
                    if(list.size() >= 3) {
                        // For example, in five objects where only the second lacks mUrl, the
                        // first, third and fourth are kept and the fifth is never read.
                        break;
                    }

                } catch (JSONException e) {
                    // An element that is not a JSON object is skipped and the loop moves on to the
                    // next index.
                    e.printStackTrace();
                }

            }

        }

        return list;

    }



}
