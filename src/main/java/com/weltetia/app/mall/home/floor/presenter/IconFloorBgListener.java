/*
 * Takes the result of an HTTP download of a floor background image and reports it to the floor UI.
 * On a normal end, the saved file is decoded into a Bitmap and sent, with the entity's background
 * URL, to onLoadingBgComplete. A missing response, a missing saved file or an error reports
 * onLoadingBgFailed instead. Start and progress events are ignored.
 */
package com.weltetia.app.mall.home.floor.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weltetia.app.mall.home.floor.view.baseUI.IMallIconFloorUI;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.io.File;

class IconFloorBgListener implements HttpGroup.CustomOnAllListener {
    final IconFloorModel floor;
    final IMallIconFloorUI ui;

    IconFloorBgListener(IconFloorModel floor, IMallIconFloorUI ui) {
        this.floor = floor;
        this.ui = ui;
    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onError(HttpError httpError) {
        // Errors report failure with a null URL, whereas the failure path in onEnd passes the
        // entity's background URL.
        ui.onLoadingBgFailed(null, null);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (httpResponse != null) {
            File saveFile = httpResponse.getSaveFile();
            if (saveFile != null) {
                Bitmap bitmap;
                // 取出本地File并转化为bitmap
                bitmap = BitmapFactory.decodeFile(saveFile.getPath());
                // The URL comes from the entity held by the floor given at construction, not from
                // the response.
                ui.onLoadingBgComplete(floor.floorEntity.getBgUrl(), bitmap);
                return;
            }
        }
        ui.onLoadingBgFailed(floor.floorEntity.getBgUrl(), null);
    }
}
