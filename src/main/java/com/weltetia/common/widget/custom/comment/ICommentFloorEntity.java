package com.weltetia.common.widget.custom.comment;

/**
 * 评论列表里的一行：评论（CommentEntity）、热门评论头或全部评论头
 */
public interface ICommentFloorEntity {
}
