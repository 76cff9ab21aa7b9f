/*
 * Holds one topic or activity entry read from a JSONObjectProxy, and converts a JSONArrayPoxy into
 * a list of entries. The constructor delegates to update, which overwrites the fields from the
 * JSON, so update can also refresh an existing instance. toList filters out entries without an id.
 * isActivity tells activity entries from others by their oType value. The class is Serializable so
 * instances can travel as serialized objects.
 */
package com.jd.lib.story.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 话题
 *
 */
public class StoryTopicEntity implements Serializable {
    /**
     * Fixed serialization version; changing the fields without changing it can break reading
     * instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    private static final String TAG_ID = "topicId";
    private static final String TAG_TITLE = "title";
    private static final String TAG_IMAGE = "_banners";
    private static final String TAG_NAME = "name";
    private static final String TAG_STAMP = "timestamp";
    private static final String TAG_CONTENT = "content";
    private static final String TAG_TYPE = "oType";
    private static final String TAG_STATE = "state";
    private static final String TAG_THUMBNAIL = "desImgUrl";
    private static final String TAG_VERSION = "version";
    private static final String ACTIVITY_URL = "mURL";

    /**
     * The oType value that isActivity treats as an activity.
     */
    private static final String TYPE_ACTIVITY = "activity";

    private static final String TYPE_TOPIC = "topic";

    // The focus activity
    public static final int FOCUSACTIVITY = 0;
    /**
     * 专题Id.
     */
    private String id;
    /**
     * 专题标题.
     */
    private String title;
    /**
     * 专题的横幅图.
     */
    private String horizontalImg;
    /**
     * 类型.
     */
    private String type;
    /**
     * 专题描述.
     */
    private String name;

    private String timestamp;
    /**
     * 专题内容.
     */
    private String content;

    /**
     * 是否可用.
     */
    private String state;
    /**
     * 专题的缩略图.
     */
    private String thumbnailImg;
    /**
     * 版本号.
     */
    private String version;
    /**
     * 活动URL.
     */
    public String activityUrl;

    /**
     * Empty instance whose fields stay null until update or the setters fill them.
     */
    public StoryTopicEntity() {

    }

    public StoryTopicEntity(JSONObjectProxy json, int colIndex) {
        update(json, colIndex);

    }

    /**
     * Reads the banner from _banners with getStringOrNull, unlike the other keys, which go through
     * optString.
     */
    public void update(JSONObjectProxy json, int colIndex) {
        id = json.optString(TAG_ID);
        title = json.optString(TAG_TITLE);
        name = json.optString(TAG_NAME);
        timestamp = json.optString(TAG_STAMP);
        content = json.optString(TAG_CONTENT);
        type = json.optString(TAG_TYPE);
        state = json.optString(TAG_STATE);
        horizontalImg = json.getStringOrNull(TAG_IMAGE);
        thumbnailImg = json.optString(TAG_THUMBNAIL);
        version = json.optString(TAG_VERSION);
        activityUrl = json.optString(ACTIVITY_URL);

    }

    /**
     * False for a null or empty type, so an entry with no oType is never treated as an activity.
     */
    public boolean isActivity() {
        return !TextUtils.isEmpty(type) && type.equals(TYPE_ACTIVITY);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }




    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHorizontalImg() {
        return horizontalImg;
    }

    public void setHorizontalImg(String horizontalImg) {
        this.horizontalImg = horizontalImg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    /**
     * Converts json to list; on a parse error the items read so far are returned.
     * @param array
     * @return
     */
    public static ArrayList toList(JSONArrayPoxy array) {
        // A null array gives null, while an empty array gives an empty list.
        if (array == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        try {
            StoryTopicEntity item;
            for (int i = 0; i < array.length(); i++) {
                item = new StoryTopicEntity(array.getJSONObject(i), 0);
                // Entries are built with colIndex 0 and dropped when isAdd rejects them.
                if (isAdd(item)) {
                    list.add(item);
                }
            }

        } catch (JSONException e) {
        }

        return list;
    }

    /**
     * Accepts an entry only when its id is non-empty; toList uses this to drop entries without a
     * topicId.
     */
    public static boolean isAdd(StoryTopicEntity entity) {
        if(TextUtils.isEmpty(entity.getId()))
            return false;
        else
            return true;
    }

    /**
     * The face image is the thumbnail read from desImgUrl, not the _banners image.
     */
    public String getFaceImage() {
        return thumbnailImg;
    }

    /**
     * Description and content are the same field, so setDescription overwrites content.
     */
    public String getDescription() {
        return content;
    }

    public void setDescription(String description) {
        this.content = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

}
