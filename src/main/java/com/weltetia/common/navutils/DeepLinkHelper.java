/*
 * Decides whether a URL can be opened inside this app via deep link, and answers questions about
 * bundle state, treating the bundle name "main" as a special case throughout. canOpenInApp
 * resolves the URL to one of this app's activities and reads that activity's bundleName meta-data
 * through readBundleName. It then asks BundleManager through isBundleInstalled. The other checks
 * also delegate to BundleManager or DeepLinkSwitch.
 */
package com.weltetia.common.navutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;

public class DeepLinkHelper {

    /**
     * 判断url能否在应用内通过deeplink打开
     * @param context
     * @param url
     */
    public static boolean canOpenInApp(Context context,String url){
        if(!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                if (uri.getBooleanQueryParameter("isDegrade2H5", false)) {
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
            Intent intent=new Intent();
            intent.setData(Uri.parse(url));
            // Setting our own package and passing MATCH_DEFAULT_ONLY means only this app's
            // activities that declare CATEGORY_DEFAULT can match. When none match, resolveActivity
            // returns null and the result is false.
            intent.setPackage(context.getPackageName());
            PackageManager packageManager = context.getPackageManager();
            ResolveInfo resolveInfo=packageManager.resolveActivity(intent,PackageManager.MATCH_DEFAULT_ONLY);
            if(resolveInfo!=null){
                ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName ,resolveInfo.activityInfo.name);
                String bundleName = readBundleName(context, componentName);
                if(!TextUtils.isEmpty(bundleName) && isBundleInstalled(bundleName)){
                    // 存在bundleName且已安装，即满足Deeplink打开条件
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 读取保存在manifest meta-data里的bundleName
     * @param componentName
     */
    static String readBundleName(Context context, ComponentName componentName) {
        String bundleName = null;
        try{
            // Meta-data is only filled in because GET_META_DATA is passed. A lookup failure, such
            // as an unknown component, is caught and leaves null, which canOpenInApp treats as not
            // openable.
            ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
            if (activityInfo != null) {
                //有bundleName meta-data的可以根据实际包名来判断，没有的默认为“main”
                bundleName = activityInfo.metaData != null && activityInfo.metaData.containsKey("bundleName") ? activityInfo.metaData
                        .getString("bundleName") : "main";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return bundleName;
    }

    /**
     * 得到bundleName，为空时默认为main
     */
    static String getBundleName(CrashUploader.BundleInfo info) {
        String bundleName = "main";
        // A null or an empty bundleName both fall back to "main".
        if(TextUtils.isEmpty(info.bundleName)){
            return bundleName;
        }
        return info.bundleName;
    }

    /**
     * 是否打开了
     * @param bundleName
     */
    public static boolean isBundleEnabled(String bundleName){
        if("main".equals(bundleName))
            return true;
        return DeepLinkSwitch.getInstance().isSwitchOpen(bundleName);
    }

    public static boolean isBundleReady(String bundleName){
        // "main" is always ready. Any other bundle needs BundleManager to report it available and
        // its DeepLinkSwitch to be open.
        if("main".equals(bundleName)){
            return true;
        }else{
            if(BundleManager.getInstance().isBundleAvailable(bundleName)){
                if(isBundleEnabled(bundleName)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否远程模块
     * @param bundleName
     */
    public static boolean isRemoteBundle(String bundleName){
        if("main".equals(bundleName)){
            return false;
        }
        BundleManager bundleManager = BundleManager.getInstance();
        return bundleManager.isRemoteBundle(bundleName);
    }

    /**
     * 是否安装了
     * @param bundleName
     */
    public static boolean isBundleInstalled(String bundleName){
        // "main" gives false here, while isBundleEnabled and isBundleReady give true for it.
        if("main".equals(bundleName)){
            return false;
        }
        BundleManager bundleManager = BundleManager.getInstance();
        return bundleManager.isBundleInstalled(bundleName);
    }

}
