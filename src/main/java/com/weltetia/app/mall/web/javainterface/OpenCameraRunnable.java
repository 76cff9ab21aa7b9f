/*
 * Runnable that, when run, opens the camera through DiscussPhotoUtil from the activity of the
 * given StartCamera's fragment.
 */
package com.weltetia.app.mall.web.javainterface;

import com.weltetia.app.mall.personel.DiscussPhotoUtil;

class OpenCameraRunnable implements Runnable{

	final StartCamera camera;

	OpenCameraRunnable(StartCamera camera) {
		this.camera = camera;
	}

	@Override
	public void run() {
		DiscussPhotoUtil.openCamera( camera.mFragment.getActivity());
	}
	

}
