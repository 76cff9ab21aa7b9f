/*
 * Turns the "data.articles" array of a server response into a list of Article records, one per
 * array element and in array order. toList reads each element's top-level keys plus the optional
 * nested "share" and "tag" objects into the public fields, and it never returns null. Article
 * itself is a mutable holder with no behaviour of its own.
 */
package com.weltetia.app.mall.select;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Every field starts as an empty string or zero, so an element without "share" or "tag" keeps
 * those starting values in the share and tag fields.
 */
public final class Article {

    public String summary = "";

    public Integer id = 0;

    public String time = "";
    public Integer hasLiked = 0;

    public Integer likeCnt = 0;

    public String shareSummary = "";
    public String shareTitle = "";
    public String shareImg = "";

    public String title = "";
    public String toUrl = "";

    public String img = "";
    public Long offset = 0L;

    public Integer tagStyle = 0;

    public String tagContent = "";

    public static ArrayList<Article> toList(JSONObjectProxy response) {
        ArrayList<Article> listData = new ArrayList<Article>();
        JSONArrayPoxy jSONArrays;
        JSONObjectProxy jSONObjects;
        JSONObjectProxy tagObj;
        try {
            JSONObjectProxy obj = response.getJSONObjectOrNull("data");
            // The result stays empty unless "data" is present and non-empty and holds a non-empty
            // "articles" array.
            if (obj != null && obj.length() != 0 && (jSONArrays = obj.getJSONArrayOrNull("articles")) != null && jSONArrays.length() != 0) {
                listData = new ArrayList<Article>();
                for (int i = 0; i < jSONArrays.length(); i++) {

                    jSONObjects = jSONArrays.getJSONObject(i);
                    Article article = new Article();
                    article.id = jSONObjects.optInt("id");
                    article.summary = jSONObjects.optString("summary");
                    article.time = jSONObjects.optString("time");
                    JSONObjectProxy shareObj = jSONObjects.getJSONObjectOrNull("share");
                    if (shareObj != null) {
                        article.shareSummary = shareObj.optString("summary");
                        article.shareTitle = shareObj.optString("title");
                        article.shareImg = shareObj.optString("img");
                    }
                    article.title = jSONObjects.optString("title");
                    article.toUrl = jSONObjects.optString("toUrl");
                    article.img = jSONObjects.optString("img");
                    article.offset = jSONObjects.optLong("offset");
                    article.likeCnt = jSONObjects.optInt("likeCnt",0);
                    article.hasLiked = jSONObjects.optInt("hasLiked");
                    tagObj = jSONObjects.getJSONObjectOrNull("tag");
                    if(tagObj!=null){
                        article.tagStyle = tagObj.optInt("style");
                        article.tagContent = tagObj.optString("ctnt","");
                    }
                    listData.add(article);

                }
            }

        } catch (JSONException e) {
            // On a JSONException the articles parsed before the failing element stay in the
            // returned list; the stack trace is printed only when Log.D is set.
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return listData;

    }
}
