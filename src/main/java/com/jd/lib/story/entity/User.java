/*
 * Models a story user built from JSON in two shapes: a full profile through the JSON constructor,
 * and short favorite-user entries through parseFavoriteUser, which reads the keys StoryItem
 * defines. Only faceUrl and encryUserId travel through a Parcel. writeToParcel writes them and
 * UserCreator reads them back in the same order, so every other field is lost across a parcel.
 */
package com.jd.lib.story.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.story.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：用户类
 *
 * @className：User
 */
public class User implements Parcelable {

    public static final String USER_NAME = "nickName";// 姓名
    public static final String USER_ID = "userId";// 用户ID
    public static final String USER_FACE_URL = "imgURL";// 用户头像url
    public static final String USER_BG_URL = "bgImgURL";// 用户背景图Url
    public static final String USER_INTRO = "selfIntroduction";// 用户个人介绍
    public static final String USER_PRAISE_COUNT = "praiseCnt";// 用户粉丝数
    public static final String USER_STATISTICS_SEE = "homePageVisitedCnt";// 用户疯狂的看几次
    public static final String USER_STATISTICS_LOVE = "praisedCnt";// 用户疯狂的爱
    public static final String USER_STATISTICS_PUB_STORY = "pubCnt";// 用户发布的晒单数
    public static final String USER_LEVEL = "level";// 用户的等级
    public static final String LAST_POST_TIME = "lastPostTime";// 上次编辑时间
    public static final String IS_SELF_PAGE = "isSelfPage";// 是否属于自己的个人页
    public static final String FLAG = "flag";
    public static final String USER_SYNC_TIME = "syncTime";
    public static final String USER_ENCRY_ID = "userId";
    public static final String USER_PRAISE_DATE = "userPraiseDate";
    public static final String PUB_COUNT = "pubCnt";


    public String name;// 姓名

    public String noteInfo;

    public String id;// 用户ID

    public String encryUserId;

    public String faceUrl;// 用户头像url

    public String bgUrl;// 用户背景图Url

    public boolean isIdol;// 用户是否关注

    public String intro;// 用户个人介绍

    public String isVisitedCnt;// 用户疯狂的看几次

    public String isLoveCnt;// 用户疯狂的爱

    public String pubStoryCnt;// 用户发布的晒单数

    public boolean isSelfPage;// 是否属于自己的个人页

    public String userType;//用户类型

    public String userPraiseDate;


    /**
     * Empty user, filled field by field by parseFavoriteUser and UserCreator.
     */
    public User() {

    }

    /**
     * 描述：构造函数
     *
     * @param json
     */
    public User(JSONObject json) {
        this.name = JsonParser.getString(json, USER_NAME);
        // USER_ID and USER_ENCRY_ID are both userId, so id and encryUserId end up with the same
        // value.
        this.id = JsonParser.getString(json, USER_ID);
        this.faceUrl = JsonParser.getString(json, USER_FACE_URL);
        this.bgUrl = JsonParser.getString(json, USER_BG_URL);
        this.intro = JsonParser.getString(json, USER_INTRO);
        // isSelfPage is true only for the exact string "1".
        this.isSelfPage = JsonParser.getString(json, IS_SELF_PAGE).equals("1") ? true : false;
        this.isVisitedCnt = JsonParser.getString(json, USER_STATISTICS_SEE);
        this.isLoveCnt =JsonParser.getString(json, USER_STATISTICS_LOVE);
        this.pubStoryCnt = JsonParser.getString(json, USER_STATISTICS_PUB_STORY);
        this.encryUserId = JsonParser.getString(json, USER_ENCRY_ID);

    }


    /**
     * A null array gives null, which StoryItem stores as its favoriteUser list. Otherwise each
     * element that fails to read as an object is skipped and the rest are kept. The userId key
     * goes into encryUserId, while id stays unset.
     */
    public static ArrayList parseFavoriteUser(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        ArrayList<User> favoriteUserlist = new ArrayList<User>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject favoriteObject = jsonArray.getJSONObject(i);
                User favoriteUser = new User();
                favoriteUser.faceUrl = JsonParser.getString(favoriteObject, StoryItem.STORY_FAVORITE_USER_FACE);
                favoriteUser.name = JsonParser.getString(favoriteObject, StoryItem.STORY_FAVORITE_USER_NAME);
                favoriteUser.encryUserId = JsonParser.getString(favoriteObject, StoryItem.STORY_FAVORITE_USERID);
                favoriteUser.userPraiseDate = JsonParser.getString(favoriteObject,StoryItem.STORY_USER_PRAISE_DATTE);
                favoriteUserlist.add(favoriteUser);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return favoriteUserlist;
    }

    /**
     * Takes the enclosing object, pulls its userInfoList array and delegates, so a null result
     * passes through unchanged.
     */
    public static ArrayList parseFavoriteUrser(JSONObject json) {
        JSONArray jsonArray = JsonParser.getJSONArray(json, StoryItem.STORY_FAVORITE_USER_INFO_LIST);
        return parseFavoriteUser(jsonArray);

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(faceUrl);
        parcel.writeString(encryUserId);


    }


    /**
     * Android finds this field by the name CREATOR and uses it to rebuild User instances from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new UserCreator();

}
