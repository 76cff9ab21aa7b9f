package com.weltetia.common.sample.jshop;

import com.weltetia.common.login.LoginUserBase;

class FollowLoginRunnable implements Runnable {
    final FollowClickListener2 followClick;

    FollowLoginRunnable(FollowClickListener2 followClick) {
        this.followClick = followClick;
    }

    @Override
    public void run() {
        // The login user name is stored on the activity before refreshFavoStatus runs.
        this.followClick.activity.wareKeyword = LoginUserBase.getLoginUserName();
        this.followClick.activity.refreshFavoStatus();
    }
}
