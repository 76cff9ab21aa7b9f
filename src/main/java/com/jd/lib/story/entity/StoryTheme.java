/*
 * Reads a themeList array of theme objects into StoryTheme instances, copying seven string fields
 * per theme. parse walks the array and calls parseEntity for each element.
 */
package com.jd.lib.story.entity;

import com.jd.lib.story.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryTheme {
    private static final String THEME_ID = "themeId";
    private static final String _BANNERS = "_banners";
    private static final String CONTENT = "content";
    private static final String DES_IMG_URL = "desImgUrl";
    private static final String NAME = "name";
    private static final String STATE = "state";
    private static final String TITLE = "title";

    private static final String THEME_INFO = "themeList";
    private static final String LIST = "themeList";

    public String content;
    public String state;
    public String name;
    public String desImgUrl;
    public String themeId;
    public String _banners;
    public String title;

    /**
     * Parser Json data to Entity
     *
     * @param json Json data
     * @return Entity that struct.
     */
    public static StoryTheme parseEntity(JSONObject json) {
        StoryTheme user = new StoryTheme();
        user.content = JsonParser.getString(json, CONTENT);
        user.title = JsonParser.getString(json, TITLE);
        user.themeId = JsonParser.getString(json, THEME_ID);

        user.desImgUrl = JsonParser.getString(json, DES_IMG_URL);
        user.name = JsonParser.getString(json, NAME);
        user.state = JsonParser.getString(json, STATE);
        user._banners = JsonParser.getString(json, _BANNERS);
        return user;
    }

    /**
     * 解析返回值
     *
     * @param json
     * @return
     */
    public static ArrayList parse(JSONObject json) {
        // The result is an empty list, never null, when the array has no elements.
        ArrayList<StoryTheme> result = new ArrayList<StoryTheme>();
        // THEME_INFO names the themeList key.
        JSONArray jsonArray = JsonParser.getJSONArray(json, THEME_INFO);
        // The try encloses the whole loop, so the first element that fails getJSONObject ends
        // parsing. The themes added before it are still returned.
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject uJSONObject = jsonArray.getJSONObject(i);
                StoryTheme userinfo = parseEntity(uJSONObject);
                result.add(userinfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
