/*
 * Toggles a message-center category's subscription when its button is clicked, records an
 * analytics event and sends modifyUserSub. The clicked view's tag must be an Integer index into
 * the adapter's categories. The category is stored in the adapter's lastCategory and its flag is
 * flipped locally before the request. ProfileHttpCallback receives the reply.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.MessageCenterCategory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 页面配置的订阅的按钮监听器
 *
 */
final class CategorySubscribeClickListener implements View.OnClickListener {
	final MessageCategoryAdapter page;

	CategorySubscribeClickListener(MessageCategoryAdapter adapter) {
		this.page = adapter;
	}

	@Override
	public final void onClick(View v) {
		// A missing tag or a non-Integer tag throws here.
		int position = (Integer) v.getTag();

		page.lastCategory = page.categories.get(position);
		// Only 1 counts as subscribed: 1 becomes 0, and 0 or any other value becomes 1.
		switch (page.lastCategory.getIsSubcribe()) {
			case 1 :
				page.lastCategory.setIsSubcribe(0);
				break;

			default :
				page.lastCategory.setIsSubcribe(1);
				break;
		}

		// Types other than "1" to "5" keep an empty event id.
		String event = "";
		if ("1".equals(page.lastCategory.getType())) {
			event = "MSGOption_Logistics";
		} else if ("2".equals(page.lastCategory.getType())) {
			event = "MSGOption_Discount";
		} else if ("3".equals(page.lastCategory.getType())) {
			event = "MSGOption_Product";
		} else if ("4".equals(page.lastCategory.getType())) {
			event = "MSGOption_Community";
		} else if ("5".equals(page.lastCategory.getType())) {
			event = "MSGOption_SystemNotice";
		}
		// Reads the already flipped flag, so turning a subscription on logs Open.
		String param = page.lastCategory.getIsSubcribe().intValue() == 1 ? "Open" : "Close";
		JDMtaUtils.onClick(page.context, event, page.context.getClass().getName(), param);

		MessageCenterCategory category  = page.lastCategory;

		ProfileHttpCallback httpCallback = new ProfileHttpCallback(this, v);

		HttpGroup.HttpSetting httpSetting_ = new HttpGroup.HttpSetting();
		httpSetting_.setFunctionId("modifyUserSub");
		httpSetting_.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
		httpSetting_.setEffect(1);
		httpSetting_.putJsonParam("containerType", category.getType() + "");
		// Sends the flipped value. For example, a category that was at 1 sends isSub "0".
		httpSetting_.putJsonParam("isSub", category.getIsSubcribe() + "");
		httpSetting_.setNotifyUser(true);
		httpSetting_.setListener(httpCallback);
		HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting_);
	}
}
