/*
 * Static helpers for shop pages: checks on price and image-url text, names for activity type codes
 * used as tracking parameters, view setup for status masks, seckill colours and promotion labels,
 * and intents to the web page or the dynamic detail page. The helpers hold no state. The view
 * helpers skip a null view, and the intent helpers skip a null context.
 */
package com.weltetia.common.sample.jshop.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.sample.jshop.JShopDynamicDetailActivity;

import java.text.DecimalFormat;

/**
 * 店铺页公用方法：价格、图片地址、动态类型、角标和跳转
 */
public class ShopUtils {

	/**
	 * 价格为数字时才按价格显示（"暂无报价"、"待发布" 等文字原样显示）
	 */
	public static boolean isValidPrice(String price) {
		if (TextUtils.isEmpty(price)) {
			return false;
		}
		try {
			// The text is trimmed first, so " 12.5 " counts as a price. parseDouble also accepts
			// forms such as "1e3".
			Double.parseDouble(price.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 数字价格保留两位小数，其它文字原样返回
	 */
	public static String formatPrice(String price) {
		if (!isValidPrice(price)) {
			return price;
		}
		// For example, "12.5" becomes "12.50", and "1e3" becomes "1000.00".
		return new DecimalFormat("0.00").format(Double.parseDouble(price.trim()));
	}

	/**
	 * 以 "//" 开头的图片地址补上协议，其它原样返回
	 */
	public static String formatImageUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			// Null or empty input gives "", never null.
			return "";
		}
		if (url.startsWith("//")) {
			return "http:" + url;
		}
		return url;
	}

	/**
	 * 动态类型名（埋点参数）：1 上新，2 促销，3 专题，4 专题插件，5 秒杀
	 */
	public static String getActivityTypeName(String activityType) {
		if ("1".equals(activityType)) {
			return "上新";
		} else if ("2".equals(activityType)) {
			return "促销";
		} else if ("3".equals(activityType)) {
			return "专题";
		} else if ("4".equals(activityType)) {
			return "专题插件";
		} else if ("5".equals(activityType)) {
			return "秒杀";
		}
		// Null or any other code gives "".
		return "";
	}

	/**
	 * As above, and for sign-up dynamics (11) the sub kind tells sign-up (1) from a prize.
	 */
	public static String getActivityTypeName(String activityType, int subType) {
		if ("11".equals(activityType)) {
			// Any subType other than 1, such as 0, gives the second name.
			return subType == 1 ? "报名" : "抽奖";
		}
		return getActivityTypeName(activityType);
	}

	/**
	 * Codes 4, 5 and 10 count as seckill. setStatusMask and setActivityTag rely on this.
	 */
	static boolean isSecKillType(int activityType) {
		return activityType == 4 || activityType == 5 || activityType == 10;
	}

	/**
	 * 商品角标：状态为 0 时盖上结束/抢完的遮罩，其它状态不显示
	 */
	public static void setStatusMask(TextView maskView, int activityType, int status) {
		if (maskView == null) {
			return;
		}
		if (status == 0) {
			maskView.setVisibility(View.VISIBLE);
			// For example, type 10 with status 0 shows jshop_ms_over, while type 1 with status 0
			// shows jshop_ms_end.
			maskView.setText(isSecKillType(activityType) ? R.string.jshop_ms_over : R.string.jshop_ms_end);
		} else {
			maskView.setVisibility(View.GONE);
		}
	}

	/**
	 * 动态描述的文字颜色：秒杀类为红色，其它为灰色
	 */
	public static void setActivityTag(Context context, TextView textView, int activityType) {
		if (textView == null) {
			return;
		}
		textView.setTextColor(isSecKillType(activityType) ? Color.parseColor("#f15353") : Color.parseColor("#848689"));
	}

	/**
	 * 促销标签：有促销名时显示，有标签文字时显示
	 */
	public static void showPromotionLabel(TextView flagView, int promFlag, String promName, TextView tagView, String promTag) {
		// Each label is handled on its own; a null view skips only its own part.
		if (flagView != null) {
			if (TextUtils.isEmpty(promName)) {
				flagView.setVisibility(View.GONE);
			} else {
				flagView.setVisibility(View.VISIBLE);
				flagView.setText(promName);
			}
		}
		if (tagView != null) {
			if (TextUtils.isEmpty(promTag)) {
				tagView.setVisibility(View.GONE);
			} else {
				tagView.setVisibility(View.VISIBLE);
				tagView.setText(promTag);
			}
		}
	}

	/**
	 * 在 M 页打开链接
	 */
	public static void openUrl(Context context, String url) {
		if (context == null || TextUtils.isEmpty(url)) {
			return;
		}
		DeepLinkMHelper.startWebActivity(context, url);
	}

	/**
	 * 打开动态详情页
	 */
	public static void openDynamicDetail(Context context, String shopName, String shopId, String venderId,
			String activityType, String activityId, boolean showComment) {
		// Passes a null source, so no "source" extra is added.
		openDynamicDetail(context, shopName, shopId, venderId, null, activityType, activityId, showComment);
	}

	/**
	 * 打开动态详情页，source 为来源（埋点）
	 */
	public static void openDynamicDetail(Context context, String shopName, String shopId, String venderId,
			String source, String activityType, String activityId, boolean showComment) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, JShopDynamicDetailActivity.class);
		intent.putExtra("shopName", shopName);
		intent.putExtra("shopId", shopId);
		intent.putExtra("venderId", venderId);
		intent.putExtra("activityType", activityType);
		intent.putExtra("activityId", activityId);
		intent.putExtra("showComment", showComment);
		// A null source leaves the extra absent rather than null.
		if (source != null) {
			intent.putExtra("source", source);
		}
		context.startActivity(intent);
	}
}
