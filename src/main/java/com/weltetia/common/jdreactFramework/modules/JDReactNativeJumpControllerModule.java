/*
 * Exposes navigation methods to React Native JavaScript, each turning a ReadableMap of options
 * into an Android screen launch. Most methods prepare ActivityTracker and start the target from
 * the current BaseActivity, while jumpToOpenapp, jumpToDeeplink and the shop helpers start from
 * the React application context instead. jump, jumpToOpenapp and jumpToWeb share
 * injectIntentActivityFlag, which maps the optional activity_flag string to one launch flag and
 * falls back to a new task. Failures are mostly absorbed by catch blocks that print the stack
 * trace, and only jump and jumpToWeb report back through their success and fail callbacks.
 */
package com.weltetia.common.jdreactFramework.modules;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.sdk.deeplink.DeepLinkUri;
import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.hybrid.utils.StartHybridActivityUtils;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.PhoneChargeFlowOrderDetailActivity;
import com.weltetia.common.phonecharge.PhoneChargeOrderdetailActivity;
import com.weltetia.common.phonecharge.game.GameChargeDetailActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 由RN调用的跳转方法
 */
public class JDReactNativeJumpControllerModule extends ReactContextBaseJavaModule {

	// -------------------携带数据的key
	private static final String JUMP_DATA_KEY_CLASSNAME = "class_name";
	/**
	 * params_key names the Bundle extra under which the params_json string is stored; jump and
	 * jumpToDeeplink both read this pair.
	 */
	private static final String JUMP_DATA_KEY_PARAMS_KEY = "params_key";
	private static final String JUMP_DATA_KEY_PARAMS_JSON = "params_json";
	/**
	 * Read by jumpToDeeplink and used as the host of the built URI, so it is a bare target name
	 * rather than a full URL.
	 */
	private static final String JUMP_DATA_KEY_DEEPLINK_URL = "deeplink_url";
    /**
     * Read by jumpToOpenapp, which launches the value only when it starts with one of two accepted
     * prefixes.
     */
    private static final String JUMP_DATA_KEY_OPENAPP_URL = "openapp_url";
    /**
     * Read by jumpToWeb and handed to WebActivity under the parameter name "to".
     */
    private static final String JUMP_DATA_KEY_WEB_URL = "web_url";


	// 启动的Activity flags
	private static final String JUMP_DATA_KEY_ACTIVITY_FLAG = "activity_flag";
	// 启动的Activity为NEW TASK
	private static final String ACTIVITY_FLAG_NEW_TASK = "0";
	// 启动的Activity为SINGLE TOP 模式
	private static final String ACTIVITY_FLAG_SINGLETON = "1";
	// 启动的Activity 通过CLEAR TOP方式
	private static final String ACTIVITY_FLAG_ACTIVITY_CLEAR_TOP = "2";
			
	private static final String TAG = JDReactNativeJumpControllerModule.class.getSimpleName();

	public JDReactNativeJumpControllerModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@Override
	public String getName() {
		// JavaScript reaches this module through this exact name, so changing it changes the name
		// every caller must use.
		return "JDReactNativeJumpControllerModule";
	}

	/**
	 * Starts whatever activity class class_name names, loaded by reflection, and passes
	 * params_json as one string extra under params_key. Without class_name nothing happens and
	 * neither callback fires; an unknown class name throws ClassNotFoundException, which lands in
	 * the catch and invokes fail.
	 */
	@ReactMethod
	public void jump(ReadableMap options, Callback success, Callback fail) {

		//校验参数
		if (options != null && options.hasKey(JUMP_DATA_KEY_CLASSNAME)) {
			
			String className, paramKey, paramJson, activityFlag;
			className = options.getString(JUMP_DATA_KEY_CLASSNAME);
			paramKey = options.hasKey(JUMP_DATA_KEY_PARAMS_KEY) ? options.getString(JUMP_DATA_KEY_PARAMS_KEY) : null;
			paramJson = options.hasKey(JUMP_DATA_KEY_PARAMS_JSON) ? options.getString(JUMP_DATA_KEY_PARAMS_JSON) : null;
			activityFlag = options.hasKey(JUMP_DATA_KEY_ACTIVITY_FLAG) ? options.getString(JUMP_DATA_KEY_ACTIVITY_FLAG) : null;
			Log.d(TAG, "class_name="+className+",params_key="+paramKey+",params_json="+paramJson+",activity_flag="+activityFlag);

			try {
				//通过反射获取的class
				Intent intent = new Intent(getReactApplicationContext(), Class.forName(className));
				Bundle bundle = new Bundle();
				// Either value may be null here when its key was absent from options.
				bundle.putString(paramKey, paramJson);
				intent.putExtras(bundle);
				//设置Flag
				injectIntentActivityFlag(intent, options);
				// Each read of the current activity in this module follows a prepare call; keep
				// the two together when adding new jumps.
				ActivityTracker.prepare();
				BaseActivity curActivity = ActivityTracker.getCurrentMyActivity();
				curActivity.startActivity(intent);
				// success fires only after startActivity has returned without throwing.
				if (success != null) {
					success.invoke();
				}

			} catch (Exception e) {
				e.printStackTrace();
				if (fail != null) {
					fail.invoke();
				}
			}

		}
	}

	// RN从首页跳转到商品详情页，wareId当然是要必填啦
	@ReactMethod
	public void jumpToProductDetail(final ReadableMap dataMap){
		try {
			String wareId = dataMap.getString("wareId");
			String title = dataMap.getString("title");
			String imageUrl = dataMap.getString("image");
			String jdPrice = dataMap.getString("price");
			String targetUrl = dataMap.getString("targetUrl");
			Log.d(TAG, "jump to jumpToProductDetail wareId =" + wareId);
			// A non-numeric wareId such as "12a" makes Long.parseLong throw NumberFormatException,
			// which the catch only prints, so no page opens and JavaScript gets no signal.
			Long skuID = Long.parseLong(wareId);
			ActivityTracker.prepare();
			BaseActivity mCurrentActivity = ActivityTracker.getCurrentMyActivity();
			// The parsed sku id and the raw title, image, price and target URL strings are passed
			// on to the helper, with the current activity as the launch point.
			DeeplinkProductDetailHelper.startProductDetail(mCurrentActivity, skuID, title, imageUrl, jdPrice,
					targetUrl, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// RN跳转到首页
	@ReactMethod
	public void jumpToHomepage(final ReadableMap options){
		try {
			Log.d(TAG,"jump to homepage");
			CommonUtil commonUtil = CommonUtil.getInstance();
			ActivityTracker.prepare();
			BaseActivity mCurrentActivity = ActivityTracker.getCurrentMyActivity();
			// Navigation to the main frame is delegated to CommonUtil, starting from the current
			// activity.
			commonUtil.gotoMainFrameClearAllTask(mCurrentActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Opens the detail page of a virtual order, chosen by the numeric orderType string matched
     * against the FLAG_ constants declared below.
     */
    @ReactMethod
    public void jumpToVirtualOrderDetail(final ReadableMap options) {
		String orderId = options.getString("orderId");
		String orderTypeStr = options.getString("orderType");
		if (Log.D) {
			Log.d(TAG, "jumpToActivity() -- 11>> orderType = " + orderTypeStr);
		}
		// An orderType that cannot be parsed, for example "abc" or null, leaves this at 0, which
		// matches no case and falls to default, so nothing opens.
		int orderType = 0;
		try {
			orderType = Integer.parseInt(orderTypeStr);
		} catch (Exception e) {
		}
		Intent intent;
		switch (orderType) {
			// For orderType "37" this opens the phone charge order detail with orderId as a String
			// extra.
			case JDReactNativeJumpControllerModule.FLAG_PHONE_CHARGE:
				ActivityTracker.prepare();
				BaseActivity mCurrentActivity = ActivityTracker.getCurrentMyActivity();
				intent = new Intent(mCurrentActivity, PhoneChargeOrderdetailActivity.class);
				intent.putExtra("orderId", orderId);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityTracker.prepare();
				ActivityTracker.getCurrentMyActivity().startActivity(intent);
				break;
			case JDReactNativeJumpControllerModule.FLAG_GAME_CHARGE:
				ActivityTracker.prepare();
				mCurrentActivity = ActivityTracker.getCurrentMyActivity();
				intent = new Intent(mCurrentActivity, GameChargeDetailActivity.class);
				intent.putExtra("orderId", orderId);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityTracker.prepare();
				ActivityTracker.getCurrentMyActivity().startActivity(intent);
				break;
			// Unlike the other cases, orderId is parsed to a Long here, and because the switch
			// sits outside any try, a non-numeric id throws NumberFormatException out of this
			// method.
			case JDReactNativeJumpControllerModule.FLAG_FOLLOW_CHARGE:
				ActivityTracker.prepare();
				mCurrentActivity = ActivityTracker.getCurrentMyActivity();
				intent = new Intent(mCurrentActivity, PhoneChargeFlowOrderDetailActivity.class);
				intent.putExtra("orderId", Long.valueOf(Long.parseLong(orderId)));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityTracker.prepare();
				ActivityTracker.getCurrentMyActivity().startActivity(intent);
				break;
			// The two travel cases build an intent with no target class and hand it to
			// StartHybridActivityUtils with the application context; they differ only in the type
			// extra, "1" for 35 and "2" for 83.
			case JDReactNativeJumpControllerModule.FLAG_TRAVEL_IN:
				intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("pluginname", "flightDetail");
				intent.putExtra("orderId", orderId);
				intent.putExtra("type", "1");
				intent.putExtra("pauseBackRefresh", "yes");
				StartHybridActivityUtils.startHybridActivity(BaseApplication.getInstance().getApplicationContext(), intent);
				break;
			case JDReactNativeJumpControllerModule.FLAG_TRAVEL_EX:
				intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("pluginname", "flightDetail");
				intent.putExtra("orderId", orderId);
				intent.putExtra("type", "2");
				intent.putExtra("pauseBackRefresh", "yes");
				StartHybridActivityUtils.startHybridActivity(BaseApplication.getInstance().getApplicationContext(), intent);
				break;
			// 43 is matched but takes no action, so it behaves like any unknown type.
			case JDReactNativeJumpControllerModule.FLAG_MOVIE_ORDER:
				break;
			default:
				break;
		}
	};
	
	/**
	 * These are the values of orderType compared in jumpToVirtualOrderDetail; as case labels each
	 * must stay a distinct compile-time constant.
	 */
	public static final int FLAG_GAME_CHARGE = 34; // 网游充值
	public static final int FLAG_PHONE_CHARGE = 37; // 话费充值
	public static final int FLAG_MOVIE_ORDER = 43; // 电影订单
	public static final int FLAG_FOLLOW_CHARGE = 87; // 流量充值
	public static final int FLAG_TRAVEL_IN = 35; // 机票
	public static final int FLAG_TRAVEL_EX = 83; // 旅游
	
	/**
	 * Opens PhoneChargeActivity with the tab chosen by mapping tabIndex to an integer jumpType
	 * extra.
	 */
	@ReactMethod
	public void jumpToGameChargeActivity(final ReadableMap options){
		try {
			String index = options.getString("tabIndex");
			Intent intent = new Intent(BaseApplication.getInstance().getApplicationContext(), PhoneChargeActivity.class);
			// setFlags replaces any earlier flags with new task plus clear top, so this activity
			// is brought to the top of its task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("com.360buy:clearTopFlag", true);
			// tap_flow gives 3, tap_qq 0, tap_game 1, and any other value gives 2; calling equals
			// on the literal keeps a null index from throwing and sends it to 2.
			if ("tap_flow".equals(index)) {
				intent.putExtra("jumpType", 3);
			} else if ("tap_qq".equals(index)) {
				intent.putExtra("jumpType", 0);
			} else if ("tap_game".equals(index)) {
				intent.putExtra("jumpType", 1);
			} else {
				intent.putExtra("jumpType", 2);
			}
			ActivityTracker.prepare();
			BaseActivity curActivity = ActivityTracker.getCurrentMyActivity();
			// The start goes through startActivityInFrameWithNoNavigation on the current
			// BaseActivity rather than plain startActivity.
			curActivity.startActivityInFrameWithNoNavigation(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * 打开openapp
     *
     * @param options
     */
    @ReactMethod
    public void jumpToOpenapp(final ReadableMap options, Callback success, Callback fail) {

        // Without openapp_url the call returns at once and neither callback is touched.
        if (options != null && options.hasKey(JUMP_DATA_KEY_OPENAPP_URL)) {

            String openappUrl;
            openappUrl = options.getString(JUMP_DATA_KEY_OPENAPP_URL);

            try {
                // Only URLs starting with one of the two literal prefixes are launched; startsWith
                // compares case-sensitively, so a value matching neither spelling is ignored.
                if (openappUrl != null && (openappUrl.startsWith("openApp.jdMobile") || openappUrl.startsWith("openapp.jdmobile"))) {
                    Intent intent;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openappUrl));
                    //设置Flag
                    injectIntentActivityFlag(intent, options);
                    // injectIntentActivityFlag may set single top or clear top alone, so NEW_TASK
                    // is added after it; starting from the application context, which is not an
                    // activity, needs that flag, and adding it before the setFlags call would see
                    // it wiped.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Android resolves the ACTION_VIEW intent from the URI, so a URL nothing
                    // handles throws ActivityNotFoundException, which the catch absorbs.
                    getReactApplicationContext().startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // 出现异常 认为参数错误
            }
        }
    }

    /**
     * 打开deeplink
     *
     * @param options
     */
    @ReactMethod
    public void jumpToDeeplink(final ReadableMap options, Callback success, Callback fail) {

        if (options != null && options.hasKey(JUMP_DATA_KEY_DEEPLINK_URL)) {

            try {

                String deeplinkUrl = options.getString(JUMP_DATA_KEY_DEEPLINK_URL);
                String params_key = options.hasKey(JUMP_DATA_KEY_PARAMS_KEY) ? options.getString(JUMP_DATA_KEY_PARAMS_KEY) : null;
                String params_json = options.hasKey(JUMP_DATA_KEY_PARAMS_JSON) ? options.getString(JUMP_DATA_KEY_PARAMS_JSON) : null;

                if (deeplinkUrl != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(params_key, params_json);
                    // deeplink_url becomes the host under a fixed scheme, so the final link is
                    // that scheme followed by the given name.
                    DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme("jingdong").host(deeplinkUrl);
                    // The params travel as a Bundle holding only the single params_key entry.
                    DeepLink.startActivityDirect(getReactApplicationContext(), builder.toString(), bundle);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // 出现异常 认为参数错误
            }
        }
    }

    /**
     * 打开web
     *
     * @param options
     */
    @ReactMethod
    public void jumpToWeb(final ReadableMap options, Callback success, Callback fail) {

        if (options != null && options.hasKey(JUMP_DATA_KEY_WEB_URL)) {

            try {

                String weburl = options.getString(JUMP_DATA_KEY_WEB_URL);

                Log.d(TAG, "web_url=" + weburl);

                // An empty or null web_url skips the launch without calling either callback.
                if (!TextUtils.isEmpty(weburl)) {
                    URLParamMap params = new URLParamMap();
                    if (!TextUtils.isEmpty(weburl)) {
                        // The URL is stored under "to", and urlAction below is set to that same
                        // key, so the two must stay in step.
                        params.put("to", weburl);
                    }

                    Intent intent = new Intent(getReactApplicationContext(),
                            WebActivity.class);

                    SerializableContainer containter = new SerializableContainer();
                    containter.setMap(params);
                    intent.putExtra("urlParamMap", containter);
                    intent.putExtra("urlAction", "to");
                    // No NEW_TASK is added after this call because the start goes through the
                    // current activity, not the application context.
                    injectIntentActivityFlag(intent, options);

                    ActivityTracker.prepare();
                    BaseActivity curActivity = ActivityTracker.getCurrentMyActivity();
                    curActivity.startActivity(intent);
                    if (success != null) {
                        success.invoke();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // 出现异常 认为参数错误
                if (fail != null) {
                    fail.invoke();
                }
            }
        }
    }

    /**
     * 跳转到JShopHome
     */
    @ReactMethod
    public void jumpToJShopHome(final ReadableMap options) {
        // Fields default to empty strings; since all four reads share one try, a failed read
        // leaves that field and every later one empty.
        String shopId = "", venderId = "", shopName = "", targetTab = "";
        try {
            shopId = options.getString("shopId");
            venderId = options.getString("venderId");
            shopName = options.getString("shopName");
            targetTab = options.getString("targetTab");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Log.D) {
            Log.d(TAG, "shopId: " + shopId + ", venderId: " + venderId + ", shopName: " + shopName + ", targetTab: " + targetTab);
        }

        Bundle bundle = new Bundle();
        // The shop name goes into the JSON under the lower-case key shopname, unlike the
        // camel-case shopId and venderId.
        try {
            // 店铺首页从 brand.json 中读取店铺参数
            bundle.putString("brand.json", new JSONObject().put("shopId", shopId).put("venderId", venderId).put("shopname", shopName).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // targetTab travels as its own extra beside the JSON string, not inside it.
        bundle.putString("targetTab", targetTab);
        DeepLinkJShopHomeHelper.gotoJShopHome(getReactApplicationContext(), bundle);
    }

    /**
     * 跳转到JShopSignUp
     */
    @ReactMethod
    public void jumpToJShopSignUp(final ReadableMap options) {
        // Same single-try pattern: if signType fails to read as an int, isFollowed keeps false
        // even when the key is present.
        String shopId = "", venderId = "", shopName = "";
        boolean isFollowed = false;
        int signType = 0;
        try {
            shopId = options.getString("shopId");
            venderId = options.getString("venderId");
            shopName = options.getString("shopName");
            signType = options.getInt("signType");
            isFollowed = options.getBoolean("isFollowed");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Log.D) {
            Log.d(TAG, "shopId: " + shopId + ", venderId: " + venderId + ", shopName: " + shopName + ", signType: " + signType + ", isFollowed: " + isFollowed);
        }

        // The helper is started from the application context, with an empty string as its sixth
        // argument.
        DeepLinkJShopHomeHelper.gotoJShopSignUp(getReactApplicationContext(), shopId, venderId, shopName, signType, "", isFollowed);
    }

    @ReactMethod
    public void jumoToFavouritesActivity(final ReadableMap options) {
        // title defaults to empty and tab to 1; because the reads share one try, a failed title
        // read also leaves tab at 1.
        String title = "";
        int tab = 1;
        try {
            title = options.getString("title");
            tab = options.getInt("tab");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Log.D) {
            Log.d(TAG, "jumoToFavouritesActivity()... title = " + title + ", tab = " + tab);
        }

        ActivityTracker.prepare();
        BaseActivity curAct = ActivityTracker.getCurrentMyActivity();
        // The favourites page is launched from the current activity with the read title and tab.
        DeepLinkFavouritesHelper.launch(curAct, title, tab);
    }



	/**
	 * 将Flag 信息注入到Intent
	 * 
	 * @param intent
	 * @param options
	 */
	private void injectIntentActivityFlag(Intent intent, final ReadableMap options) {
		// Uses setFlags, so any flags the intent already had are replaced; callers that need more
		// flags must add them after this call, as jumpToOpenapp does.
		if (intent != null) {
			if (options.hasKey(JUMP_DATA_KEY_ACTIVITY_FLAG)
					&& !TextUtils.isEmpty(options.getString(JUMP_DATA_KEY_ACTIVITY_FLAG))) {
				String activityFlag = options.getString(JUMP_DATA_KEY_ACTIVITY_FLAG);
				// "0" maps to new task, "1" to single top and "2" to clear top; any other value,
				// for example "3", falls back to new task, as does an absent or empty key.
				if (ACTIVITY_FLAG_NEW_TASK.equalsIgnoreCase(activityFlag)) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else if (ACTIVITY_FLAG_SINGLETON.equalsIgnoreCase(activityFlag)) {
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				} else if (ACTIVITY_FLAG_ACTIVITY_CLEAR_TOP.equalsIgnoreCase(activityFlag)) {
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
			} else {
				// None Activity Flag
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
	}
}
