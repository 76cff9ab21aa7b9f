/*
 * Runs from the activity's post queue after FollowCallback has flipped the followed flag, so it
 * adjusts the count in that direction and redraws the button and the count label.
 */
package com.weltetia.common.sample.jshop;

import android.widget.TextView;

import com.weltetia.app.mall.R;

class FavCountUpdater implements Runnable {
    final FollowCallback callback;

    FavCountUpdater(FollowCallback followCallback) {
        this.callback = followCallback;
    }

    @Override
    public void run() {
        if (this.callback.activity.followed) {
            // A new follow raises the count by one, and an unfollow lowers it by one.
            this.callback.activity.followCount++;
        } else {
            this.callback.activity.followCount--;
        }
        this.callback.activity.updateFavButton(this.callback.activity.followed);
        ((TextView) this.callback.activity.findViewById(R.id.jshop_favcount_in_fbar)).setText(this.callback.activity.formatFavCount(this.callback.activity.followCount));
    }
}
