/*
 * Runnable that opens the camera through DiscussPhotoUtil, using the owning fragment's activity.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.personel.DiscussPhotoUtil;

class CommonMFragment$StartCamera$1 implements Runnable {
    final CommonMFragment.StartCamera camera;

    CommonMFragment$StartCamera$1(CommonMFragment.StartCamera startCamera) {
        this.camera = startCamera;
    }

    @Override // java.lang.Runnable
    public void run() {
        DiscussPhotoUtil.openCamera(this.camera.fragment.getActivity());
    }
}
