/*
 * Passes any click on the view it is attached to on to the activity's onTitleBack method.
 */
package com.weltetia.app.mall.appcenter;

import android.view.View;

final class TitleBackListener implements View.OnClickListener {
    final AppCenterActivity activity;

    TitleBackListener(AppCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onTitleBack();
    }
}
