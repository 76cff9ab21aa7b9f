package com.weltetia.app.mall.faxianV2.model.entity.comment;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.widget.custom.comment.ICommentFloorEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A published comment as the server returns it, tagged with the soleTag of the list it was written
 * for, so that only that list shows it.
 */
public class CommentEntity implements Serializable, ICommentFloorEntity {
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

    public CommentEntity setHot(boolean hot) {
        isHot = hot;
        return this;
    }

    /** 回复被删除时从热门回复里去掉 */
    public void deleteHotSubComment(String commentId) {
        if (hotSubComments == null) {
            return;
        }
        for (int i = hotSubComments.size() - 1; i >= 0; i--) {
            if (commentId != null && commentId.equals(hotSubComments.get(i).id)) {
                hotSubComments.remove(i);
            }
        }
    }

    public void setSoleTag(String soleTag) {
        this.soleTag = soleTag;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }
}
