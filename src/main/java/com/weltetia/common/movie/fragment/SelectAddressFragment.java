/*
 * Shows the pickup shops of a third-party ticket agent in a list. loadData reads the agent ids and
 * the shop already chosen from the fragment arguments, and requests the list only when both ids
 * are present. ThirdShopHttpListener handles the reply and ThirdShopItemClickListener handles taps
 * on a row.
 */
package com.weltetia.common.movie.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.ThirdShop;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.List;

public class SelectAddressFragment extends MovieBaseFragment {

	ThirdShop selectedShop;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_select_address;
	}
	
	ListView shopListView;
	List<ThirdShop> shopList;

	@Override
	public void initViews(View view) {

		shopListView = (ListView) view.findViewById(R.id.list_pickup_address);
		shopListView.setOnItemClickListener(new ThirdShopItemClickListener(this));
	}

	@Override
	public void loadData() {
		Bundle bundle = getArguments();
		if (bundle != null){
			String ticketThirdPartyId = bundle.getString("ticketThirdPartyId");
			String agentCode = bundle.getString("agentCode");
			selectedShop = bundle.getParcelable("thirdShop");
			if (ticketThirdPartyId != null && agentCode != null){
				requestShops(ticketThirdPartyId,agentCode);
			}
		}
	}
	
	private void requestShops(String ticketThirdPartyId,String agentCode){
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.putJsonParam("ticketThirdPartyId", ticketThirdPartyId);
		setting.putJsonParam("agentCode", agentCode);
		// The function id and the two JSON parameters identify the shop-list call, which is queued
		// on the activity's asynchronous HTTP pool.
		setting.setFunctionId("getTicketAgentShops");
		setting.setListener(new ThirdShopHttpListener(this));
		activity.getHttpGroupaAsynPool().add(setting);
	}
}
