/*
 * Toggles frame processing from the pause/resume button. Pausing recycles and drops every held
 * bitmap and clears the models. It then rebuilds the id list from the models tagged on the item
 * views, skipping untagged views. It also cancels pending message 0, stops processing and shows
 * the resume image. Resuming only re-enables processing and shows the pause image.
 */
package com.weltetia.app.mall.color;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.JDColorProductModel;
import com.weltetia.corelib.utils.Log;

final class PauseResumeClickListener implements View.OnClickListener {
    final CameraActivity activity;
    final Button button;

    PauseResumeClickListener(CameraActivity cameraActivity, Button button) {
        this.activity = cameraActivity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        if (Log.D) {
            Log.d(CameraActivity.TAG, "mCameraView.isColorExtracting()-->> " + activity.cameraView.isFrameProcessingEnabled());
        }
        if (activity.cameraView.isFrameProcessingEnabled()) {
            // Bitmaps are recycled before the list is cleared, because once they are removed from
            // the list they are no longer reachable here.
            for (int i = 0; i < activity.colorBitmaps.size(); i++) {
                activity.colorBitmaps.get(i).recycle();
            }
            activity.colorBitmaps.clear();
            activity.colorIds.clear();
            for (int index = 0; index < activity.colorItemViews.length; index++) {
                JDColorProductModel model = (JDColorProductModel) activity.colorItemViews[index].getTag();
                if (model != null) {
                    activity.colorIds.add(model.getId());
                }
            }
            activity.colorModels.clear();
            // Removing message 0 cancels any delayed message ImageLoadListener scheduled, so it
            // does not fire while paused.
            activity.mHandler.removeMessages(0);
            activity.cameraView.disableFrameProcessing();
            this.button.setBackgroundResource(R.drawable.color_shopping_resume);
            return;
        }
        activity.cameraView.enableFrameProcessing();
        this.button.setBackgroundResource(R.drawable.color_shopping_pause);
    }
}
