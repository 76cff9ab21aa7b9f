/*
 * Opens the live-video screens. The two list screens and the predict screen start directly with an
 * Intent: the list screens carry an optional Bundle and the predict screen an "id" extra. The live
 * room goes through the login helper instead, and LiveRoomLoginCallback opens it once login
 * succeeds for the "startVideoLiveRoom" target.
 */
package com.weltetia.app.mall.videolive.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.open.InterfaceActivity;
import com.weltetia.app.mall.videolive.view.activity.FaxianLiveListActivity;
import com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity;
import com.weltetia.app.mall.videolive.view.activity.MiaoshaLiveListActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;

public class LiveNavigator {

    /**
     * 启动逛直播
     *
     * @param context
     */
    public static void startFaxianLiveList(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FaxianLiveListActivity.class);
        // With a null bundle the list screen starts with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 启动单品直播
     *
     * @param context
     */
    public static void startMiaoshaLiveList(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MiaoshaLiveListActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * live room
     *
     * @param context
     * @param id      live id
     */
    public static void startVideoLiveRoom(Context context, String id) {
        // The target string must equal the one LiveRoomLoginCallback checks, or the room never
        // opens after login. The callback keeps this context and later casts it to BaseActivity.
        DeepLinkLoginHelper.startLoginActivity(context, null, new LiveRoomLoginCallback(id, context), "startVideoLiveRoom");
        // 当前界面为InterfaceActivity时关闭它
        if (context instanceof InterfaceActivity) {
            InterfaceActivity activity = (InterfaceActivity) context;

            activity.finish();
        }
    }

    /**
     * Live predict
     *
     * @param context
     * @param id      predict id
     */
    public static void startLivePredict(Context context, String id) {
        Intent intent = new Intent(context, FaxianLivePredictActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

}
