/*
 * Callbacks for an image request: start, progress, a Bitmap on success, or an error.
 */
package com.weltetia.app.mall.plug.framework.open.mall;

import android.graphics.Bitmap;

public interface PlugImageListener {
    public void onStart();

    public void onProgress(int arg0, int arg1);

    public void onSuccess(Bitmap bitmap);

    public void onError();
}
