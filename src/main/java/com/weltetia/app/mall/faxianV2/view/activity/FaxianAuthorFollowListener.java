/*
 * Follow-button callbacks for the author page: a changed follow count is shown in the page's
 * author intro view, and each follow click is reported to JDMtaUtils along with the state value.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FaxianAuthorFollowListener implements CustomFollowButton.FollowStateListener {
    final FaxianAuthorPageActivity activity;

    FaxianAuthorFollowListener(final FaxianAuthorPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowCountChanged(final int count) {
        // If the page view or its intro view does not exist, the count change is dropped.
        if (this.activity.pageView != null && this.activity.pageView.authorIntroView != null) {
            this.activity.pageView.authorIntroView.updateFollowed(count);
        }
    }

    @Override
    public void onFollowClicked(final int state) {
        // Appending an empty string (state + "") turns the int state into the event's string
        // argument.
        JDMtaUtils.onClick(this.activity, "Discover_PublisherFollow", state + "");
    }
}
