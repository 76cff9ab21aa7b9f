/*
 * Exposes two share actions to React Native JavaScript. One shares to a single chosen channel, and
 * the other opens a dialog where the user picks the channel. Each reads string fields from the JS
 * argument map and builds a ShareInfo from them. It then hands that ShareInfo to ShareUtil along
 * with the activity that ActivityTracker currently reports. ShareUtil's complete, error and cancel
 * outcomes are mapped onto the two JS callbacks. The methods share no state beyond the fixed key
 * constants and the channel table.
 */
package com.weltetia.common.jdreactFramework.modules;

import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;

public class JDReactNativeCommonShareModule extends ReactContextBaseJavaModule {

    private static final String TAG = JDReactNativeCommonShareModule.class.getSimpleName();
    /**
     * Keys read by sendWxShare from the JS map; every value, shareType included, is read with
     * getString.
     */
    private static final String SHARE_TITLE = "title";
    private static final String SHARE_CONTENT = "content";
    private static final String SHARE_URL = "shareUrl";
    private static final String SHARE_IMG_URL = "shareImgUrl";
    private static final String SHARE_TYPE = "shareType";
    // Share channels, indexed by the numeric shareType
    private String[] channelShare = new String[]{"Wxfriends", "Wxmoments", "Sinaweibo",
            "QQfriends", "QQzone", "Moreshare"};

    /**
     * Keys read by showShareDialog; only "title" matches a key that sendWxShare reads, the others
     * differ (for example url versus shareUrl, summary versus content).
     */
    private static final String COMMON_SHARE_KEY_EVENT_NAME = "eventName";
    private static final String COMMON_SHARE_KEY_URL = "url";
    private static final String COMMON_SHARE_KEY_ICON_URL = "iconUrl";
    private static final String COMMON_SHARE_KEY_TITLE = "title";
    private static final String COMMON_SHARE_KEY_SUMMARY = "summary";

    public JDReactNativeCommonShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript finds this module among the native modules under this name, so renaming it
        // breaks JS callers.
        return "JDReactNativeCommonShareModule";
    }

    @ReactMethod
    public void sendWxShare(ReadableMap args, final Callback successCallback, final Callback errorCallback) {
        // With a null map or a null callback the call only logs and returns, so JS receives no
        // callback at all.
        if( args == null ||successCallback ==null||errorCallback==null) {
            Log.e(TAG,"parameters are invalid!!");
            return;
        }

        try{
            String shareTitle = args.getString(SHARE_TITLE);
            String content = args.getString(SHARE_CONTENT);
            String shareUrl = args.getString(SHARE_URL);
            String shareImgUrl = args.getString(SHARE_IMG_URL);
            String shareType =args.getString(SHARE_TYPE);
            // Defaults to 0, so an unparsable shareType such as "abc" falls back to
            // channelShare[0], "Wxfriends", instead of failing.
            int channelNum = 0;
            try{
                channelNum = Integer.parseInt(shareType);
            }catch(Exception e){
                e.printStackTrace();
            }
            ShareInfo shareInfo = new ShareInfo();
            // Empty or null fields are skipped, leaving ShareInfo's own value for them untouched.
            if(!TextUtils.isEmpty(shareTitle))
                shareInfo.setTitle(shareTitle);
            if(!TextUtils.isEmpty(content)){
                // One content string fills the generic summary and both WeChat texts, so every
                // channel gets the same body text.
                shareInfo.setSummary(content);
                shareInfo.setWxcontent(content);
                shareInfo.setWxMomentsContent(content);
            }

            if(!TextUtils.isEmpty(shareUrl))
                shareInfo.setUrl(shareUrl);
            if(!TextUtils.isEmpty(shareImgUrl))
                shareInfo.setIconUrl(shareImgUrl);
            // channelNum must lie in 0..5. Any other value throws here and ends in the outer
            // catch, which calls the error callback.
            shareInfo.setChannels(channelShare[channelNum]);
            Log.d(TAG,"sendWxShare method. title is : "+shareTitle +" summary is : "+
                    content+" url is : "+shareUrl+ " iconurl is : "+shareImgUrl  +" channel is : "+channelShare[channelNum]);
            // ShareUtil reports the outcome through this listener; completion and cancel both end
            // in successCallback, and only onError reaches errorCallback.
            ShareUtil.sendShare(ActivityTracker.getInstance().getCurrentMyActivity(), shareInfo, new ShareUtil.CallbackListener(){

                @Override
                public void onComplete(Object result) {
                    if(null != successCallback){
                        successCallback.invoke(result);
                    }
                }

                @Override
                public void onError(String info) {
                    if(null != errorCallback){
                        errorCallback.invoke(info);
                    }
                }

                @Override
                public void onCancel() {
                    if(null != successCallback){
                        // Cancel invokes successCallback with no arguments, so JS can tell a
                        // cancel from a completion only by the missing result.
                        successCallback.invoke();
                    }
                }
            });

        }catch (Exception e) {
            // Exceptions from reading the map, from the channel lookup or from starting the share
            // land here, and the error is reported with no arguments.
            e.printStackTrace();
            errorCallback.invoke();
        }
    }

    @ReactMethod
    public void showShareDialog(ReadableMap args, final Callback successCallback, final Callback errorCallback){
        if( args == null ||successCallback ==null||errorCallback==null) {
            Log.e(TAG,"parameters are invalid!!");
            return;
        }
        try{
            String url = args.getString(COMMON_SHARE_KEY_URL);
            String title = args.getString(COMMON_SHARE_KEY_TITLE);
            String summary = args.getString(COMMON_SHARE_KEY_SUMMARY);
            String iconUrl = args.getString(COMMON_SHARE_KEY_ICON_URL);
            String eventName =args.getString(COMMON_SHARE_KEY_EVENT_NAME);
            Log.d(TAG,"url = "+url+", title = "+title+", summary = "+summary+ ", iconUrl = "+iconUrl+", eventName ="+eventName);
            // Each empty or null field becomes an empty string before ShareInfo is built, passed
            // in the order url, title, summary, iconUrl, eventName.
            ShareInfo shareInfo = new ShareInfo(url = (TextUtils.isEmpty(url) ? "" : url),
                    title = (TextUtils.isEmpty(title) ? "" : title),
                    summary = (TextUtils.isEmpty(summary) ? "" : summary),
                    iconUrl = (TextUtils.isEmpty(iconUrl) ? "" : iconUrl), eventName = (TextUtils.isEmpty(eventName) ? "" : eventName) );

            ShareUtil.showShareDialog(ActivityTracker.getInstance().getCurrentMyActivity(), shareInfo, new ShareUtil.CallbackListener() {
                @Override
                public void onComplete(Object o) {
                    if(null != successCallback){
                        // Unlike sendWxShare, neither the result here nor the error text below is
                        // forwarded. Completion and cancel invoke successCallback identically, so
                        // JS cannot tell them apart.
                        successCallback.invoke();
                    }
                }

                @Override
                public void onError(String s) {
                    if(null != errorCallback){
                        errorCallback.invoke();
                    }
                }

                @Override
                public void onCancel() {
                    if(null != successCallback){
                        successCallback.invoke();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            errorCallback.invoke();
        }
    }
}
