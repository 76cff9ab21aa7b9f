/*
 * Thin wrappers hand fixed deep-link URIs and the caller's bundle to DeepLinkDispatch, with no
 * switch check before dispatching.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weltetia.sdk.deeplink.DeepLinkDispatch;

public class DeepLinkJShowHelper {

    public static void startJShowMainViewActivity(Context context, Bundle bundle){
        DeepLinkDispatch.startActivityDirect(context, "jingdong://jshow/mainview",bundle);
    }

    public static void startJShowMainViewSkuActivity(Context context, Bundle bundle){
        DeepLinkDispatch.startActivityDirect(context, "jingdong://jshow/mainviewsku",bundle);
    }

    /**
     * The result variant takes an Activity rather than a Context, so the result can be delivered
     * back to that activity under requestCode.
     */
    public static void startJShowImageManipulationActivityWithResult(Activity activity, Bundle bundle,int requestCode){
        DeepLinkDispatch.startActivityForResult(activity, "jingdong://jshow/imagemanipulation",bundle,requestCode);
    }
	
	/**
     * jshow贡献详情
     * @param context 
     * @param bundle 
     */
    
     public static void startJShowContributeDetailActivity(Context context, Bundle bundle){
        // This method uses the jpicshow host, the same URI that
        // DeepLinkPicShowHelper.startJPicContributeDetail opens, so both helpers request an
        // identical route.
        DeepLinkDispatch.startActivityDirect(context, "jingdong://jpicshow/contributedetail",bundle);
    }
    
     public static void startJShowContributeDetailActivityForResult(Activity activity, Bundle bundle,int requestCode){
        DeepLinkDispatch.startActivityForResult(activity, "jingdong://jpicshow/contributedetail",bundle,requestCode);
    }
    
}
