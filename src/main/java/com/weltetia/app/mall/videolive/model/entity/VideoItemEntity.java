/*
 * Holds one video list item and fills it in place from a JSON object, recording where the item
 * sits in the list.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

public class VideoItemEntity {
    public int position;

    public String id;
    public int status;
    public String title;
    public String indexImage;
    public String type;
    public String userName;
    public String userPic;
    public String showTime;
    public long publishTime;
    public String operateWord;
    public int PV;

    /**
     * Returns this so a new entity can be built and parsed in one expression. When json is null
     * nothing is touched, including position.
     */
    public VideoItemEntity parse(int pos, JSONObjectProxy json) {
        if (json != null) {
            position = pos;

            id = json.optString("id");
            status = json.optInt("status");
            title = json.optString("title");
            indexImage = json.optString("indexImage");
            type = json.optString("type");
            userName = json.optString("userName");
            userPic = json.optString("userPic");
            showTime = json.optString("showTime", "");
            publishTime = json.optLong("publishTime", 0);
            operateWord = json.optString("operateWord", "");
            // The JSON key is lowercase "pV", while the field is PV.
            PV = json.optInt("pV", 0);
        }
        return this;
    }
}
