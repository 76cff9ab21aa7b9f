/*
 * Turns comment JSON into entries. toList reads the commentList array, converts each element
 * through fromProxy, and orders the result by each entry's sort value using CommentSortComparator.
 * fromJson is a lighter parser for a plain JSONObject that fills only the text fields.
 */
package com.weltetia.app.mall.comment;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentItem {

    public String author;
    public String avatar;
    public String content;
    public Long offset;
    public String publishTime;

    public int sort;

    /**
     * Never returns null. A missing or empty commentList gives an empty list. If reading an
     * element throws JSONException, the list built so far is returned unsorted, because the sort
     * runs only after the loop finishes.
     */
    public static ArrayList<CommentItem> toList(JSONObjectProxy resData) {

        ArrayList<CommentItem> list = null;

        JSONArrayPoxy commentsJson = resData.getJSONArrayOrNull("commentList");
        if (commentsJson == null || commentsJson.length() == 0) {

            list = new ArrayList<CommentItem>();

        } else {
            try {
                list = new ArrayList<CommentItem>();
                for (int i = 0; i < commentsJson.length(); i++) {
                    list.add(fromProxy(commentsJson.getJSONObject(i)));
                }

                Collections.sort(list, new CommentSortComparator());

            } catch (JSONException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }

        return list;
    }

    /**
     * Copies all six fields. The sort value read here is the key that toList orders by.
     */
    public static CommentItem fromProxy(JSONObjectProxy json) {
        CommentItem commentItem = new CommentItem();
        commentItem.offset = json.optLong("offset");
        commentItem.author = json.optString("author");
        commentItem.publishTime = json.optString("publishTime");
        commentItem.avatar = json.optString("avatar");
        commentItem.content = json.optString("content");
        commentItem.sort = json.optInt("sort");
        return commentItem;
    }

    /**
     * Unlike fromProxy, this leaves offset null and sort at 0. With a plain JSONObject, a missing
     * key yields an empty string rather than null.
     */
    public static CommentItem fromJson(JSONObject json) {
        CommentItem commentItem = new CommentItem();
        commentItem.author = json.optString("author");
        commentItem.publishTime = json.optString("publishTime");
        commentItem.avatar = json.optString("avatar");
        commentItem.content = json.optString("content");
        return commentItem;
    }
}
