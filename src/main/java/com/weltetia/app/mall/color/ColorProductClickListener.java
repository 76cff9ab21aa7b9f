/*
 * Click handler for product items: it logs the view id under Log.D and passes the
 * JDColorProductModel stored as the clicked view's tag to onProductClicked.
 */
package com.weltetia.app.mall.color;

import android.view.View;

import com.weltetia.common.entity.JDColorProductModel;
import com.weltetia.corelib.utils.Log;

final class ColorProductClickListener implements View.OnClickListener {
    final CameraActivity activity;

    ColorProductClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (Log.D) {
            Log.d(CameraActivity.TAG, "onClickListener v -->> " + view.getId());
        }
        // The cast fails if the tag is some other type; a view with no tag passes null on.
        JDColorProductModel model = (JDColorProductModel) view.getTag();
        this.activity.onProductClicked(model);
    }
}
