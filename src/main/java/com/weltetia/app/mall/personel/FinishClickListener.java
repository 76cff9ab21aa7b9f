/*
 * Closes PersonalGuideImageActivity when any view this listener is set on is clicked; the clicked
 * view is ignored.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PersonalGuideImageActivity activity;

    FinishClickListener(PersonalGuideImageActivity personalGuideImageActivity) {
        this.activity = personalGuideImageActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
