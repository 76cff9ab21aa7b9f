/*
 * Response callback that deletes a cached crash file once the server answers with JSON whose
 * "code" is "0".
 */
package com.weltetia.app.mall.safemode;

import java.io.File;

import org.json.JSONObject;

class DeleteOnSuccessCallback implements HttpRequestThread.ResponseCallback {
    final File cacheFile;
    final SafeModeManager reporter;

    DeleteOnSuccessCallback(SafeModeManager reporter, File cacheFile) {
        this.reporter = reporter;
        this.cacheFile = cacheFile;
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (json != null && "0".equals(json.optString("code"))) {
            cacheFile.delete();
        }
    }

    @Override
    public void onFailure(String msg) {
    }
}
