/*
 * Inflates the holder view for the account suggestion list and exposes its list view, which
 * GameCountEditLay fills with an adapter and a click listener.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDListView;

/**
 * 账号输入提示界面
 */
public class GameCountListLay extends RelativeLayout
{
	/**
	 * 账号下拉提示列表
	 */
	private JDListView			listView;
	
	public GameCountListLay(Context context)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.lib_game_charge_mylistview, this);
		// The cast throws ClassCastException if account_list in the layout is not a JDListView.
		listView = (JDListView)findViewById(R.id.account_list);
	}
	
	/**
	 * 返回下拉提示列表
	 * 
	 * @return 下拉提示列表
	 */
	public JDListView getListView()
	{
		return listView;
	}
}
