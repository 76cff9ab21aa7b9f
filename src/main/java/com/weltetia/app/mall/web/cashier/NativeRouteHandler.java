/*
 * Routes a URL from the web view to a native page when it carries a recognised id. handleNativeUrl
 * decodes the URL. It gives up when there is no web view, when DeepLinkHelper can already open the
 * URL in the app, or when checking is off. It then tests the ids in a fixed order: activity id,
 * sku, shop, the two good-stuff ids, author, inventory and live room. Each match builds a Bundle,
 * calls JumpUtil.toTargetPage with its page code and returns true. An activity id without
 * has_native is sent to an asynchronous queryNative request instead.
 */
package com.weltetia.app.mall.web.cashier;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.FragmentHolder;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.navutils.DeepLinkHelper;
import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class NativeRouteHandler extends FragmentHolder implements JDWebView.CheckNative {
	final String TAG = NativeRouteHandler.class.getSimpleName();
    /**
     * When false, handleNativeUrl returns false for every URL that reaches the deep-link check.
     */
    private boolean isNeedCheckToNative = true;
    boolean hasHandled = false;
    /**
     * Taken from fragment.thisActivity at construction; it opens the native pages, sends the query
     * and is finished by the Finish runnables.
     */
    BaseActivity mActivity;

    public NativeRouteHandler(CommonMFragment fragment, boolean isNeedCheckToNative) {
    	super(fragment);
        this.isNeedCheckToNative = isNeedCheckToNative;
        this.mActivity = fragment.thisActivity;
    }

	@Override
	public boolean checkNative(String url) {
		// Called by the web view with animations allowed; true means a native page was started for
		// the URL.
		return handleNativeUrl(url, false);
	}

	public boolean handleNativeUrl(String url, boolean noAnimation) {
		Log.d(TAG, "checkM2Native:" + url);
		// The URL is decoded once up front; a malformed escape such as a lone '%' throws
		// IllegalArgumentException, which is caught below, and the URL is left unrouted.
		try {
			url = URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (fragment == null || fragment.mJdWebView == null) {
			return false;
		}
		//跳转到app
		if (DeepLinkHelper.canOpenInApp(mActivity, url) || !isNeedCheckToNative) {
			return false;
		}
		//通天塔
		if (!TextUtils.isEmpty(WebViewHelper.getBabelActivityId(url))) {
			String activityId = WebViewHelper.getBabelActivityId(url);
			// has_native=0 keeps the web page and has_native=1 opens the native page. Any other
			// value, or no has_native once the query is sent, falls through to the sku and later
			// checks.
			if (url.contains("has_native")) {
				if (url.contains("has_native=0")) {
					return false;
				} else if (url.contains("has_native=1")) {
					Bundle bundle = new Bundle();
					bundle.putString("activityId", activityId);
					// Only when the web view has never shown a page and animations are allowed is
					// the exit animation turned off, on the activity and through the bundle flag.
					if (!fragment.mJdWebView.hasOnceShowPage && !noAnimation) {
						mActivity.isDisposeableUnableExitAnim = true;
						bundle.putBoolean("disposableUdnableAnim", true);
					}
					// Copied after activityId, so a key of the same name in the fragment arguments
					// wins.
					bundle.putAll(fragment.getArguments());
					JumpUtil.toTargetPage(mActivity, 245, bundle);
					Log.d(TAG, "M2Native 通天塔");
					// Only when no page was ever shown is the web activity finished, by a runnable
					// posted with a delay of 500; otherwise it stays open.
					if (!fragment.mJdWebView.hasOnceShowPage) {
						fragment.post(new FinishBabelActivityRunnable(this), 500);
					}
					return true;
				}
			} else {
				queryNativeByActivityId(activityId, noAnimation);
			}
		}
		// item
		if (!TextUtils.isEmpty(WebViewHelper.getSkuId(url))) {
			Bundle bundle = new Bundle();
			bundle.putString("skuId", WebViewHelper.getSkuId(url));
			if (!fragment.mJdWebView.hasOnceShowPage && !noAnimation) {
				mActivity.isDisposeableUnableExitAnim = true;
				bundle.putBoolean("disposableUdnableAnim", true);
			}
			JumpUtil.toTargetPage(mActivity, 101, bundle);
			Log.d(TAG, "M2Native 商详");
			if (!fragment.mJdWebView.hasOnceShowPage) {
				fragment.post(new FinishSkuDetailRunnable(this), 500);
			}
			return true;
		} else if (!TextUtils.isEmpty(WebViewHelper.getShopId(url))) {
			Bundle bundle = new Bundle();
			bundle.putString("shopId", WebViewHelper.getShopId(url));
			if (!fragment.mJdWebView.hasOnceShowPage || noAnimation) {
				mActivity.isDisposeableUnableExitAnim = true;
				bundle.putBoolean("disposableUdnableAnim", true);
			}
			JumpUtil.toTargetPage(mActivity, 110, bundle);
			Log.d(TAG, "M2Native 店铺");
			if (!fragment.mJdWebView.hasOnceShowPage) {
				fragment.post(new FinishShopRunnable(this), 500);
			}
			return true;
		}
		// 好东西单品详情
		else if (!TextUtils.isEmpty(WebViewHelper.getGoodStuffSingleProductDetailId(url))) {
			Bundle bundle = new Bundle();
			bundle.putString("id", WebViewHelper.getGoodStuffSingleProductDetailId(url));
			if (!fragment.mJdWebView.hasOnceShowPage && !noAnimation) {
				mActivity.isDisposeableUnableExitAnim = true;
				bundle.putBoolean("disposableUdnableAnim", true);
			}
			JumpUtil.toTargetPage(mActivity, 265, bundle);
			Log.d(TAG, "M2Native 好东西 单品详情");
			if (!fragment.mJdWebView.hasOnceShowPage) {
				fragment.post(new FinishProductDetailRunnable(this), 500);
			}
			return true;
		}
		// 好东西单品专题
		else if (!TextUtils.isEmpty(WebViewHelper.getGoodStuffSingleTopicId(url))) {
			Bundle bundle = new Bundle();
			bundle.putString("id", WebViewHelper.getGoodStuffSingleTopicId(url));
			if (!fragment.mJdWebView.hasOnceShowPage && !noAnimation) {
				mActivity.isDisposeableUnableExitAnim = true;
				bundle.putBoolean("disposableUdnableAnim", true);
			}
			JumpUtil.toTargetPage(mActivity, 264, bundle);
			Log.d(TAG, "M2Native 好东西 专题");
			if (!fragment.mJdWebView.hasOnceShowPage) {
				fragment.post(new FinishTopicRunnable(this), 500);
			}
			return true;
		}
		// 发现 作者页
		else if (!TextUtils.isEmpty(WebViewHelper.getFaxianAuthorId(url))) {
			Bundle bundle = new Bundle();
			bundle.putString("authorId", WebViewHelper.getFaxianAuthorId(url));
			if (!fragment.mJdWebView.hasOnceShowPage && !noAnimation) {
				mActivity.isDisposeableUnableExitAnim = true;
				bundle.putBoolean("disposableUdnableAnim", true);
			}
			JumpUtil.toTargetPage(mActivity, 227, bundle);
			Log.d(TAG, "M2Native 发现 作者页");
			if (!fragment.mJdWebView.hasOnceShowPage) {
				fragment.post(new FinishAuthorRunnable(this), 500);
			}
			return true;
		}
		//清单
		else if (!TextUtils.isEmpty(WebViewHelper.getInventoryId(url))) {
			Bundle bundle = new Bundle();
			bundle.putString("id", WebViewHelper.getInventoryId(url));
			if (!fragment.mJdWebView.hasOnceShowPage && !noAnimation) {
				mActivity.isDisposeableUnableExitAnim = true;
				bundle.putBoolean("disposableUdnableAnim", true);
			}
			JumpUtil.toTargetPage(mActivity, 273, bundle);
			Log.d(TAG, "M2Native 清单详情页");
			if (!fragment.mJdWebView.hasOnceShowPage) {
				fragment.post(new FinishListDetailRunnable(this), 500);
			}
			return true;
		}else {
			// A null result means no live room matched; only the first element is used as the id.
			String[] relust=WebViewHelper.getLivePlayerRoomInfo(url);
			if (relust != null) {
				Bundle bundle = new Bundle();
				bundle.putString("id", relust[0]);
				if (!fragment.mJdWebView.hasOnceShowPage && !noAnimation) {
					mActivity.isDisposeableUnableExitAnim = true;
					bundle.putBoolean("disposableUdnableAnim", true);
				}
				JumpUtil.toTargetPage(mActivity, 279, bundle);
				Log.d(TAG, "M2Native 直播间");
				if (!fragment.mJdWebView.hasOnceShowPage) {
					fragment.post(new FinishLiveRoomRunnable(this), 500);
				}
				return true;
			}
			return false;
		}
	}

	private void queryNativeByActivityId(String activityId, boolean noAnimation) {
		// Sends a queryNative request for the activity id to the host from
		// Configuration.getNgwHost, with a connect timeout of 5000. NativeQueryListener receives
		// this handler, noAnimation and the id to handle the reply.
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("queryNative");
		httpSetting.setHost(Configuration.getNgwHost());
		httpSetting.setEffect(0);
		httpSetting.setNotifyUser(false);
		httpSetting.setConnectTimeout(5000);
		httpSetting.putJsonParam("activityId", activityId);
		httpSetting.setListener(new NativeQueryListener(this, noAnimation, activityId));
		mActivity.getHttpGroupaAsynPool().add(httpSetting);
	}
}
