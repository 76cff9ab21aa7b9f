/*
 * Opens the message center from the home title bar. Before opening it, the click clears the
 * title's message badge and records the current time as the last read time for "message" notices
 * through PersonalMessageManager. It also sets Constants.mustFreshMessage, then reports the click
 * as "Home_MessageCenter".
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.app.mall.utils.MessageCenterLauncher;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HomeTitleMessageClickListener implements View.OnClickListener {
  final HomeTitle homeTitle;

  HomeTitleMessageClickListener(HomeTitle homeTitle) {
    this.homeTitle = homeTitle;
  }

  @Override
  public final void onClick(View v) {
    homeTitle.clearMessage();
    PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
    PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(),
        homeTitle.thisActivity.getHttpGroupWithNPSGroup());
    Constants.mustFreshMessage = true;
    MessageCenterLauncher.startMessageCenter(homeTitle.thisActivity);
    JDMtaUtils.onClickWithPageId(homeTitle.thisActivity.getBaseContext(),"Home_MessageCenter", this.getClass().getName(),"Home_Main");

  }
}
