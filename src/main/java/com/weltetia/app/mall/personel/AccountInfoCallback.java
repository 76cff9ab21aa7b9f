/*
 * Receives an account-info response, merges its UserAccountInfoList into the activity's current
 * homeConfig through HomeConfigUtils, and hands the merged config back to the activity with
 * setConfig.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.personel.home.config.HomeConfigUtils;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.UserAccountInfoResponse;

final class AccountInfoCallback implements com.weltetia.app.mall.personel.home.content.AuthHttpManager.AccountInfoCallback {

    final PersonalInfoActivity activity;

    AccountInfoCallback(PersonalInfoActivity personalInfoActivity) {
        activity = personalInfoActivity;
    }

    public final void onAccountInfo(UserAccountInfoResponse userAccountInfoResponse) {
        // A null response leaves the activity's config as it was.
        if (userAccountInfoResponse != null) {
            HomeConfig homeConfig = HomeConfigUtils.mergeAccountInfo(activity.homeConfig, userAccountInfoResponse.UserAccountInfoList);
            activity.setConfig(homeConfig);
        }
    }
}
