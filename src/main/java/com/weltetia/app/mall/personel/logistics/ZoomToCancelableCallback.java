/*
 * Completes a camera move. On finish, it animates to the stored zoom only if that zoom lies within
 * 4 to 19, so a zoom of -1 keeps the current level. On cancel, it marks the camera idle and shows
 * the location button.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;

import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

final class ZoomToCancelableCallback implements CancelableCallback {
    final LogisticsOrderDetail activity;
    final float zoom;

    ZoomToCancelableCallback(LogisticsOrderDetail logisticsOrderDetail, float f) {
        this.activity = logisticsOrderDetail;
        this.zoom = f;
    }

    public final void onFinish() {
        if (this.zoom >= 4.0f && this.zoom <= 19.0f) {
            this.activity.tencentMap.animateCamera(CameraUpdateFactory.zoomTo(this.zoom));
        }
    }

    public final void onCancel() {
        this.activity.cameraIdle = true;
        if (this.activity.locationButton.getVisibility() == View.GONE) {
            this.activity.locationButton.setVisibility(View.VISIBLE);
        }
    }
}
