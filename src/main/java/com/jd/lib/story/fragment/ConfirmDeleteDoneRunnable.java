/*
 * Finishes a delete started from the action dialog: removes the entity from the fragment's list,
 * shows the empty layout when none remain, refreshes the adapter and comment view, then sends a
 * Comment_Delete click event.
 */
package com.jd.lib.story.fragment;

import com.weltetia.common.utils.ClickStatistics;

/**
 * 删除操作后, 评论删除请求完成
 */
class ConfirmDeleteDoneRunnable implements Runnable{

    final CommentActionListener owner;

    ConfirmDeleteDoneRunnable(CommentActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.fragment.mContents.remove(owner.entity);
        // Checked after removal, so deleting the last comment switches to the no-data layout.
        if(owner.fragment.mContents.size() <= 0) {
            owner.fragment.showNodataLayout();
        }
        owner.fragment.mAdapter.notifyDataSetChanged();
        owner.fragment.changCommentView();
        ClickStatistics.sendClickEvent(owner.fragment.getActivity(),
                "Comment_Delete",
                "",
                "onItemClick",
                owner.fragment.getCurrentFragment(),
                "",
                StoryCommentFragment.class,
                "");
    }
}
