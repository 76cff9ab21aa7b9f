/*
 * Sends a delete request for one comment when run, outside any dialog, passing the story id, the
 * comment id and the fragment's PubCommentCnt along with a DeleteCommentDoneRunnable callback.
 */
package com.jd.lib.story.fragment;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.entity.CommentEntity;
import com.jd.lib.story.util.RequestUtil;

/**
 * 评论删除请求
 */
class DeleteCommentRunnable implements Runnable{

    final StoryCommentFragment fragment;
    final CommentEntity entity;

    DeleteCommentRunnable(StoryCommentFragment fragment, CommentEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void run() {
        DeleteCommentDoneRunnable callback = new DeleteCommentDoneRunnable(this);

        // The fragment's activity must implement IStoryBaseActivity, or this cast throws
        // ClassCastException.
        RequestUtil.requestDelComment((IStoryBaseActivity) fragment.getActivity(),
                fragment.mStoryId,
                entity.commentId,
                fragment.mPubCommentCnt,
                callback);
    }
}
