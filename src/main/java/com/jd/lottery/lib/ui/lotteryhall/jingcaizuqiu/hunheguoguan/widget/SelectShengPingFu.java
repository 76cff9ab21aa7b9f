/*
 * Shows one row of a match: a handicap label and three check boxes for win, draw and loss, each
 * labelled with its odds. Changes to any box, whether tapped or set through setChecked, go through
 * onCheckedChanged to one SelectShengPingFuListener, which receives this row as the view.
 * useThisCtrl switches the row between usable and disabled. Disabling overwrites every label, so a
 * caller re-enabling the row must call setRangQiuCount and setPayRate again to restore the text.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;

/**
 * 过关统计中的胜平负选择按钮
 */

public class SelectShengPingFu extends LinearLayout implements CompoundButton.OnCheckedChangeListener 
{
	private Context 		 	  mContext;
	private TextView 			  mRangTextView;
	
	private CheckBox 			  mCheckVictory;
	private CheckBox 			  mCheckDraw;
	private CheckBox 			  mCheckLose;
	
	/**
	 * Null until registerListener is called; while null, check changes still update the boxes but
	 * notify nobody.
	 */
	private SelectShengPingFuListener mListener;
	
	public SelectShengPingFu(Context context) {
		this(context, null);
	}

	public SelectShengPingFu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		
		LayoutInflater.from(context).inflate(R.layout.lottery_widget_zucai_selectshengpingfu, this, true);
		
		mRangTextView = (TextView)findViewById(R.id.rang);
		mCheckVictory = (CheckBox)findViewById(R.id.victory);
		mCheckDraw = (CheckBox)findViewById(R.id.draw);
		mCheckLose = (CheckBox)findViewById(R.id.lose);
		
		mListener = null;
		mCheckVictory.setOnCheckedChangeListener(this);
		mCheckDraw.setOnCheckedChangeListener(this);
		mCheckLose.setOnCheckedChangeListener(this);
	}
	
	
	/**
	 * 使用/不使用当前控件(true:使用, false:不使用)
	 * @param useThis :使用或者不使用
	 */
	public void useThisCtrl(boolean useThis) 
	{
		// Disabling makes the boxes untappable, but setChecked can still change them from code.
		if (!useThis) 
		{
			mCheckVictory.setClickable(false);
			mCheckDraw.setClickable(false);
			mCheckLose.setClickable(false);
			
			mRangTextView.setTextColor(mContext.getResources().getColor(R.color.table_colum0_zero_text));
			mRangTextView.setBackgroundColor(mContext.getResources().getColor(R.color.table_colum0_zero_bg));
			mRangTextView.setText(mContext.getString(R.string.lottery_nouse));
			
			mCheckVictory.setText(mContext.getString(R.string.lottery_nouse));
			mCheckDraw.setText(mContext.getString(R.string.lottery_nouse));
			mCheckLose.setText(mContext.getString(R.string.lottery_nouse));
			
			// Unchecking comes last; any box that was checked fires onCheckedChanged, so whatever
			// listener is registered at this point hears a deselection.
			setChecked(false, false, false);
		} 
		else 
		{
			// Enabling only restores clickability; the nouse texts and colours stay until
			// setRangQiuCount and setPayRate are called.
			mCheckVictory.setClickable(true);
			mCheckDraw.setClickable(true);
			mCheckLose.setClickable(true);
		}
	}

	
	/**
	 * 注册监听
	 * @param listener	:要注册的监听
	 */
	public void registerListener(SelectShengPingFuListener listener) {
		mListener = listener;
	}
	
	
	/**
	 * 设置让球数，为0、正数、负数时分别采用不同的文字颜色和背景颜色
	 * @param rangQiuCount	:要设置的让球数
	 */
	public void setRangQiuCount(int rangQiuCount) 
	{
		// Only positive counts get a plus sign: 1 shows as +1, -1 as -1 and 0 as 0.
		if (rangQiuCount > 0) {
			mRangTextView.setText("+" + String.valueOf(rangQiuCount));
		} else {
			mRangTextView.setText(String.valueOf(rangQiuCount));
		}
		
		// Exactly one colour pair applies, and the zero pair is the same one useThisCtrl uses for
		// a disabled row.
		if (rangQiuCount == 0) {
			mRangTextView.setTextColor(mContext.getResources().getColor(R.color.table_colum0_zero_text));
			mRangTextView.setBackgroundColor(mContext.getResources().getColor(R.color.table_colum0_zero_bg));
		} else if (rangQiuCount > 0) {
			mRangTextView.setTextColor(mContext.getResources().getColor(R.color.table_colum0_positive_text));
			mRangTextView.setBackgroundColor(mContext.getResources().getColor(R.color.table_colum0_positive_bg));
		} else if (rangQiuCount < 0) {
			mRangTextView.setTextColor(mContext.getResources().getColor(R.color.table_colum0_negative_text));
			mRangTextView.setBackgroundColor(mContext.getResources().getColor(R.color.table_colum0_negative_bg));
		}
	}

	
	/**
	 * 设置 胜-平-负 的赔率
	 * @param winRate	:胜赔率
	 * @param drawRate	:平赔率
	 * @param loseRate	:负赔率
	 */
	public void setPayRate(float winRate, float drawRate, float loseRate) 
	{
		// Each label is the outcome text followed by the odds rounded to two decimals; for example
		// 1.5 appears as 1.50 after the win text.
		mCheckVictory.setText(mContext.getString(R.string.lottery_sheng) + String.format("%.2f", winRate));
		mCheckDraw.setText(mContext.getString(R.string.lottery_ping) + String.format("%.2f", drawRate));
		mCheckLose.setText(mContext.getString(R.string.lottery_fu) + String.format("%.2f", loseRate));
	}
	
	
	/**
	 * 设置选中状态
	 * @param victoryChecked	:胜是否选中
	 * @param drawChecked		:平是否选中
	 * @param loseChecked		:负是否选中
	 */
	public void setChecked(boolean victoryChecked, boolean drawChecked, boolean loseChecked) 
	{
		// A CheckBox notifies only when its state changes, so setting a box to its current value
		// fires no callback.
		mCheckVictory.setChecked(victoryChecked);
		mCheckDraw.setChecked(drawChecked);
		mCheckLose.setChecked(loseChecked);
	}

	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		if (mListener != null) 
		{
			int id = buttonView.getId();
			// The box is identified by its layout id; ids other than the three boxes are ignored.
			if (id == R.id.victory) 
			{
				// Passes this row rather than the check box, so the listener learns the row from
				// the view and the outcome from which method is called.
				mListener.onVictoryChanged(this, isChecked);
			} 
			else if (id == R.id.draw)
			{
				mListener.onDrawChanged(this, isChecked);
			} 
			else if (id == R.id.lose)
			{
				mListener.onLoseChanged(this, isChecked);
			}
		}
	}

	public interface SelectShengPingFuListener 
	{
		/**
		 * 胜 选中监听接口
		 * @param view 			:要选择的当前胜平负
		 * @param isChecked		:true:选中	false:取消选中
		 */
		void onVictoryChanged(View view, boolean isChecked);

		
		/**
		 * 平 选中监听接口
		 * @param view			:要选择的当前胜平负
		 * @param isChecked		:true:选中	false:取消选中
		 */
		void onDrawChanged(View view, boolean isChecked);


		/**
		 * 负 选中监听接口
		 * @param view			:要选择的当前胜平负
		 * @param isChecked		:true:选中	false:取消选中
		 */
		void onLoseChanged(View view, boolean isChecked);
	}
}
