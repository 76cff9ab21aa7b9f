/*
 * Handles a tap on a row's like area and ignores it while the item's like is pending. A user who
 * is not logged in is sent to login after the eventId is saved. If the row already shows the liked
 * icon, a repeat toast is shown. Otherwise the item is marked pending and the screen is asked to
 * like it.
 */
package com.weltetia.app.mall.activities;

import android.view.View;
import android.widget.Toast;

import com.weltetia.common.login.LoginUserBase;

/**
 * 列表项点赞按钮点击事件
 *
 */
final class ItemLikeClickListener implements View.OnClickListener {
    final RecommendItem2 jdItem;
    final Activities.ListItemViews listItemViews;
    final ActivitiesAdapter adapter;

    ItemLikeClickListener(final ActivitiesAdapter adapter, final RecommendItem2 jdItem, final Activities.ListItemViews listItemViews) {
        this.adapter = adapter;
        this.jdItem = jdItem;
        this.listItemViews = listItemViews;
    }

    @Override
    public final void onClick(final View v) {
        if (jdItem.pendingLike != 1) {
            if (LoginUserBase.hasLogin()) {
                // The liked state is read from the row's drawable by reference, so it reflects
                // both hasLiked and the saved pendingLikeId, as set by ActivitiesAdapter.
                if (listItemViews.price.getCompoundDrawables()[0] == adapter.pageLoader.activities.likeIcon2) {
                    Toast.makeText(adapter.pageLoader.activities, Activities.likeRepeatMsg, Toast.LENGTH_SHORT).show();
                } else {
                    jdItem.pendingLike = 1;
                    adapter.pageLoader.activities.likeItem(1, jdItem.eventId);
                }
            } else {
                adapter.pageLoader.activities.pendingLikeId = jdItem.eventId;
                adapter.pageLoader.activities.navigateToLogin();
            }
        }
    }
}
