/*
 * Handles the button on the not-found screen according to the activity's type. Type 1 reports a
 * reload event and restarts the app, and type 2 reports a clean event and opens the system app
 * management settings. Any other type does nothing.
 */
package com.weltetia.app.mall.aura.internal;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.BaseFrameUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class UfoPageNotFoundClickListener implements View.OnClickListener {

    final UfoPageNotFound activity;

    UfoPageNotFoundClickListener(UfoPageNotFound activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.type == 1) {

            JDMtaUtils.sendCommonData(activity, "ufo_page_reload", "", "", this, "", getClass(), "");
            // The screen is finished first, then the restart is requested through the shared frame
            // helper.
            activity.finish();
            BaseFrameUtil.getInstance().restartApp(activity.getThisActivity());

        } else if (activity.type == 2) {

            JDMtaUtils.sendCommonData(activity, "ufo_page_clean", "", "", this, "", getClass(), "");
            // Opens the system list of installed applications.
            Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
