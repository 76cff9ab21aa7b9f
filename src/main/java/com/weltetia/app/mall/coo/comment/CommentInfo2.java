/*
 * Plain data holder for one comment as mapped from JSON: author details, rating, type, text,
 * counts, share URL and pictures. Each @JSONField name gives the JSON key for its field.
 */
package com.weltetia.app.mall.coo.comment;

import com.jd.framework.json.anotation.JSONField;

import java.util.List;

public class CommentInfo2 {


    @JSONField(name = "commentId")
    public String commentId;

    @JSONField(name = "commentTime")
    public String commentTime;


    @JSONField(name = "userNickName")
    public String userNickName;

    @JSONField(name = "userImgURL")
    public String userImgURL;

    @JSONField(name = "userLevel")
    public String userLevel;

    @JSONField(name = "score")
    public int score;


    @JSONField(name = "commentType")
    public int commentType;

    @JSONField(name = "content")
    public String content;

    @JSONField(name = "usefulCount")
    public int usefulCount;

    @JSONField(name = "replyCount")
    public int replyCount;

    @JSONField(name = "picInfoList")
    public List<PicInfo> picInfoList;

    @JSONField(name = "commentShareUrl")
    public String commentShareUrl;

    /**
     * Picture entry of a comment. picUrl and largePicUrl differ in case from their keys picURL and
     * largePicURL, so the annotation, not the field name, decides the mapping.
     */
    public static final class PicInfo {
        @JSONField(name = "picURL")
        public String picUrl;
        @JSONField(name = "largePicURL")
        public String largePicUrl;
        @JSONField(name = "picDescription")
        public String picDescription;
    }

}
