/*
 * Forwards a click on the title back view to the activity's onTitleBack; nothing else happens
 * here.
 */
package com.weltetia.app.mall.font;

import android.view.View;

class TitleBackListener implements View.OnClickListener {
    final FontSettingActivity activity;

    TitleBackListener(FontSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleBack();
    }
}
