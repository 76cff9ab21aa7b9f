/*
 * Holds a comment with its like state, reply hierarchy, author jump and nested hot replies, and
 * passes between components as a Parcelable. writeToParcel and CREATOR must keep exactly the same
 * field order. Booleans travel as 1/0 ints, daRenAndJump is written as a Serializable, and
 * hotSubComments is written recursively as a typed list of this same class.
 */
package com.weltetia.app.mall.faxianV2.model.entity.comment;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.widget.custom.comment.ICommentFloorEntity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A published comment as the server returns it, tagged with the soleTag of the list it was written
 * for, so that only that list shows it.
 */
public class CommentEntity implements Serializable, Parcelable, ICommentFloorEntity {
    public String id;
    public String content;
    public String avatar;
    public String nickName;
    public String timeShow;
    public String soleTag;
    public String bId;
    public String channelId;
    public String eId;
    public boolean isZaned;
    public int zanCount;
    /** 所属一级评论的 id，一级评论就是自己的 id */
    public String firstLevelCommentId;
    /** 在热门评论区 */
    public boolean isHot;
    public int subCommentCount;
    /** 作者主页的跳转，没有时作者不可点 */
    public JumpEntity daRenAndJump;
    /** 是当前用户发表的，可删除 */
    public boolean isCommentAuthor;
    /** 展示在一级评论下的热门回复 */
    public List<CommentEntity> hotSubComments;

    /**
     * Returns this so calls can be chained, for example setHot(true).setSoleTag(tag).
     */
    public CommentEntity setHot(boolean hot) {
        isHot = hot;
        return this;
    }

    /** 回复被删除时从热门回复里去掉 */
    public void deleteHotSubComment(String commentId) {
        if (hotSubComments == null) {
            return;
        }
        // Walks backwards so that removing index i does not shift entries still to be checked.
        // Every match is removed, and a null commentId removes nothing.
        for (int i = hotSubComments.size() - 1; i >= 0; i--) {
            if (commentId != null && commentId.equals(hotSubComments.get(i).id)) {
                hotSubComments.remove(i);
            }
        }
    }

    /**
     * Returns this so it chains with setHot.
     */
    public CommentEntity setSoleTag(String soleTag) {
        this.soleTag = soleTag;
        return this;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeString(timeShow);
        dest.writeString(soleTag);
        dest.writeString(bId);
        dest.writeString(channelId);
        dest.writeString(eId);
        dest.writeInt(isZaned ? 1 : 0);
        dest.writeInt(zanCount);
        dest.writeString(firstLevelCommentId);
        dest.writeInt(isHot ? 1 : 0);
        dest.writeInt(subCommentCount);
        dest.writeSerializable(daRenAndJump);
        dest.writeInt(isCommentAuthor ? 1 : 0);
        // A null list is written as a marker that reads back as null, not as an empty list.
        dest.writeTypedList(hotSubComments);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Adding or reordering a field in one
     * method without the other misaligns every later read.
     */
    public static final Creator<CommentEntity> CREATOR = new Creator<CommentEntity>() {
        @Override
        public CommentEntity createFromParcel(Parcel in) {
            CommentEntity entity = new CommentEntity();
            entity.id = in.readString();
            entity.content = in.readString();
            entity.avatar = in.readString();
            entity.nickName = in.readString();
            entity.timeShow = in.readString();
            entity.soleTag = in.readString();
            entity.bId = in.readString();
            entity.channelId = in.readString();
            entity.eId = in.readString();
            // Any stored value other than 1 reads back as false.
            entity.isZaned = in.readInt() == 1;
            entity.zanCount = in.readInt();
            entity.firstLevelCommentId = in.readString();
            entity.isHot = in.readInt() == 1;
            entity.subCommentCount = in.readInt();
            // The cast relies on writeSerializable having stored a JumpEntity or null.
            entity.daRenAndJump = (JumpEntity) in.readSerializable();
            entity.isCommentAuthor = in.readInt() == 1;
            // Nested replies are rebuilt with this same CREATOR, so each level restores its own
            // hotSubComments.
            entity.hotSubComments = in.createTypedArrayList(CommentEntity.CREATOR);
            return entity;
        }

        @Override
        public CommentEntity[] newArray(int size) {
            return new CommentEntity[size];
        }
    };
}
