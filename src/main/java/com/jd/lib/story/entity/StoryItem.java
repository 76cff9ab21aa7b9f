/*
 * Turns story JSON from the server into StoryItem objects and formats their dates and counts for
 * display. The constructor copies the scalar fields, builds a Product for each element of
 * wareInfoList and hands userInfoList to User.parseFavoriteUser. The static parsers walk a named
 * array and call that constructor once per element. parseHomeStoryList joins the pinned list and
 * the regular list, pinned items first. formatPubDate and formatCount are standalone helpers that
 * turn raw numbers into short labels.
 */
package com.jd.lib.story.entity;

import android.text.TextUtils;

import com.jd.droidlib.model.Entity;
import com.jd.lib.story.util.FormatUtils;
import com.jd.lib.story.util.JsonParser;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryItem extends Entity {
    private static final String TAG = "StoryItem";
    public static final String STORY_ID = "storyId";
    public static final String STORY_BODY = "body";
    public static final String STORY_PUB_USER_ID = "pubUserId";
    public static final String STORY_PUB_USER_NAME = "pubUserName";
    public static final String STORY_PUB_USER_IMG = "pubUserImg";
    public static final String STORY_PUB_DATE = "pubDate";
    public static final String STORY_IS_PRAISE = "isPraise";
    public static final String STORY_IS_DOL = "isIdol";
    public static final String STORY_IS_FILTER = "isFilter";
    public static final String STORY_IS_SEE_COMMENT = "canViewComment";
    public static final String STORY_IS_VERIFY = "isVerify";
    public static final String STORY_IS_RECOM = "isRecom";
    public static final String STORY_PRAISE_CNT = "praiseCnt";
    public static final String STORY_COMMENT_COUNT = "commentCnt";
    public static final String STORY_INFO_LIST = "storyInfoList";
    public static final String TOPIC_STORY_LIST = "topicList";
    public static final String STORY_IS_TOP = "isTop";
    public static final String STORY_MEDAL_TYPE = "medalType";
    public static final String STORY_FAVORITE_USERID = "userId";
    public static final String STORY_FAVORITE_USER_FACE = "imgURL";
    public static final String STORY_FAVORITE_USER_NAME = "nickName";
    public static final String STORY_USER_PRAISE_DATTE = "userPraiseDate";
    public static final String STORY_FAVORITE_USER_INFO_LIST = "userInfoList";
    public static final String STORY_WAREINFO_LIST = "wareInfoList";
    public static final String STORY_TOP_LIST = "topStoryList";

    /**
     * Milliseconds in one minute, the divisor formatPubDate uses to turn an elapsed time into
     * whole minutes.
     */
    private static final int FOMARTE_MINUTE = 60 * 1000; //以分钟为单位

    public boolean isTop;// 是否置顶

    public String storyId;// 晒单ID

    public boolean isHide;// 隐藏晒单

    public User user;

    public boolean isDel;// 删除晒单

    public String body;// 晒单内容

    public String encryUserId;// 用户ID

    public String pubUserName;// 用户姓名

    public String pubUserImg;// 用户头像地址

    public String pubDate;// 发布时间

    public boolean isPraise;

    public int praiseCnt;// 点赞数

    public int commentCnt;// 评论数

    public String medalType;//牛人认证

    public String userPraiseDate;//会员爱过日期

    public ArrayList products;//晒单信息

    public ArrayList favoriteUser;//晒单喜欢者

    public boolean isVerify;//牛人认证

    public boolean isRecom;//推荐单信息

    public boolean isFilter;// 是否加"精"

    public boolean isCanSeeComment;// 是否可以查看评论

    /**
     * isTopStory decides whether isTop is read from the isTop key, with "1" meaning true, or
     * forced to false; of the parsers here, only parseTopStoryList passes true.
     */
    public StoryItem(JSONObject json, boolean isTopStory) {
        isCanSeeComment = true;
        this.storyId = JsonParser.getString(json, STORY_ID);
        this.body = JsonParser.getString(json, STORY_BODY);
        this.encryUserId = JsonParser.getString(json, STORY_PUB_USER_ID);
        this.pubUserName = JsonParser.getString(json, STORY_PUB_USER_NAME);
        this.pubUserImg = JsonParser.getString(json, STORY_PUB_USER_IMG);
        this.pubDate = JsonParser.getString(json, STORY_PUB_DATE);
        // The server sends isPraise as a string flag, so only the exact value "1" counts as
        // praised.
        this.isPraise = JsonParser.getString(json, STORY_IS_PRAISE).equals("1");
        this.praiseCnt = JsonParser.getInt(json, STORY_PRAISE_CNT);
        this.medalType = JsonParser.getString(json, STORY_MEDAL_TYPE);
        this.userPraiseDate = JsonParser.getString(json, STORY_USER_PRAISE_DATTE);
        this.commentCnt = JsonParser.getInt(json, STORY_COMMENT_COUNT);
        // Passes true as the fallback value for canViewComment, matching the initial assignment
        // above.
        this.isCanSeeComment = JsonParser.getBoolean(json, STORY_IS_SEE_COMMENT, true);
        if (isTopStory) {
            this.isTop = JsonParser.getString(json, STORY_IS_TOP).equals("1") ? true : false;
        } else {
            this.isTop = false;
        }

        // Each ware element becomes a Product. An element that fails to read as an object is
        // logged and skipped, and the remaining products are still kept.
        JSONArray wareInfoArray = JsonParser.getJSONArray(json, STORY_WAREINFO_LIST);
        products = new ArrayList();
        for (int i = 0; i < wareInfoArray.length(); i++) {
            try {
                JSONObject wareInfo = wareInfoArray.getJSONObject(i);
                Product product = new Product(wareInfo);
                products.add(product);
            } catch (JSONException e) {
                Log.i(TAG, "parseStoryList-> JSON parser error");
                e.printStackTrace();
            }
        }
        // favoriteUser holds whatever User.parseFavoriteUser returns, which is null when the array
        // it receives is null.
        favoriteUser = User.parseFavoriteUser(JsonParser.getJSONArray(json, STORY_FAVORITE_USER_INFO_LIST));

    }


    public static ArrayList parseStoryList(JSONObject json) {
        return parseStoryList(json, STORY_INFO_LIST);
    }

    public static ArrayList parseTopicStoryList(JSONObject json) {
        return parseStoryList(json, TOPIC_STORY_LIST);
    }

    /**
     * Pinned stories from topStoryList come first, with isTop taken from the JSON. They are
     * followed by storyInfoList entries, whose isTop is always false.
     */
    public static ArrayList parseHomeStoryList(JSONObject json){
        ArrayList list = new ArrayList();
        list.addAll(parseTopStoryList(json));
        list.addAll(parseStoryList(json));
       return list;
    }

    /**
     * A null JSON object, or one whose text is empty, yields an empty list rather than null. Every
     * element is built with isTopStory false, and a malformed element is logged and skipped.
     */
    public static ArrayList parseStoryList(JSONObject json, String tag) {
        ArrayList storyLists = new ArrayList();
        if (json != null && !TextUtils.isEmpty(json.toString())) {
            JSONArray dataArray = JsonParser.getJSONArray(json, tag);
            for (int i = 0; i < dataArray.length(); i++) {
                try {
                    JSONObject storyObject = dataArray.getJSONObject(i);
                    StoryItem story = new StoryItem(storyObject, false);
                    storyLists.add(story);
                } catch (JSONException e) {
                    Log.i(TAG, "parseStoryList-> JSON parser error");
                    e.printStackTrace();
                }
            }
        }
        return storyLists;
    }

    /**
     * Same loop as parseStoryList, but over topStoryList and with isTopStory true, so each item's
     * isTop comes from its own isTop flag.
     */
    public static ArrayList parseTopStoryList(JSONObject json){
        ArrayList storyLists = new ArrayList();
        if (json != null && !TextUtils.isEmpty(json.toString())) {
            JSONArray dataArray = JsonParser.getJSONArray(json,STORY_TOP_LIST);
            for (int i = 0; i < dataArray.length(); i++) {
                try {
                    JSONObject storyObject = dataArray.getJSONObject(i);
                    StoryItem story = new StoryItem(storyObject, true);
                    storyLists.add(story);
                } catch (JSONException e) {
                    Log.i(TAG, "parseStoryList-> JSON parser error");
                    e.printStackTrace();
                }
            }
        }
        return storyLists;
    }

    /**
     * Expects epoch milliseconds as text. A null or empty string gives "", and non-numeric text
     * throws NumberFormatException from Long.valueOf.
     */
    public static String formatPubDate(String timestamp){
        String datetime = "";
        if(!TextUtils.isEmpty(timestamp)){
            long pubDatetimestamp = Long.valueOf(timestamp);
            // Whole minutes elapsed since publishing, truncated: a story posted 150000 ms ago
            // gives 2.
            int millseconds = (int) ((System.currentTimeMillis() - pubDatetimestamp)/FOMARTE_MINUTE) ;
            // Under an hour shows a relative label, so 5 minutes gives "5分钟前". Zero minutes, a
            // future timestamp (a negative value) or 60 minutes and more fall back to
            // FormatUtils.formatDate.
            if(millseconds<=0||millseconds>=60){
                datetime = FormatUtils.formatDate(new Date(Long.parseLong(timestamp)));
            }else{
                datetime = millseconds+"分钟前";
            }
        }
        return  datetime;

    }

    public String getPraiseCntMessage() {
        return formatCount(praiseCnt);
    }

    public String getCommentCntMessage() {
        return formatCount(commentCnt);
    }

    /**
     * Caps the display at five digits: above 99999 shows "爆表". From 10000 to 99999 it shows
     * ten-thousands with one truncated decimal, so 12345 gives "1.2万+" and 99999 gives "9.9万+".
     * 9999 and below, negatives included, print as they are.
     */
    public String formatCount(int count) {
        StringBuilder result = new StringBuilder();
        if (count > 99999) {
            result.append("爆表");
        } else if (count > 9999) {
            int quotient = count / 10000;
            int remainder = count % 10000 / 1000;
            result.append(quotient).append(".").append(remainder).append("万+");
        } else {
            result.append(count);
        }

        return result.toString();
    }
}
