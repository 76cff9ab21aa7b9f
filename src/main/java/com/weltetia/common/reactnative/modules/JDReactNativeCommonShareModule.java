/*
 * Exposes share actions to React Native JavaScript and forwards them to ShareUtil with the context
 * taken from ActivityTracker. sendWxShare builds a ShareInfo from the JS map and picks one channel
 * from channelShare by the numeric shareType. It reports success, error or cancel through three
 * separate callbacks. showShareDialog fills empty fields with "" and opens the share dialog,
 * reporting through two callbacks. Both methods call ActivityTracker.init() before asking it for
 * the context.
 */
package com.weltetia.common.reactnative.modules;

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

public class JDReactNativeCommonShareModule  extends ReactContextBaseJavaModule{


	private static final String TAG = JDReactNativeCommonShareModule.class.getSimpleName();


	private static final String SHARE_TITLE = "title";
	private static final String SHARE_CONTENT = "content";
	private static final String SHARE_URL = "shareUrl";
	private static final String SHARE_IMG_URL = "shareImgUrl";
	private static final String SHARE_TYPE = "shareType";

    private static final String COMMON_SHARE_KEY_TITLE = "title";
    private static final String COMMON_SHARE_KEY_SUMMARY = "summary";
    private static final String COMMON_SHARE_KEY_URL = "url";
    private static final String COMMON_SHARE_KEY_ICON_URL = "iconUrl";
    private static final String COMMON_SHARE_KEY_EVENT_NAME = "eventName";

	/**
	 * The order matters: shareType from JavaScript is an index into this array, so "0" selects
	 * Wxfriends and "3" selects QQfriends, and valid values run from 0 to 5.
	 */
	private String[] channelShare = new String[] {"Wxfriends","Wxmoments",
			"Sinaweibo","QQfriends","QQzone","Moreshare"};



	public JDReactNativeCommonShareModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@Override
	public String getName() {
		return "JDReactNativeCommonShareModule";
	}
	/*
	   这个方法在常见第三方分享的时候使用到，渠道由shareType在channelShare中的下标决定
	 */
	@ReactMethod
	public void sendWxShare(final ReadableMap map , final Callback successCallback, final Callback errorCallback,final Callback cancelCallback){

		String title = map.getString(SHARE_TITLE);
		String content = map.getString(SHARE_CONTENT);
		String url = map.getString(SHARE_URL);
		String iconUrl = map.getString(SHARE_IMG_URL);
		// Stays 0 when shareType does not parse as an integer, so a non-numeric type falls back to
		// the first channel, Wxfriends.
		int channelinPosition = 0;
		String typeNumber = map.getString(SHARE_TYPE);
		try{
			channelinPosition = Integer.parseInt(typeNumber);
		}catch (Exception e){
			e.printStackTrace();
		}
		ShareInfo info=new ShareInfo();
		info.setTitle(title);
		info.setSummary(content);
		// The same text goes out as the general summary and as the WeChat friends and Moments
		// content.
		info.setWxcontent(content);//微信内容
		info.setWxMomentsContent(content);//朋友圈内容
		info.setUrl(url);
		info.setIconUrl(iconUrl);
		//渠道
		info.setChannels(channelShare[channelinPosition]);
		Log.d(TAG, "sendWxShare method. title is : " + title + " summary is : " + content + " url is : "
				+ url + " iconurl is : " + iconUrl + " channel is : " + channelShare[channelinPosition]);
       // getContext() is read only after init(), the same order showShareDialog uses; keep that
       // order if this code moves.
       ActivityTracker.init();
		ShareUtil.sendShare(ActivityTracker.getContext(), info, new ShareUtil.CallbackListener() {

			@Override
			public void onComplete(Object chennel) {
				// The channel object reported by ShareUtil is passed straight back to JavaScript.
				successCallback.invoke(chennel);
			}

			@Override
			public void onError(String errstr) {
				errorCallback.invoke(errstr);
			}

			@Override
			public void onCancel() {
				cancelCallback.invoke();
			}
		});
	}


    /**
     * 分享弹窗
     * @param data 分享的参数，url | summary | title | iconUrl | eventName
     * @param successCB
     * @param errorCB
     */
    @ReactMethod
    public void showShareDialog(ReadableMap data, final Callback successCB, final Callback errorCB){
        Log.d(TAG, "showShareDialog method. data = " + data + "， successCB = " + successCB + ", errorCB = " + errorCB);
        // If any argument is null, the call only logs and returns, so JavaScript gets no callback
        // at all.
        if(data == null || successCB == null || errorCB == null){
            Log.e(TAG, "parameters are invalid!!");
            return;
        }
        try{
            //获取参数
            String url = data.getString(COMMON_SHARE_KEY_URL);
            String title = data.getString(COMMON_SHARE_KEY_TITLE);
            String summary = data.getString(COMMON_SHARE_KEY_SUMMARY);
            String iconUrl = data.getString(COMMON_SHARE_KEY_ICON_URL);
            String eventName = data.getString(COMMON_SHARE_KEY_EVENT_NAME);

            Log.d(TAG, "url = " + url + ", title = " + title + ", summary = " + summary  + ", iconUrl = " + iconUrl + ", eventName =" + eventName);

            //参数校验
            if(TextUtils.isEmpty(url)){
                url = "";
            }

            if(TextUtils.isEmpty(title)){
                title = "";
            }

            if(TextUtils.isEmpty(summary)){
                summary = "";
            }

            if(TextUtils.isEmpty(iconUrl)){
                iconUrl = "";
            }

            if(TextUtils.isEmpty(eventName)){
                eventName = "";
            }

            ShareInfo shareInfo = new ShareInfo(url, title, summary, iconUrl, eventName);
            ShareUtil.CallbackListener callbackListener = new ShareUtil.CallbackListener() {
                @Override
                public void onComplete(Object object) {
                    successCB.invoke();
                }

                @Override
                public void onError(String e) {
                    errorCB.invoke();
                }

                @Override
                public void onCancel() {
                    // A cancelled share is reported through successCB, so JavaScript cannot tell a
                    // cancel from a completed share; both callbacks are invoked with no arguments.
                    successCB.invoke();
                }
            };
            ActivityTracker.init();
            ShareUtil.showShareDialog(ActivityTracker.getContext(),shareInfo, callbackListener);
        }catch(Exception e){
            e.printStackTrace();
            errorCB.invoke();
        }

    }

}
