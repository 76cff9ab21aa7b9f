/*
 * Mirrors the follow button's state into the fragment's title author, bound to a single author id.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;

/**
 * Keeps the title author's follow state in step with its button.
 */
class FollowStateListener implements CustomFollowButton.FollowStateListener {
    final ArticleFragment fragment;
    final String authorId;

    FollowStateListener(ArticleFragment fragment, String authorId) {
        this.fragment = fragment;
        this.authorId = authorId;
    }

    @Override
    public void onFollowCountChanged(int state) {
        // The state is written only while the fragment holds an author with the same id, so a
        // button for another author changes nothing; clicks are ignored.
        if (fragment.authorEntity != null && authorId.equals(fragment.authorEntity.authorId)) {
            fragment.authorEntity.hasfollowed = state;
        }
    }

    @Override
    public void onFollowClicked(int state) {
    }
}
