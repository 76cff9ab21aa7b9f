/*
 * Single-method callback, onImagePrepare, taking no arguments and returning nothing.
 */
package com.weltetia.app.mall.home.floor.animation;

public interface ImagePrepareCallback {
	void onImagePrepare();
}
