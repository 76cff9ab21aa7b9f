package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.sample.jshop.model.DynamicItem;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TopicClickListener2 implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final DynamicItem item;

	TopicClickListener2(DynamicItemAdapter paramDynamicItemAdapter, DynamicItem paramDynamicItem)
	{
		this.owner = paramDynamicItemAdapter;
		this.item = paramDynamicItem;
	}
	@Override
	public final void onClick(View paramView)
	{
		// The label is itemId and type joined by underscores, followed by the formatted type, and
		// WebActivity is logged as the target page. item.mUrl is then opened together with the
		// shop id.
		JDMtaUtils.sendCommonData(owner.owner.dynamicFragment.hostActivity, "ShopIndependentDynamicState_Topic", this.item.itemId + "_" + this.item.type + "_" + ShopUtils.getActivityTypeName(String.valueOf(this.item.type)), "", owner.owner.dynamicFragment.hostActivity, owner.owner.dynamicFragment.generateJDMtaPageParam(), WebActivity.class.getName(), "", "MyFollow_ShopIndependentDynamicState", owner.owner.dynamicFragment.shopId);
		ShopUtils.openUrl(owner.owner.dynamicFragment.hostActivity, this.item.mUrl);
	}
}
