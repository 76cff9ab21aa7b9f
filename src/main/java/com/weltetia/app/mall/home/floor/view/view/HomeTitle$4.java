/*
 * Message-center click listener for a HomeTitle. Each click only passes the id
 * "Home_MessageCenter", this class name and page id "Home_Main" to JDMtaUtils.onClickWithPageId.
 */
package com.weltetia.app.mall.home.floor.view.view;

import com.weltetia.common.messagecenter.view.MessageDoorView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class HomeTitle$4 implements MessageDoorView.MessageClickListener {
    final HomeTitle homeTitle;

    HomeTitle$4(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public void OnMessageClick() {
        JDMtaUtils.onClickWithPageId(this.homeTitle.thisActivity.getBaseContext(), "Home_MessageCenter", getClass().getName(), "Home_Main");
    }
}
