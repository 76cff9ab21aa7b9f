/*
 * When run, opens the camera through DiscussPhotoUtil from the activity that hosts the camera
 * bridge's fragment.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.personel.DiscussPhotoUtil;

class StartCameraRunnable implements Runnable {

    final CommonMFragment.StartCamera camera;

    StartCameraRunnable(CommonMFragment.StartCamera camera) {
        this.camera = camera;
    }

    @Override
    public void run() {
        DiscussPhotoUtil.startCamera(camera.fragment.getActivity());
    }
}
