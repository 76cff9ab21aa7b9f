/*
 * Handles a tap on the about screen's help row. It logs a click event, hides the row's new-item
 * marker, stores the config's red-dot version and then navigates as the config directs.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.personel.view.PersonalItemTitle;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AboutHelpClickListener implements View.OnClickListener {
  final AboutActivity activity;
  final PersonalItemTitle title;
  final HomeConfig config;

  AboutHelpClickListener(AboutActivity activity, PersonalItemTitle title, HomeConfig config) {
    this.activity = activity;
    this.title = title;
    this.config = config;
  }

  @Override
  public final void onClick(View view) {
    JDMtaUtils.onClick(activity.getBaseContext(), "AboutUs_Help",
        AboutActivity.class.getName());
    title.setNewIconVisibility(View.INVISIBLE);
    // This runs before the jump below, so the red-dot version is stored whatever HomeJumpHelper
    // does with the activity.
    RedDotStore.setRedDotTime(config.functionId, config.reddotversion);
    HomeJumpHelper.handleHomeConfig(activity, config);
  }
}
