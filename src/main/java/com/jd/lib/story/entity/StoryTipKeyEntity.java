/*
 * Parses the tip array into StoryTipKeyEntity items, each holding a ware name and a tip number as
 * strings. One overload returns a new list; the other refills a list the caller owns.
 */
package com.jd.lib.story.entity;

import com.jd.lib.story.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryTipKeyEntity {
    private static final String TIP ="tip";
    private static final String WNAME = "wname";
    private static final String TIPNUMBER = "tipNumber";
    private static final String WARELIST = "wareList";
    /**
     * Both fields start as empty strings until a parser assigns them.
     */
    public String  mWname = "";
    public String  mTipNumber = "";

    public static ArrayList parseTipKeyEntity(JSONObject json){
        ArrayList<StoryTipKeyEntity>  mStoryTipKeyList = new ArrayList<StoryTipKeyEntity>();
        // A failing element stops the loop, but the tips read before it are still returned.
        try {
            JSONArray jsonArray = JsonParser.getJSONArray(json, TIP);
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                StoryTipKeyEntity tipEntity = new StoryTipKeyEntity();
                JSONObject object = jsonArray.getJSONObject(i);
                tipEntity.mWname =  JsonParser.getString(object, WNAME);
                tipEntity.mTipNumber = JsonParser.getString(object, TIPNUMBER);
                mStoryTipKeyList.add(tipEntity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mStoryTipKeyList;
    }
    
    public static void parseTipKeyEntity(JSONObject json,ArrayList mStoryTipKeyList){
        try {
            JSONArray jsonArray = JsonParser.getJSONArray(json, TIP);
            if(jsonArray != null){
                int size = jsonArray.length();
                // Clears only when the response has tips, so an empty tip array leaves the
                // caller's previous tips in place. A failure part way through leaves the list
                // holding only the new tips read so far.
                if(size > 0){
                    mStoryTipKeyList.clear();
                }
                for (int i = 0; i < size; i++) {
                    StoryTipKeyEntity tipEntity = new StoryTipKeyEntity();
                    JSONObject object = jsonArray.getJSONObject(i);
                    tipEntity.mWname =  JsonParser.getString(object, WNAME);
                    tipEntity.mTipNumber = JsonParser.getString(object, TIPNUMBER);
                    mStoryTipKeyList.add(tipEntity);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
