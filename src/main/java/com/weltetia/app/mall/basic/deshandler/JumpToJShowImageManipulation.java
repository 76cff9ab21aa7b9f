/*
 * Starts the image manipulation deep link for a result with request code 1, passing the bundle
 * unchanged. Unlike the other handlers here, it does not call finishInterfaceActivity.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;

/***
 * JD秀图片操作
 * */
@Des(des = "jShowImageManipulation")
public class JumpToJShowImageManipulation extends DeepLinkHandler {

    @Override
    public void forward(Context context, Bundle bundle) {
        try {
            // The context must be an Activity; otherwise the cast throws and the exception is only
            // logged.
            DeepLinkDispatch.startActivityForResult((Activity) context, "jingdong://jshow/imagemanipulation", bundle, 1);
        } catch (Exception e) {
            if (Log.E) {
                Log.d(TAG, "forwardImageManipulation ", e);
            }
        }
    }
}
