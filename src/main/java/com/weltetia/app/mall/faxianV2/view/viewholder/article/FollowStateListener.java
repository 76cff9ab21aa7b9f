package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import com.weltetia.app.mall.faxianV2.model.entity.article.Author2Entity;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;

/**
 * Keeps the author floor's follow state in step with its button, so a rebind of the recycled
 * holder shows the state the request left. The click itself is reported by the page's observer.
 */
class FollowStateListener implements CustomFollowButton.FollowStateListener {

    final AuthorHolder2 holder;
    final String authorId;
    final Author2Entity entity;
    FollowStateListener(AuthorHolder2 holder, String authorId, Author2Entity entity) {
        this.holder = holder;
        this.authorId = authorId;
        this.entity = entity;
    }

    /** Called with the new state (1 followed, 0 not). */
    @Override
    public void onFollowCountChanged(int state) {
        if (authorId != null && authorId.equals(entity.authorId)) {
            entity.hasfollowed = state;
        }
    }

    @Override
    public void onFollowClicked(int state) {
    }
}
