/*
 * Static helpers that open product detail, an author page or an article page from the discovery
 * screens. The author and article helpers build a Bundle of arguments for the target activity.
 * They go through JumpHistoryManager with a JumpParams that names DiscoverArticleActivity and the
 * caller's extras, so the jump is recorded on the given history stack.
 */
package com.weltetia.app.mall.faxian.navigation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.faxianV2.cart.helper.UnplInteractor;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryManager;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryStack;
import com.weltetia.app.mall.faxianV2.common.utils.JumpParams;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.AdvertUtils;

public final class FaxianNavigator extends BaseNavigator {
	/**
	 * str must parse as a long product id. An empty str does nothing, and a parse failure is
	 * caught and printed, so no page opens. When str3 is non-empty, context is cast to
	 * BaseActivity for generateUnpl before navigating.
	 */
	public static void openArticleOrProduct(Context context, String str, String str2, String str3) {
		if (!TextUtils.isEmpty(str)) {
			if (!TextUtils.isEmpty(str3)) {
				UnplInteractor.generateUnpl((BaseActivity) context, str, str3, str2, AdvertUtils.getAdvertSi());
			}
			try {
				ProductNavigator.openProductDetail(context, Long.valueOf(Long.parseLong(str)), "", null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void openAuthorPage(Context context, String str, JumpHistoryStack jumpHistoryStack, Bundle extras) {
		Bundle bundle = new Bundle();
		bundle.putString("authorId", str);
		// selectTab is fixed at 1 for each author page opened here.
		bundle.putInt("selectTab", 1);
		JumpHistoryManager.jump(jumpHistoryStack, new JumpParams(DiscoverArticleActivity.class, extras), context, FaxianAuthorPageActivity.class, bundle);
	}

	public static void openArticlePage(Context context, String str, String str2, JumpHistoryStack jumpHistoryStack, Bundle extras) {
		Bundle bundle = new Bundle();
		bundle.putString("id", str);
		bundle.putString("testId", str2);
		// The id and testId are passed through as given, with no empty check.
		JumpHistoryManager.jump(jumpHistoryStack, new JumpParams(DiscoverArticleActivity.class, extras), context, DiscoverArticleActivity.class, bundle);
	}
}
