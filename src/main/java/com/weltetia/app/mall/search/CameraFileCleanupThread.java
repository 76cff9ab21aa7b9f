/*
 * Deletes the activity's camera file on a separate thread, so the existence check and delete stay
 * off the caller's thread; cameraFile is read when run executes, not when the thread is built.
 */
package com.weltetia.app.mall.search;

import com.weltetia.corelib.utils.Log;

final class CameraFileCleanupThread extends Thread {
    final EditorActivity activity;

    CameraFileCleanupThread(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        setName("EditorActivity");
        if (activity.cameraFile != null && activity.cameraFile.exists()) {
            if (Log.D) {
                Log.d("EditorActivity", "removeCameraFile cameraFile -->> " + activity.cameraFile.getPath());
            }
            activity.cameraFile.delete();
        }
    }
}
