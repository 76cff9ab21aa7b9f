package com.weltetia.app.mall.service;

import android.widget.Toast;

import com.weltetia.app.mall.R;

/**
 * Tells the user on the main thread that the update's download failed, with the error code.
 */
final class UpdateErrorTask implements Runnable {

    final UpdateService service;

    final int error;

    UpdateErrorTask(UpdateService service, int error) {
        this.service = service;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(service, service.getString(R.string.install_app_download_error_text) + " (" + error + ")", Toast.LENGTH_SHORT).show();
    }
}
