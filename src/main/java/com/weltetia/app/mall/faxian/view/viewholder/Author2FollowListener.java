/*
 * Connects a follow button to the rest of the article screen. Each state change is broadcast on
 * the default EventBus, and each click on the button is logged with the author id.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.os.Bundle;

import com.weltetia.app.mall.faxian.model.entity.article.Author2Entity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import com.weltetia.app.mall.faxian.common.event.ArticleDataEvent;

import de.greenrobot.event.EventBus;

final class Author2FollowListener implements CustomFollowButton.FollowListener {
    final AuthorHolder2 holder;
    final Author2Entity entity;

    Author2FollowListener(AuthorHolder2 holder, Author2Entity author2Entity) {
        this.holder = holder;
        this.entity = author2Entity;
    }

    @Override // com.weltetia.app.mall.inventory.view.view.CustomFollowButton.FollowListener
    public final void onFollowChanged(int i) {
        Bundle bundle = new Bundle();
        // The new state is sent under "followState" in an ArticleDataEvent of type
        // TYPE_UPDATE_FOLLOW, so it reaches subscribers of that event. No author id is included.
        bundle.putInt("followState", i);
        ArticleDataEvent articleDataEvent = new ArticleDataEvent("TYPE_UPDATE_FOLLOW");
        articleDataEvent.setBundle(bundle);
        EventBus.getDefault().post(articleDataEvent);
    }

    @Override // com.weltetia.app.mall.inventory.view.view.CustomFollowButton.FollowListener
    public final void onFollowClicked(int i) {
        // The event value puts the clicked state in front of the author id; for example, state 1
        // and author 42 give "1_42".
        JDMtaUtils.onClick(this.holder.itemView.getContext(), "Discover_ContentBottomFollow", this.holder.itemView.getContext().getClass().getName(), i + "_" + this.entity.authorId, ((DiscoverArticleActivity) this.holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) this.holder.itemView.getContext()).testId);
    }
}
