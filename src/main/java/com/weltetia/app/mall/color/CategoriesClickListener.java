/*
 * Click handler that opens the category selection screen from the camera activity with request
 * code 101, then sends a JDMtaUtils tracking event that names that screen's class.
 */
package com.weltetia.app.mall.color;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoriesClickListener implements View.OnClickListener {
    final CameraActivity activity;

    CategoriesClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void onClick(View view) {
        CategoriesSelectionActivity.launch(activity, 101);
        JDMtaUtils.sendCommonData(activity.getBaseContext(), "Scan_Classify", "", "", activity.getBaseContext(), "", CategoriesSelectionActivity.class, "");
    }
}
