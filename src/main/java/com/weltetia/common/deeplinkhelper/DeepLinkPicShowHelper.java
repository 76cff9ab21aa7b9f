/*
 * Hard-coded deep-link URIs under the jpicshow host are passed, with the caller's bundle, to
 * DeepLinkDispatch. The contribute-detail route can be opened either as a plain start or as a
 * start for result, and no switch is consulted.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weltetia.sdk.deeplink.DeepLinkDispatch;

/**
 * 萌宠秀JPicShow模块的deeplink链接
 */
public class DeepLinkPicShowHelper {

    /**
     * Pic
     * jingdong://jpicshow/picmainview
     *
     * @param context 当前上下文
     * @param bundle  传递参数
     */
    public static void startPicShowMainViewActivity(Context context, Bundle bundle) {
        DeepLinkDispatch.startActivityDirect(context, "jingdong://jpicshow/picmainview", bundle);
    }

    /**
     * jpic贡献详情
     * @param context
     * @param bundle
     */

    public static void startJPicContributeDetail(Context context, Bundle bundle){
        DeepLinkDispatch.startActivityDirect(context, "jingdong://jpicshow/contributedetail",bundle);
    }

    /**
     * requestCode is passed through unchanged, and the caller matches it in its own
     * onActivityResult.
     */
    public static void startJPicContributeDetailForResult(Activity activity, Bundle bundle,int requestCode){
        DeepLinkDispatch.startActivityForResult(activity, "jingdong://jpicshow/contributedetail",bundle,requestCode);
    }

}
