/*
 * Handles the choice made in a comment's action dialog: item 0 posts a CopyCommentRunnable to the
 * hosting activity, and item 1 sends a delete request through RequestUtil with a
 * ConfirmDeleteDoneRunnable as its callback.
 */
package com.jd.lib.story.fragment;

import android.content.DialogInterface;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.entity.CommentEntity;
import com.jd.lib.story.util.RequestUtil;

/**
 * 评论操作弹窗: 0 "复制", 1 "删除"
 */
class CommentActionListener implements DialogInterface.OnClickListener{

    final StoryCommentFragment fragment;
    final CommentEntity entity;

    CommentActionListener(StoryCommentFragment fragment, CommentEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        IStoryBaseActivity activity = (IStoryBaseActivity) fragment.getActivity();

        // Indexes follow the dialog items; any other value only closes the dialog.
        switch (which){
            case 0:
                activity.post(new CopyCommentRunnable(this));
                break;
            case 1:
                // The callback keeps this listener so it can reach both the fragment and the
                // entity to remove.
                ConfirmDeleteDoneRunnable callback = new ConfirmDeleteDoneRunnable(this);

                RequestUtil.requestDelComment((IStoryBaseActivity) fragment.getActivity(),
                        fragment.mStoryId,
                        entity.commentId,
                        fragment.mPubCommentCnt,
                        callback);
                break;
        }
    }
}
