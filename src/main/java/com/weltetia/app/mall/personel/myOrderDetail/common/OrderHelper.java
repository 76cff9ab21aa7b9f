/*
 * Static helpers for order screens. The request and cart helpers cast the context to BaseActivity
 * and queue work on its pool. addProductsToCart hands results to AddToCartListener, which may then
 * start CartInsertTask. linkifyWithCallback turns URLs and phone-like runs into RunnableUrlSpan,
 * so taps go through ClickableUrlSpan. The remaining helpers are self-contained: status mapping,
 * millisecond splitting, moving a file, parsing shipment traces and copying to the clipboard.
 */
package com.weltetia.app.mall.personel.myOrderDetail.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentTrace;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class OrderHelper {

	public static final InputFilter inputFilter = new ShowSubsTask();

	/**
	 * Maps 0→0, 1→3, and 2, 3, 4, 5 or 7→1; every other code, for example 6 or -1, →2.
	 */
	public static int mapOrderStatus(int status){
		int subs;
		switch (status){
			case 1:
				subs = 3;
				break;
			case 0:
				subs = 0;
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 7:
				subs = 1;
				break;
			default:
				subs = 2;
				break;
		}
		return subs;
	}

	//另一种订单状态映射
	public static int mapOrderStatusAlt(int status){
		int subs;
		switch (status){
			case 3:
				subs = 0;
				break;
			case 4:
				subs = 3;
				break;
			case 5:
			case 7:
				subs = 1;
				break;
			default:
				subs = 2;
				break;
		}
		return subs;
	}

	/**
	 * Comparing on the literal sends a null lastPage to the default page id.
	 */
	public static String getDetailPageId(String lastPage) {
		return "canceledOrderList".equals(lastPage) ? "OrderCenter_CancelDetail" : "OrderCenter_Detail";
	}

	//获取file文件夹路径
	public static String getFileDirPath() {
		File externalFilesDir = PermissionHelper.getExternalFilesDir("/jingdong/file");
		// Returns an empty string rather than null when the directory is unavailable.
		return externalFilesDir != null ? externalFilesDir.getPath() : "";
	}

	/**
	 * 将毫秒时间差转换为时、分、秒
	 */
	public static long[] toHMS(long curTime) {
		// Example: 3,725,000 ms gives h = 1, m = 125,000 / 60,000 = 2 by integer division, and s =
		// 3,725 − 3,600 − 120 = 5. Hours are not capped at 24.
		long h = curTime / 1000 / 60 / 60;
		long m = (curTime - h * 60 * 60 * 1000) / 1000 / 60;
		long s = (curTime) / 1000 - h * 60 * 60 - m * 60;
		// A negative input yields zero parts; for example, −5,000 ms gives s = −5, which is
		// clamped to 0.
		h = h < 0 ? 0 : h;
		m = m < 0 ? 0 : m;
		s = s < 0 ? 0 : s;
		return new long[]{h, m, s};
	}

	/**
	 * 拷贝文件
	 */
	public static void copyFile(String oldPath, String newPath) {
		// Without this check, opening the output stream on the same path would truncate the source
		// before it is read. oldPath must not be null.
		if (oldPath.equals(newPath)) {
			return;
		}
		InputStream inStream = null;
		FileOutputStream fs = null;
		try {
			File oldFile = new File(oldPath);
			// A missing source file leaves everything unchanged and raises no error.
			if (oldFile.exists()) { //文件存在时
				inStream = new FileInputStream(oldPath); //读入原文件
				fs = new FileOutputStream(newPath);
				byte[] buffer = new byte[1444];
				int byteSum;
				while ((byteSum = inStream.read(buffer)) != -1) {
					fs.write(buffer, 0, byteSum);
				}

				// The source is deleted after copying, so the call moves the file; a failed delete
				// is not reported.
				if (oldFile.delete()) {
					Log.d("copy file", "delete old file success.");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void sendMtaClick(Context context, String eventId, String eventParam, String pageParam, String pageId) {
		// Uses the context's class name as the page name and passes a fixed "onClick" marker.
		JDMtaUtils.sendCommonData(context, eventId, eventParam, "onClick", context.getClass().getName(), pageParam, "", "", pageId, "");
	}

	public static void requestPreCancelOrder(Context context, String orderId, int buttonFrom, final boolean isDuoBaoDao, HttpGroup.OnCommonListener onCommonListener) {
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
		httpSetting.setPost(false);
		httpSetting.setFunctionId("preCancelOrder");
		httpSetting.putJsonParam("orderId", orderId);
		httpSetting.putJsonParam("buttonFrom", buttonFrom);
		httpSetting.putJsonParam("isDuoBaoDao", isDuoBaoDao);
		httpSetting.setListener(onCommonListener);
		httpSetting.setNotifyUser(true);
		// context must be a BaseActivity, or this cast throws ClassCastException. The request runs
		// asynchronously, and its outcome arrives through onCommonListener.
		BaseActivity baseActivity = (BaseActivity) context;
		baseActivity.getHttpGroupaAsynPool().add(httpSetting);
	}

	public static void requestConfirmOrder(Context context, String orderId, HttpGroup.OnCommonListener onCommonListener) {
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
		httpSetting.setFunctionId("confirm");
		httpSetting.putJsonParam("orderId", orderId);
		httpSetting.setListener(onCommonListener);
		httpSetting.setNotifyUser(true);
		// Same BaseActivity precondition as requestPreCancelOrder; unlike that request, this one
		// leaves the post flag at its default.
		BaseActivity baseActivity = (BaseActivity) context;
		baseActivity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * 将商品加入购物车
	 */
	public static void addProductsToCart(final Context context, ArrayList<Product> products, SourceEntity sourceEntity, boolean isBuyNow,
	                                      boolean isOnlyFreshScene, boolean sourceTypeIsBuyAgain, int buttonFrom) {
		// The listener keeps the full product list, so a successful add can later write the same
		// products to the local cart table.
		ShoppingBaseController.ShoppingListener shoppingListener = new AddToCartListener(context, buttonFrom, products, sourceEntity);
		ArrayList<CartSkuSummary> cartSkuSummaries = new ArrayList<CartSkuSummary>();
		for (Product product : products) {
			// Each product becomes one SKU summary holding its id as text and its quantity; no
			// packs are sent, so the pack list stays empty.
			cartSkuSummaries.add(new CartSkuSummary(product.getId() + "", product.getNum()));
		}
		ArrayList<CartPackSummary> cartPackSummaries = new ArrayList<CartPackSummary>();
		// This cast also requires a BaseActivity context.
		ShoppingBaseController.addMultiProductToCart((BaseActivity) context, cartSkuSummaries, cartPackSummaries, shoppingListener, true, false, true);
	}

	/**
	 * 解析JSON数组为消息列表
	 */
	public static ArrayList<ShipmentTrace> parseMessages(JSONArrayPoxy msgs, String operatorKey, String operateTimeKey) {
		ArrayList<ShipmentTrace> traces = new ArrayList<ShipmentTrace>();

		if (msgs != null) {
			// A null entry ends parsing, so any entries after it are dropped; for example, [a,
			// null, b] yields only a's trace. A null array gives an empty list.
			for (int i = 0; i < msgs.length(); i++) {
				ShipmentTrace trace = new ShipmentTrace();
				JSONObjectProxy jsonObjectProxy = msgs.getJSONObjectOrNull(i);
				if (jsonObjectProxy == null) {
					break;
				}
				trace.message = jsonObjectProxy.optString(operatorKey);
				trace.time = jsonObjectProxy.optString(operateTimeKey);
				traces.add(trace);
			}
		}

		return traces;
	}

	public static boolean isDeliveryContact(Context context, String name) {
		boolean isDeliveryName;
		// The net effect: a name counts as a courier name when it contains either the sendPerson
		// or the diliveryMan string. A name ending with sendPerson also contains it, so the
		// endsWith terms never change the outcome.
		if (!name.contains(context.getString(R.string.sendPerson))
				&& (!name.contains(context.getString(R.string.diliveryMan))
				|| name.endsWith(context.getString(R.string.sendPerson))
				&& (name.endsWith(context.getString(R.string.diliveryMan))
				|| name.endsWith(context.getString(R.string.diliverPerson))
				&& name.endsWith(context.getString(R.string.diliverPerson))))) {
			isDeliveryName = false;
		} else {
			isDeliveryName = true;
		}

		// 仅当名称像配送员且含有11位号码时可拨打
		return isDeliveryName && Pattern.compile("\\d{11}").matcher(name).find();
	}

	/**
	 * 复制至剪切板
	 */
	public static void copyToClipboard(Context context, String text, String toastText) {
		// Any Throwable, such as a null clipboard service, shows the fallback toast. toastText is only
		// shown on success.
		try {
			ClipboardManager cmb = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText(null, text);
			cmb.setPrimaryClip(clipData);
			ToastUtils.shortToast(context, toastText);
		} catch (Throwable e) {
			if (Log.E) e.printStackTrace();
			ToastUtils.shortToast(context, "您的操作系统版本太低，暂时不支持剪切板");
		}
	}

	/**
	 * Same as linkifyWithCallback, with no callback.
	 */
	public static void linkifyText(TextView textView) {
		linkifyWithCallback(textView, null);
	}

	/**
	 * 给TextView加上链接点击事件，如果有链接则设置点击打开url
	 */
	public static void linkifyWithCallback(TextView textView, final Runnable callback) {
		if (textView != null) {
			// Without LinkMovementMethod, taps on the spans set below would not reach their
			// onClick.
			textView.setMovementMethod(LinkMovementMethod.getInstance());

			String text = textView.getText().toString();

			try {
				//http链接匹配
				if (text.length() > 0) {
					// A trailing space is added to the text before links are found, and that
					// spaced text is what the view shows afterwards.
					SpannableString spannableString = new SpannableString(text + " ");
					Linkify.addLinks(spannableString, Linkify.WEB_URLS);
					//电话匹配，复写点击事件
					Pattern pattern = Pattern.compile("[0-9-()（）]{5,}");
					// Runs of five or more digits, hyphens, or ASCII or full-width parentheses
					// become links prefixed with "tel:", which ClickableUrlSpan routes to the
					// phone dialog. Example: "(010)12345" becomes "tel:(010)12345".
					Linkify.addLinks(spannableString, pattern, "tel:");
					textView.setText(spannableString);
				}
			} catch (Exception e) {
				if (Log.E) {
					e.printStackTrace();
				}
			}

			CharSequence charSequenceText = textView.getText();

			Spannable sp = (Spannable) charSequenceText;
			// Reads the URLSpans that Linkify added; with no matches the loop is skipped and the
			// text is set again without spans.
			URLSpan[] urls = textView.getUrls();
			SpannableStringBuilder style = new SpannableStringBuilder(charSequenceText);
			// The copy drops every span, including the URLSpans, so each link is replaced by a
			// RunnableUrlSpan rather than carrying both spans.
			style.clearSpans();
			for (URLSpan url : urls) {
				if (Log.D) {
					Log.d("OrderHelper", "handleAutoLink url: " + url.getURL());
				}
				ClickableUrlSpan clickableURLSpan = new RunnableUrlSpan(url.getURL(), callback);
				int start = sp.getSpanStart(url);
				int end = sp.getSpanEnd(url);
				// getSpanStart and getSpanEnd return −1 for a span not attached to sp, so such
				// spans are skipped instead of making setSpan throw.
				if (end >= start && start <= sp.length() && end <= sp.length() && start >= 0 && end >= 0) {
					// SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after a link extend the
					// link.
					style.setSpan(clickableURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}
			textView.setText(style);
		}
	}

}
