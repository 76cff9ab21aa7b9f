/*
 * Click handler for one shop navigation menu button. It sends a tracking event and hides the
 * product category popup. It then hides the submenu, runs the button's configured action, or shows
 * or hides this button's submenu.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.widget.Button;

import com.weltetia.common.sample.jshop.util.TagFormatter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class MenuItemClickListener implements View.OnClickListener
{
	final JshopMainShopActivity activity;
	final int position;
	final Button button;
	final JSONObject configJson;
	final JSONArray subMenuArray;
	final View subMenuView;

	MenuItemClickListener(JshopMainShopActivity activity, int position,
			Button button, JSONObject configJson,
			JSONArray subMenuArray, View view)
	{
		this.activity = activity;
		this.position = position;
		this.button = button;
		this.configJson = configJson;
		this.subMenuArray = subMenuArray;
		this.subMenuView = view;
	}

	@Override
	public final void onClick(View view)
	{
		// 添加点击事件，发送点击id值（eg：Shopid_NavigationL1）
		String tag = String.format("%d_%s_%s", new Object[] { Integer.valueOf(position), button.getText().toString(), TagFormatter.format(activity.shopId, "menu", null, position) } );
		JDMtaUtils.sendCommonData(activity, "Shopid_NavigationL1", tag, "", activity, activity.shopSession.generateJDMtaPageParam(), JshopMainShopActivity.class.toString(), "", "Shop_ShopMain", activity.shopId);
		
		activity.hideProductCategoryPopup();
		if (configJson == null)
		{
			activity.hideSubmenu();
		} else
		{
			if ((subMenuArray == null))
			{
				activity.hideSubmenu();
				// A button that has a config but no submenu runs its "configs" object directly,
				// with null and -1 passed as fixed extra arguments.
				activity.handleMenuAction(this.configJson.optJSONObject("configs"), null, -1);
			} else
			{
				// References are compared, not contents. Tapping the button whose submenu array
				// and anchor are already the activity's current ones closes the submenu; any other
				// button shows its own.
				if ((this.subMenuArray == activity.submenuArray)
						&& (subMenuView == activity.submenuAnchor))
				{
					activity.hideSubmenu();
				} else
				{
					activity.showSubmenu(subMenuArray, this.subMenuView);
				}
			}
		}
	}

}
