/*
 * Builds HttpGroup.HttpSetting request descriptions for the story feature's server calls, one
 * static method per server operation. Most methods follow the same three steps: take a base
 * setting from getHttpSetting, set a function id naming the operation, then fill the JSONObject
 * from getJSONObject and attach it with setJsonParams. getHttpSetting picks the endpoint from
 * Configuration.isTestingEnvironment and passes it through hostUrl, and getJSONObject adds login
 * fields only in the testing environment. The two search methods instead build a GET setting
 * against the gateway endpoint with a plain JSONObject. The class keeps no state, so every call
 * returns a new setting that the caller is left to send.
 */
package com.jd.lib.story.util;

import android.net.Uri;
import android.text.TextUtils;

import com.jd.lib.story.config.Configuration;
import com.jd.lib.story.entity.StoryItem;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.PasswordEncryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceProtocol {
    public static final String sCharset = "UTF-8";
    /**
     * Key under which a nested object of extra parameters is sent. getMyStoryListFirst puts
     * {"eventSrc": ...} under it and getProductList puts {"wareId": ...} under it.
     */
    public static final String PERSONALITY_EVENT_KEY = "extract";

    /**
     * Returns a new setting with only its URL set; callers add the function id, parameters and,
     * where needed, setPost(false). The testing switch is read on every call, so a change to it
     * applies from the next request built.
     */
    public static HttpGroup.HttpSetting getHttpSetting() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        if (Configuration.isTestingEnvironment()) {
            setting.setUrl(hostUrl("http://203.0.113.10/client.action"));
        } else {
            setting.setUrl(hostUrl("https://api.shop.example/client.action"));
        }

        return setting;
    }

    /**
     * The URL with its host replaced by the host setting for that host (jd.HOST, else jd.host), where
     * one is set.
     */
    static String hostUrl(String url) {
        // Configuration.getHost is asked about the parsed URL's host; a null or empty answer
        // leaves the input string returned unchanged.
        Uri uri = Uri.parse(url);
        String host = com.weltetia.jdsdk.config.Configuration.getHost(uri.getHost());
        // When an override exists, the scheme is forced to http even for an https input, and
        // encodedAuthority replaces the whole authority (host, port and any user info) with the
        // override taken as already encoded. The path and query are kept, so an override of the
        // form name:port yields an http URL to that name and port with the same client.action
        // path.
        return TextUtils.isEmpty(host) ? url : uri.buildUpon().scheme("http").encodedAuthority(host).build().toString();
    }

    // In the testing environment every request carries test login credentials.
    public static JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        if (Configuration.isTestingEnvironment()) {
            try {
                jsonObject.put("userName", LoginUserBase.getLoginUserName());
                jsonObject.put("password", PasswordEncryptor.encrypt("TEST_PASSWORD_PLACEHOLDER"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * First page of the main story feed: the reference id, reference date and forward fields are
     * sent as empty strings because there is no anchor story yet.
     */
    public static HttpGroup.HttpSetting getStoryListFirst(String num, String lastReadTime, String recommendFlag, String lastNoticeTime) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("getStoryList");
        JSONObject jsonObject = getJSONObject();
        try {
            // Android's JSONObject.put with a null value removes the key instead of storing null,
            // so a null num or lastReadTime is simply absent from the body.
            jsonObject.put("num", num);
            jsonObject.put("storyType", "firstload");
            jsonObject.put("refStoryId", "");
            jsonObject.put("refStoryPubDate", "");
            jsonObject.put("forward", "");
            jsonObject.put("networkType", "3g");
            jsonObject.put("withUpdateCount", "true");
            jsonObject.put("lastReadTime", lastReadTime);
            // lastNoticeTime falls back to the string "1" when it is null or empty, so this key is
            // always present; for example, a caller with no stored notice time sends
            // lastNoticeTime "1".
            if (TextUtils.isEmpty(lastNoticeTime)) {
                jsonObject.put("lastNoticeTime", "1");
            } else {
                jsonObject.put("lastNoticeTime", lastNoticeTime);
            }
            // recommendFlag is left out entirely when it is null or empty, rather than sent as an
            // empty string.
            if (!TextUtils.isEmpty(recommendFlag)) {
                jsonObject.put("recommendFlag", recommendFlag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * Next page of the main feed, anchored on the last shown story: its storyId and pubDate with
     * forward "D". storyItem must be non-null; a NullPointerException there is not caught, because
     * the catch only handles JSONException.
     */
    public static HttpGroup.HttpSetting getStoryListMore(String num, StoryItem storyItem, String recommendFlag) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("getStoryList");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("num", num);
            jsonObject.put("storyType", "all");
            jsonObject.put("refStoryId", storyItem.storyId);
            jsonObject.put("refStoryPubDate", storyItem.pubDate);
            jsonObject.put("forward", "D");
            jsonObject.put("networkType", "3g");
            if (!TextUtils.isEmpty(recommendFlag)) {
                jsonObject.put("recommendFlag", recommendFlag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * UC is normalized to "" before use so that the key is sent with an empty value; passing null
     * to put would remove the key instead.
     */
    public static HttpGroup.HttpSetting getFavoriteStoryListFirst(String num, String UC, String firstEntry) {
        if (TextUtils.isEmpty(UC)) {
            UC = "";
        }
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        // The first page of a user's praised stories goes to userHomePage, while later pages go to
        // getUserPraiseStoryList.
        httpSetting.setFunctionId("userHomePage");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("num", num);
            jsonObject.put("storyType", "userpraisefirstload");
            jsonObject.put("UC", UC);
            jsonObject.put("refStoryId", "");
            jsonObject.put("refStoryPubDate", "");
            jsonObject.put("forward", "");
            jsonObject.put("networkType", "3g");
            jsonObject.put("firstEntry", firstEntry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * Unlike getFavoriteStoryListFirst, UC is not normalized here, so a null UC drops the key from
     * the body.
     */
    public static HttpGroup.HttpSetting getFavoriteStoryListMore(String num, String UC, StoryItem storyItem) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("getUserPraiseStoryList");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("num", num);
            jsonObject.put("storyType", "userpraise");
            jsonObject.put("UC", UC);
            jsonObject.put("refStoryId", storyItem.storyId);
            // This list is anchored on the date the user praised the story (userPraiseDate), not
            // on its publication date.
            jsonObject.put("refStoryPubDate", storyItem.userPraiseDate);
            jsonObject.put("forward", "D");
            jsonObject.put("networkType", "3g");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * First page of a user's own stories; it uses the same function id as the praised-list first
     * page and differs only in storyType and the optional eventSrc.
     */
    public static HttpGroup.HttpSetting getMyStoryListFirst(String num, String UC, String firstEntry, String eventSrc) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("userHomePage");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("num", num);
            jsonObject.put("storyType", "userfirstload");
            jsonObject.put("UC", UC);
            jsonObject.put("refStoryId", "");
            jsonObject.put("refStoryPubDate", "");
            jsonObject.put("forward", "");
            jsonObject.put("networkType", "3g");
            jsonObject.put("firstEntry", firstEntry);
            // The nested object under PERSONALITY_EVENT_KEY is added only for a non-empty
            // eventSrc, so when there is none the key is absent rather than holding an empty
            // object.
            if (!TextUtils.isEmpty(eventSrc)) {
                JSONObject personalityJsonObject = new JSONObject();
                personalityJsonObject.put("eventSrc", eventSrc);
                jsonObject.put(PERSONALITY_EVENT_KEY, personalityJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * Later pages of a user's own stories stay on userHomePage with storyType "userpub", anchored
     * on the given story's storyId and pubDate with forward "D".
     */
    public static HttpGroup.HttpSetting getMyStoryListMore(String num, String UC, StoryItem storyItem) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("userHomePage");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("num", num);
            jsonObject.put("UC", UC);
            jsonObject.put("storyType", "userpub");
            jsonObject.put("refStoryId", storyItem.storyId);
            jsonObject.put("refStoryPubDate", storyItem.pubDate);
            jsonObject.put("forward", "D");
            jsonObject.put("networkType", "3g");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * The ware ids are sent as the single string given under wareIds; no splitting or joining is
     * done here.
     */
    public static HttpGroup.HttpSetting getWareList(String num, String offSet, String source, String ids) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("num", num);
            jsonObject.put("source", source);
            jsonObject.put("offSet", offSet);
            jsonObject.put("networkType", "3g");
            jsonObject.put("wareIds", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setFunctionId("getWareList");
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * wareListInfo is embedded as a nested JSON array. A null array removes the key, so the body
     * then carries only body and networkType plus any login fields.
     */
    public static HttpGroup.HttpSetting getPublishHttpSetting(String body, JSONArray wareListInfo) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("body", body);
            jsonObject.put("wareListInfo", wareListInfo);
            jsonObject.put("networkType", "3g");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setFunctionId("pubStory");
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * Uses the gateway URL (through the host setting) whatever the testing switch, carries no login fields (a plain
     * JSONObject, not getJSONObject()), and is sent as GET.
     */
    public static HttpGroup.HttpSetting getSearchTipHttpSetting(String searchKey) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setUrl(hostUrl("https://gw.shop.example/client.action"));
        httpSetting.setPost(false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", searchKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setFunctionId("tip");
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * Built exactly like getSearchTipHttpSetting, with no login fields and a GET request, but with
     * paging fields added.
     */
    public static HttpGroup.HttpSetting getSearchResultHttpSetting(String pageSize, String searchKey, String page) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setUrl(hostUrl("https://gw.shop.example/client.action"));
        httpSetting.setPost(false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", searchKey);
            jsonObject.put("page", page);
            jsonObject.put("pagesize", pageSize);
            // These two flags are JSON booleans, while every other value in this class is sent as
            // a string.
            jsonObject.put("isLoadAverageScore", true);
            jsonObject.put("isLoadPromotion", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setFunctionId("search");
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * getStoryFavorite, getStoryCancleFavorite and getStoryDelete all call doStoryAction and
     * differ only in opType: "P", "UP" and "D" respectively.
     */
    public static HttpGroup.HttpSetting getStoryFavorite(String storyId) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("doStoryAction");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("storyId", storyId);
            jsonObject.put("opType", "P");
            jsonObject.put("networkType", "3g");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    public static HttpGroup.HttpSetting getStoryCancleFavorite(String storyId) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("doStoryAction");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("storyId", storyId);
            jsonObject.put("opType", "UP");
            jsonObject.put("networkType", "3g");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    public static HttpGroup.HttpSetting getStoryDelete(String storyId) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("doStoryAction");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("storyId", storyId);
            jsonObject.put("opType", "D");
            jsonObject.put("networkType", "3g");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * Also sends opType "P", together with the caller's userNum, to getStoryActionCount.
     */
    public static HttpGroup.HttpSetting getStoryActionCount(String storyId, String userNum) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("getStoryActionCount");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("storyId", storyId);
            jsonObject.put("opType", "P");
            jsonObject.put("userNum", userNum);
            jsonObject.put("networkType", "3g");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * Sends only the base object, so outside the testing environment the body is an empty JSON
     * object.
     */
    public static HttpGroup.HttpSetting getUserInfo() {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("userInfo");
        JSONObject jsonObject = getJSONObject();
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * getUpdateUserBg, getUpdateUserFace and getUpdateUserInfo all call updateUserInfo with a
     * nested userMap holding only the fields being changed. The picture streams are passed through
     * as the caller's string.
     */
    public static HttpGroup.HttpSetting getUpdateUserBg(String bgPicStream) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("updateUserInfo");
        JSONObject jsonObject = getJSONObject();
        try {
            JSONObject userMapJson = new JSONObject();
            userMapJson.put("bgPicStream", bgPicStream);
            jsonObject.put("userMap", userMapJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    public static HttpGroup.HttpSetting getUpdateUserFace(String headPicStream) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("updateUserInfo");
        JSONObject jsonObject = getJSONObject();
        try {
            JSONObject userMapJson = new JSONObject();
            userMapJson.put("headPicStream", headPicStream);
            jsonObject.put("userMap", userMapJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * title is sent as nickName and subTitle as selfintroduction inside userMap.
     */
    public static HttpGroup.HttpSetting getUpdateUserInfo(String title, String subTitle) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("updateUserInfo");
        JSONObject jsonObject = getJSONObject();
        try {
            JSONObject userMapJson = new JSONObject();
            userMapJson.put("nickName", title);
            userMapJson.put("selfintroduction", subTitle);
            jsonObject.put("userMap", userMapJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * curPage is sent as refCommentId, and forward is "U", unlike the "D" used by the story list
     * paging methods.
     */
    public static HttpGroup.HttpSetting getCommentList(String storyId, String num, String curPage) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("commentList");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("storyId", storyId);
            jsonObject.put("refCommentId", curPage);
            jsonObject.put("num", num);
            jsonObject.put("forward", "U");
            jsonObject.put("networkType", "3g");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    public static HttpGroup.HttpSetting delStoryComment(String storyId, String commentIndex) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("deleteComment");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("storyId", storyId);
            jsonObject.put("commentIndex", commentIndex);
            jsonObject.put("networkType", "3g");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * setPost(false) is applied after getHttpSetting, so publishing a comment is sent as GET.
     * Among the methods that use getHttpSetting, this is the only one that changes the request
     * method.
     */
    public static HttpGroup.HttpSetting pubStoryComment(String storyId, String content, String replyedCommentIndex) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("pubComment");
        httpSetting.setPost(false);
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("storyId", storyId);
            jsonObject.put("replyedCommentIndex", replyedCommentIndex);
            jsonObject.put("commentBody", content);
            jsonObject.put("networkType", "3g");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    public static HttpGroup.HttpSetting getStoryTopic() {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("getTopicList");
        httpSetting.setJsonParams(getJSONObject());
        return httpSetting;
    }

    /**
     * First page of a topic's stories: offSet is fixed at "1". getTopicStoryListMore sends the
     * same fields with the caller's offSet instead.
     */
    public static HttpGroup.HttpSetting getTopicStoryListFirst(String topicId, String oType, String num) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("getTopicStoryList");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("num", num);
            jsonObject.put("topicId", topicId);
            jsonObject.put("offSet", "1");
            jsonObject.put("oType", oType);
            jsonObject.put("networkType", "3g");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    public static HttpGroup.HttpSetting getTopicStoryListMore(String topicId, String oType, String num, String offSet) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("getTopicStoryList");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("num", num);
            jsonObject.put("topicId", topicId);
            jsonObject.put("offSet", offSet);
            jsonObject.put("oType", oType);
            jsonObject.put("networkType", "3g");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * A null wareId becomes "" so that the nested object under PERSONALITY_EVENT_KEY always holds
     * the wareId key.
     */
    public static HttpGroup.HttpSetting getProductList(String storyId, String wareId) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("getStoryInfo");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("storyId", storyId);
            if (wareId == null) {
                wareId = "";
            }
            JSONObject wareIdJSONObject = new JSONObject();
            wareIdJSONObject.put("wareId", wareId);
            jsonObject.put(PERSONALITY_EVENT_KEY, wareIdJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * The report is sent with jubaoId as its body, along with the story id.
     */
    public static HttpGroup.HttpSetting getReportHttpSetting(String storyId, String jubaoId) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("pubReport");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("storyId", storyId);
            jsonObject.put("body", jubaoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * offSet is left out when it is null or empty, which lets the first request of a message list
     * go without it.
     */
    public static HttpGroup.HttpSetting getMessageListHttpSetting(String num, String messageType, String offSet) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("messageList");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("num", num);
            jsonObject.put("messageType", messageType);
            if (!TextUtils.isEmpty(offSet)) {
                jsonObject.put("offSet", offSet);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * Same function id and fields as getMessageListHttpSetting, plus a fixed mType of "notice".
     */
    public static HttpGroup.HttpSetting getNoticeListHttpSetting(String num, String messageType, String offSet) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("messageList");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("num", num);
            jsonObject.put("messageType", messageType);
            if (!TextUtils.isEmpty(offSet)) {
                jsonObject.put("offSet", offSet);
            }
            jsonObject.put("mType", "notice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * Checks a single story's messages of one type at the given date. checkMessageBatchHttpSetting
     * sends the same date and type without a storyId to checkMessageBatch.
     */
    public static HttpGroup.HttpSetting checkMessageHttpSetting(String storyId, String date, String messageType) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("checkMessage");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("storyId", storyId);
            jsonObject.put("date", date);
            jsonObject.put("messageType", messageType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * Pages through the master ware list with forward "D". offSet is always included here, even
     * when it is empty or null.
     */
    public static HttpGroup.HttpSetting getMasterWareList(String num, String offSet, String queryType) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("masterWareList");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("num", num);
            jsonObject.put("offSet", offSet);
            jsonObject.put("queryType", queryType);
            jsonObject.put("forward", "D");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * opType comes from the caller, unlike doStoryAction, where each method fixes its own opType.
     */
    public static HttpGroup.HttpSetting praiseShelves(String wareId, String storyId, String opType) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("doMasterWareAction");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("wareId", wareId);
            jsonObject.put("storyId", storyId);
            jsonObject.put("opType", opType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    public static HttpGroup.HttpSetting checkMessageBatchHttpSetting(String date, String messageType) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("checkMessageBatch");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("date", date);
            jsonObject.put("messageType", messageType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    /**
     * Lists users who praised a story. As in the message lists, offSet is sent only when it is
     * non-empty.
     */
    public static HttpGroup.HttpSetting getFavoriteUserList(String num, String storyId, String offSet){
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("praiseUserList");
        JSONObject jsonObject = getJSONObject();
        try {
            jsonObject.put("storyId", storyId);
            jsonObject.put("num", num);
            if (!TextUtils.isEmpty(offSet)) {
                jsonObject.put("offSet", offSet);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

    public static HttpGroup.HttpSetting getThemeList() {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("getThemeList");
        httpSetting.setJsonParams(getJSONObject());
        return httpSetting;
    }

    /**
     * Theme story lists send themeId, num and offSet as given; no field is optional or defaulted.
     */
    public static HttpGroup.HttpSetting getThemeStoryList(String themeId, String num, String offSet) {
        HttpGroup.HttpSetting httpSetting = getHttpSetting();
        httpSetting.setFunctionId("getThemeStoryList");
        JSONObject jsonObject = getJSONObject();
        try{
            jsonObject.put("themeId", themeId);
            jsonObject.put("num", num);
            jsonObject.put("offSet", offSet);
        } catch (JSONException e) {

        }
        httpSetting.setJsonParams(jsonObject);
        return httpSetting;
    }

}
