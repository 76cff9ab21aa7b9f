/*
 * Click listener that calls PersonalSubActivity.onTitleBack for any view it is attached to.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
    final PersonalSubActivity activity;

    TitleBackClickListener(PersonalSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleBack();
    }
}
