/*
 * Inflates a panel with a card number row and a card password row. setCardNum and setCardPass fill
 * in the values, and either row can be hidden. Each row gets its own click listener, built with
 * this panel and the context, so the whole row is the tap target.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class GameShowCardPassLay extends RelativeLayout
{

	private RelativeLayout	cardNumLay;
	private RelativeLayout	cardPassLay;

	TextView				cardNumValue;
	TextView				cardPassValue;
	private LinearLayout	copyLay;

	public GameShowCardPassLay(Context context)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.lib_game_charge_myshowcard, this);

		cardNumLay = (RelativeLayout)findViewById(R.id.cardnum_lay);
		cardPassLay = (RelativeLayout)findViewById(R.id.cardpass_lay);
		cardNumValue = (TextView)findViewById(R.id.lib_game_cardnum_value);
		cardPassValue = (TextView)findViewById(R.id.lib_game_cardpass_value);
		copyLay = (LinearLayout)findViewById(R.id.copy_lay);

		cardNumLay.setOnClickListener(new CopyCardNumberClickListener(this , context));
		cardPassLay.setOnClickListener(new CopyCardPasswordClickListener(this , context));
	}

	public void setCardNum(String num)
	{
		cardNumValue.setText(num);
	}

	public void setCardPass(String passWord)
	{
		cardPassValue.setText(passWord);
	}

	/**
	 * 隐藏复制按钮、卡号标签、卡号值外部layout
	 */
	public void hideCardNumLay()
	{
		// GONE takes the row out of layout entirely, so it uses no space and its click listener
		// can no longer be tapped.
		cardNumLay.setVisibility(GONE);
	}

	/**
	 * 隐藏密码复制按钮、密码标签、密码值外部layout
	 */
	public void hideCardPassLay()
	{
		cardPassLay.setVisibility(GONE);
	}
}
