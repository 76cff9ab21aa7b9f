/*
 * Maps a comment-detail JSON response onto public fields, with @JSONField naming the JSON key for
 * each annotated field. Nested PictureInfo and CommentWareInfo classes map the picture list and
 * the product image. plusAvailable and plusAddress carry no annotation.
 */
package com.weltetia.app.mall.coo.comment.entity;

import com.jd.framework.json.anotation.JSONField;

import java.util.List;

/**
 * 评论详情
 */
public class CooCommentDetail {

    @JSONField(name="commentShareUrl")
    public String commentShareUrl;

    @JSONField(name = "orderId")
    public String orderId;

    @JSONField(name = "anonymousFlag")
    public int mAnonymous;

    @JSONField(name = "commentId")
    public String mCommentId;

    @JSONField(name = "commentType")
    public int mCommentType;

    @JSONField(name = "score")
    public int mScore;

    @JSONField(name = "productId")
    public String mProductId;

    @JSONField(name = "userImgURL")
    public String userImgURL;

    @JSONField(name = "commentTime")
    public String commentTime;

    @JSONField(name = "userLevel")
    public String userLevel;

    @JSONField(name = "userNickName")
    public String userNickName;

    /**
     * The field name mConent is bound to the JSON key content.
     */
    @JSONField(name = "content")
    public String mConent;

    @JSONField(name = "replyCount")
    public int mReplyCount;

    @JSONField(name = "usefulCount")
    public int mUsefulCount;

    @JSONField(name = "picInfoList")
    public List<PictureInfo> mListPicture;

    @JSONField(name = "commentWareInfo")
    public CommentWareInfo commentWareInfo;
    /**
     * 金融认证信息
     */
    public String plusAvailable;
    /**
     * 金融认证详情
     */
    public String plusAddress;

    /**
     * One entry of picInfoList: large-image link, picture description and regular image link.
     */
    public static class PictureInfo {
        @JSONField(name = "largePicURL")
        public String mLargeUrl;

        @JSONField(name = "picDescription")
        public String mPictureComment;

        @JSONField(name = "picURL")
        public String mPictureUrl;
    }

    /**
     * Nested type distinct from the top-level CommentWareInfo class; here it maps only the
     * imageurl key.
     */
    public static class CommentWareInfo {
        @JSONField(name = "imageurl")
        public String mImageUrl;
    }

}
