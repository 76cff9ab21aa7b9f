/*
 * Decides from the upload response whether the image succeeded. Code "0" reports onUploadSuccess
 * with a PicInfo of the returned url and the image's local uri.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.more.image.PicInfo;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadResultRunnable implements Runnable {

    final ImageUploadHttpListener httpListener;
    final JSONObject response;

    ImageUploadResultRunnable(ImageUploadHttpListener httpListener, JSONObject response) {

        this.httpListener = httpListener;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            final String code = this.response.getString("code");
            // A code other than "0" fires onRemoved.
            if ("0".equals(code)) {
                if (this.httpListener.uploadListener != null) {
                    httpListener.uploadListener.onUploadSuccess(httpListener.image,
                            new PicInfo(this.response.getString("url"), httpListener.image.getUri()));
                }
            } else if (this.httpListener.uploadListener != null) {
                this.httpListener.uploadListener.onRemoved(this.httpListener.image);
            }
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
            if (this.httpListener.uploadListener != null) {
                this.httpListener.uploadListener.onRemoved(this.httpListener.image);
            }
        }
    }
}
