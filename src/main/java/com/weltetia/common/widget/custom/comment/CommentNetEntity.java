/*
 * Carries everything a comment section needs across pages: request parameters, paging offset,
 * reply and list info, and header positions. The factories fill the ids and soleTag; the longer
 * form also sets callReply, author and style. All other strings start empty and the positions
 * start at -1. writeToParcel and CREATOR move thirteen values in one fixed order, so a new field
 * must be added at the same place in both.
 */
package com.weltetia.common.widget.custom.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个评论区的请求参数（业务类型、文章、业务、频道、分页位置）、翻页与回复要用的信息（父评论、
 * 回复对象、列表标识 soleTag、文章样式、作者）和列表里头部的位置，页面之间以 Parcelable 传递
 */
public class CommentNetEntity implements Parcelable {

    public RequestParams requestParams = new RequestParams();
    public NextPageUse nextPageUse = new NextPageUse();
    public Others others = new Others();

    public static class RequestParams {
        public String bizType = "";
        public String eId = "";
        public String bId = "";
        public String channelId = "";
        /** 上一页最后一条评论的 id，空为第一页 */
        public String offset = "";
    }

    public static class NextPageUse {
        public String parentId = "";
        /**
         * Sent through the parcel as an int, 1 for true and 0 for false.
         */
        public boolean callReply;
        public String soleTag = "";
        public String style = "";
        public String authorId = "";
        public String nickName = "";
    }

    public static class Others {
        /**
         * -1 means there is no such header in the list.
         */
        public int allCommentsHeadPos = -1;
        public int hotCommentsHeadPos = -1;
    }

    public static CommentNetEntity getCommentNetEntity(String bizType, String eId, String bId, String channelId, String soleTag) {
        CommentNetEntity entity = new CommentNetEntity();
        entity.requestParams.bizType = bizType;
        entity.requestParams.eId = eId;
        entity.requestParams.bId = bId;
        entity.requestParams.channelId = channelId;
        entity.nextPageUse.soleTag = soleTag;
        return entity;
    }

    /** callReply 非 0 时打开输入页即为回复；style、authorId 为文章的样式与作者 */
    public static CommentNetEntity getCommentNetEntity(String bizType, String eId, String bId, String channelId, String soleTag,
                                                       int callReply, String authorId, String style) {
        CommentNetEntity entity = getCommentNetEntity(bizType, eId, bId, channelId, soleTag);
        // Any non-zero value, including a negative one, turns reply mode on.
        entity.nextPageUse.callReply = callReply != 0;
        entity.nextPageUse.authorId = authorId;
        entity.nextPageUse.style = style;
        return entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestParams.bizType);
        dest.writeString(requestParams.eId);
        dest.writeString(requestParams.bId);
        dest.writeString(requestParams.channelId);
        // The write order must match the read order in CREATOR exactly; a string field set to null
        // crosses as null rather than empty.
        dest.writeString(requestParams.offset);
        dest.writeString(nextPageUse.parentId);
        dest.writeInt(nextPageUse.callReply ? 1 : 0);
        dest.writeString(nextPageUse.soleTag);
        dest.writeString(nextPageUse.style);
        dest.writeString(nextPageUse.authorId);
        dest.writeString(nextPageUse.nickName);
        dest.writeInt(others.allCommentsHeadPos);
        dest.writeInt(others.hotCommentsHeadPos);
    }

    public static final Creator<CommentNetEntity> CREATOR = new Creator<CommentNetEntity>() {
        @Override
        public CommentNetEntity createFromParcel(Parcel in) {
            CommentNetEntity entity = new CommentNetEntity();
            entity.requestParams.bizType = in.readString();
            entity.requestParams.eId = in.readString();
            entity.requestParams.bId = in.readString();
            entity.requestParams.channelId = in.readString();
            entity.requestParams.offset = in.readString();
            entity.nextPageUse.parentId = in.readString();
            // Only 1 reads as true, matching the 1 or 0 written above.
            entity.nextPageUse.callReply = in.readInt() == 1;
            entity.nextPageUse.soleTag = in.readString();
            entity.nextPageUse.style = in.readString();
            entity.nextPageUse.authorId = in.readString();
            entity.nextPageUse.nickName = in.readString();
            entity.others.allCommentsHeadPos = in.readInt();
            entity.others.hotCommentsHeadPos = in.readInt();
            return entity;
        }

        @Override
        public CommentNetEntity[] newArray(int size) {
            return new CommentNetEntity[size];
        }
    };
}
