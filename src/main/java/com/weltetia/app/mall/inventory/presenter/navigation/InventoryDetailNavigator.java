/*
 * Opens the inventory detail screen for an item tapped in the list. It puts the item's id and a
 * test id into new extras. It builds RouteParams from InventoryActivity and the caller's bundle.
 * It then hands both to JumpControllerRegistry together with the history controller.
 */
package com.weltetia.app.mall.inventory.presenter.navigation;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.view.activity.InventoryActivity;
import com.weltetia.app.mall.inventory.view.activity.InventoryDetailActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;

public class InventoryDetailNavigator extends BaseNavigator
{

	public void openDetailFromList(Context context, InventoryItem inventory, JumpHistoryController jumpHistoryController, Bundle bundle, String testId)
	{
		Bundle extras = new Bundle();
		// The inventory must not be null. Its id goes under the same "id" key that
		// InventoryNavigator.openDetail uses.
		extras.putString("id", inventory.id);
		extras.putString("testId",testId);
		// The caller's bundle travels inside RouteParams, kept apart from the extras built above.
		RouteParams routeParams = new RouteParams(InventoryActivity.class, bundle);
		JumpControllerRegistry.jump(jumpHistoryController, routeParams, context, InventoryDetailActivity.class, extras);
	}

}
