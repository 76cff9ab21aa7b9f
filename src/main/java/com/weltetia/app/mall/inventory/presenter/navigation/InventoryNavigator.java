/*
 * Navigation helpers for the inventory screens. openItem opens a product page from a numeric SKU
 * string, first generating an unpl when one is given. The other methods each build fresh extras
 * and a RouteParams from InventoryDetailActivity plus the caller's bundle. They pass these, with
 * the history controller and the target activity class, to JumpControllerRegistry.
 */
package com.weltetia.app.mall.inventory.presenter.navigation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.faxianV2.cart.helper.UnplInteractor;
import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.inventory.view.activity.InventoryActivity;
import com.weltetia.app.mall.inventory.view.activity.InventoryDetailActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.AdvertUtils;

public class InventoryNavigator extends BaseNavigator
{
	public void openItem(Context context, String skuId, String artId, String unPlStr)
	{
		// A null or empty skuId makes the whole method do nothing, including the unpl step.
		if (TextUtils.isEmpty(skuId) == false)
		{
			if (!TextUtils.isEmpty(unPlStr))
			{
				// The context must be a BaseActivity. Otherwise this cast throws
				// ClassCastException outside the try block below, so it is not caught.
				UnplInteractor.generateUnpl((BaseActivity) context, skuId, unPlStr, artId, AdvertUtils.getAdvertSi());
			}
			try
			{
				// A non-numeric SKU such as "12a" makes parseLong throw NumberFormatException. The
				// catch prints it and no page opens, although the unpl step above has already run.
				ProductNavigator.toProductDetail(context, Long.valueOf(Long.parseLong(skuId)), "", null);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public void openList(Context context, JumpHistoryController jumpHistoryController, Bundle bundle)
	{
		// The list screen gets no extras, only the route and history information.
		Bundle extras = new Bundle();
		RouteParams routeParams = new RouteParams(InventoryDetailActivity.class, bundle);
		JumpControllerRegistry.jump(jumpHistoryController, routeParams, context, InventoryActivity.class, extras);
	}

	public void openDetail(Context context, String id, JumpHistoryController jumpHistoryController, Bundle bundle)
	{
		Bundle extras = new Bundle();
		// The detail screen receives the id under the same "id" key that InventoryDetailNavigator
		// uses.
		extras.putString("id", id);
		RouteParams routeParams = new RouteParams(InventoryDetailActivity.class, bundle);
		JumpControllerRegistry.jump(jumpHistoryController, routeParams, context, InventoryDetailActivity.class, extras);
	}


	public void openAuthorPage(Context context, String authorId, JumpHistoryController jumpHistoryController, Bundle bundle)
	{
		Bundle extras = new Bundle();
		extras.putString("authorId", authorId);
		// The author page receives authorId and a tab index of 3 under "selectTab".
		extras.putInt("selectTab",3);
		RouteParams routeParams = new RouteParams(InventoryDetailActivity.class, bundle);
		JumpControllerRegistry.jump(jumpHistoryController, routeParams, context, FaxianAuthorPageActivity.class, extras);
	}

}
