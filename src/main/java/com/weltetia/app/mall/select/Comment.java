/*
 * Parses the "commentList" array of a response into Comment records and returns them sorted by
 * ascending "sort" value through CommentComparator. It never returns null: a missing or empty
 * array gives an empty list.
 */
package com.weltetia.app.mall.select;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

public final class Comment {

    public int sort;
    public Long offset;

    public String author;
    public String publishTime;

    public String avatar;

    public String content;

    public static ArrayList<Comment> toList(JSONObjectProxy response) {
        ArrayList<Comment> listData = null;
        Comment item;
        // A null response throws NullPointerException here, outside the try block.
        JSONArrayPoxy comment = response.getJSONArrayOrNull("commentList");
        if (comment != null && comment.length() != 0) {

            try {
                listData = new ArrayList<Comment>();
                for (int i = 0; i < comment.length(); i++) {
                    JSONObjectProxy obj = comment.getJSONObject(i);

                    item = new Comment();
                    item.offset = obj.optLong("offset");
                    item.author = obj.optString("author");
                    item.publishTime = obj.optString("publishTime");
                    item.avatar = obj.optString("avatar");
                    item.content = obj.optString("content");
                    item.sort = obj.optInt("sort");
                    listData.add(item);

                }
                // Reached only when every element parsed; after a JSONException the list keeps the
                // elements read so far, in JSON order and unsorted.
                Collections.sort(listData,new CommentComparator());
            } catch (JSONException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }else{
            listData = new ArrayList<Comment>();
        }
        return listData;
    }
}
