/*
 * Login callback that opens the live room for the stored id, passed as an "id" Bundle entry, only
 * when the login target is "startVideoLiveRoom"; any other target does nothing.
 */
package com.weltetia.app.mall.videolive.launcher;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkLiveHelper;
import com.weltetia.common.login.ILogin;

final class LiveRoomLoginCallback implements ILogin {
    final String id;
    final Context context;

    LiveRoomLoginCallback(String id, Context context) {
        this.id = id;
        this.context = context;
    }

    @Override
    public void onSuccess(String target) {
        if ("startVideoLiveRoom".equals(target)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            // The stored context must be a BaseActivity, or this cast throws ClassCastException.
            DeepLinkLiveHelper.startVideoLiveRoomActivity((BaseActivity) context, bundle);
        }
    }
}
