/*
 * Hosts one ChargeRecordFragment in the listview_real_order container, tagged with the fragment's
 * class name. refreshRecords and reloadRecords look the fragment up by that tag and forward to its
 * recent-orders refresh or its history refresh.
 */
package com.weltetia.common.phonecharge.game;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

/**
 * 充值记录列表
 */
public class QBGameOrderListActivity extends MyActivity
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setPageId("QQGameTool_OrderListMain");
		setContentView(R.layout.lib_game_charge_orderlist);
		((ImageView)findViewById(com.weltetia.app.pay.R.id.title_back)).setOnClickListener(new GameOrderBackClickListener(this));
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		String tag = ChargeRecordFragment.class.getName();
		// After the activity is recreated, the fragment manager already holds the restored
		// fragment under this tag, so it is shown rather than adding a second copy.
		ChargeRecordFragment fragment = (ChargeRecordFragment)fm.findFragmentByTag(tag);
		if (fragment != null)
		{
			ft.show(fragment);
		}
		else
		{
			ft.add(R.id.listview_real_order, new ChargeRecordFragment(), tag);
		}
		
		ft.commit();
	}
	
	public void refreshRecords(){
		FragmentManager fm = getSupportFragmentManager();
		ChargeRecordFragment fragment = (ChargeRecordFragment)fm.findFragmentByTag(ChargeRecordFragment.class.getName());
		// Does nothing if no fragment is registered under the tag yet, for example before the
		// commit in onCreate has executed.
		if(fragment != null){
			fragment.refreshRecentOrders();
		}
	}
	
	public void reloadRecords(){
		FragmentManager fm = getSupportFragmentManager();
		ChargeRecordFragment fragment = (ChargeRecordFragment)fm.findFragmentByTag(ChargeRecordFragment.class.getName());
		if(fragment != null){
			fragment.refreshHistoryFragment();
		}
	}
	
}
