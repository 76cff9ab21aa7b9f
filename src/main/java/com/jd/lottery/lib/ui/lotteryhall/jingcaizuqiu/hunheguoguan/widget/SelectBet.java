package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.Util;

/**
 * One match row for the bet slip: a title, up to two SelectShengPingFu rows and a DanSelector.
 * Every child event is passed to a single SelectBetListener, with this whole view given as the
 * source.
 */
public class SelectBet extends LinearLayout implements View.OnClickListener, DanSelector.DanSelectorListener, SelectShengPingFu.SelectShengPingFuListener
{
	private Context 				 mContext;
	private TextView 				 mTitleVs;						//标题：主队VS客队



	
	private SelectShengPingFu 		 mSelectShengPingFu1;			//选择 胜平负（第一行）
	private SelectShengPingFu 		 mSelectShengPingFu2;			//选择 胜平负（第二行）
	private ImageView 				 mSelectShengPingFu2Splitter;	//mSelectShengPingFu2的分隔符
	private DanSelector 			 mDanSelector;					//选择 设胆
	private SelectBetListener 		 mListener;						//监听对象



	public SelectBet(Context context) {
		this(context, null);
	}

	public SelectBet(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		mContext = context;

		LayoutInflater.from(context).inflate(R.layout.lottery_widget_zucai_selectbet, this, true);

		mTitleVs = (TextView)findViewById(R.id.titleVs);
		mSelectShengPingFu1 = (SelectShengPingFu)findViewById(R.id.shengpingfu1);
		mSelectShengPingFu2 = (SelectShengPingFu)findViewById(R.id.shengpingfu2);
		mSelectShengPingFu2Splitter = (ImageView)findViewById(R.id.shengpingfu2_splitter);
		mDanSelector = (DanSelector)findViewById(R.id.danSelector);
		
		findViewById(R.id.delMatch).setOnClickListener(this);

		mListener = null;
		mSelectShengPingFu1.registerListener(this);
		mSelectShengPingFu2.registerListener(this);
		mDanSelector.registerListener(this);
	}



	/**
	 * 使用或者不使用当前某个 选择 胜平负
	 * @param row		:行号（从0开始）
	 * @param useThis	:是否使用该选项
	 */
	private void useShengPingFuSelectorCtrl(int row, boolean useThis) {
		SelectShengPingFu currentRow = getSelectShengPingFuByRow(row);
		if (currentRow != null) {
			// The listener is cleared before useThisCtrl(false) runs, because that call unchecks
			// all three boxes. In this order those unchecks never reach mListener as user choices.
			if (useThis) {
				currentRow.registerListener(this);
			} else {
				currentRow.registerListener(null);
			}
			// Enabling only makes the boxes clickable again. The "not used" texts stay until
			// setPayRate and setRangQiuCount are called for this row.
			currentRow.useThisCtrl(useThis);
		}
	}


	/**
	 * 设置 选择 胜平负 的控制个数
	 * @param nCount	:可以设置的控件个数（最少为1，最多为2条）
	 */
	public void setShengPingFuSelectorCtrlCount(int nCount) 
	{
		// Any count other than 1 or 2 is ignored, and the current layout is kept.
		if (nCount > 0 && nCount <= 2) 
		{
			if (nCount == 1) 
			{
				useShengPingFuSelectorCtrl(0, true);
				useShengPingFuSelectorCtrl(1, false);

				// A single row gets the full 60dp height. With two rows, each gets 40dp.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 60.0f));

				mSelectShengPingFu1.setLayoutParams(params);
				mSelectShengPingFu2.setVisibility(View.GONE);
				mSelectShengPingFu2Splitter.setVisibility(View.GONE);
			} 
			else 
			{
				useShengPingFuSelectorCtrl(0, true);
				useShengPingFuSelectorCtrl(1, true);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 40.0f));

				mSelectShengPingFu1.setLayoutParams(params);
				mSelectShengPingFu2.setVisibility(View.VISIBLE);
				mSelectShengPingFu2Splitter.setVisibility(View.VISIBLE);
				
				mSelectShengPingFu2.setLayoutParams(params);
			}
		}
	}

	
	/**
	 * 注册监听对象
	 * @param listener :SelectBetListener
	 */
	public void registerListener(SelectBetListener listener) {
		mListener = listener;
	}

	
	/**
	 * 根据行号获取tag ID
	 * @param row:行号（从0开始）
	 * @return		:所属行的tagID
	 */
	public int getTagIdByRow(int row) 
	{
		// Gives -1 for any row other than 0 or 1. The ids match what getTagIDByView reports for
		// each row, so a listener can compare tagId with getTagIdByRow(row).
		int tagID = -1;
		if (row == 0) {
			tagID = R.id.shengpingfu1;
		} else if (row == 1) {
			tagID = R.id.shengpingfu2;
		}
		
		return tagID;
	}
	
	/**
	 * 设置主客队伍名称
	 * @param mainTeam	:主队
	 * @param compTeam	:客队
	 */
	public void setTeamNames(String mainTeam, String compTeam)
	{
		// Java string concatenation turns a null name into "null".
		mTitleVs.setText(mainTeam + " VS " + compTeam);
	}

	
	/**
	 * 设置让球控件的数字,当前值为0时，显示的文本和背景颜色与其它值不同
	 * @param row:所属行（从0开始，最大1）
	 * @param rangQiuCount	:让球数
	 */
	public void setRangQiuCount(int row, int rangQiuCount) 
	{
		// A row outside 0..1 gives null, and the call does nothing.
		SelectShengPingFu currentRow = getSelectShengPingFuByRow(row);
		if (currentRow != null) {
			currentRow.setRangQiuCount(rangQiuCount);
		}
	}


	/**
	 * 设置赔率
	 * @param row				:所属行（从0开始，最大1）
	 * @param victoryRate		:胜赔率
	 * @param drawRate			:平赔率
	 * @param loseRate			:负赔率
	 */
	public void setPayRate(int row, float victoryRate, float drawRate, float loseRate) {
		SelectShengPingFu currentRow = getSelectShengPingFuByRow(row);
		if (currentRow != null) {
			currentRow.setPayRate(victoryRate, drawRate, loseRate);
		}
	}
	
	
	/**
	 * 选中状态
	 * @param row				:所属行（从0开始，最大1）
	 * @param victoryChecked	:胜选中状态
	 * @param drawChecked		:平选中状态
	 * @param loseChecked		:负选中状态
	 */
	public void setChecked(int row, boolean victoryChecked, boolean drawChecked, boolean loseChecked) {
		// The row fires its change callbacks for every box whose state actually changes, so
		// setting state here also reaches mListener.
		SelectShengPingFu currentRow = getSelectShengPingFuByRow(row);
		
		if (currentRow != null) {
			currentRow.setChecked(victoryChecked, drawChecked, loseChecked);
		}
	}
	
	
	/**
	 * 切换单场的胆
	 * @param dan :当前胆的状态  true:设胆  false:取消胆
	 */
	public void setDanChecked(boolean dan) {
		mDanSelector.setChecked(dan);
	}
	
	/**
	 * 设置单场是否可以设胆
	 * @param can :true : 可以设胆  false : 不可设胆
	 */
	public void setDanEnabled(boolean can) {
		mDanSelector.setEnable(can);
	}

	
	
	/***********************************************************************************************************************
	 *                                      私有或保护方法
	 ***********************************************************************************************************************/
	private SelectShengPingFu getSelectShengPingFuByRow(int row)
	{
		if (row < 0 || row > 1)
		{
			return null;
		}
		
		return (row == 0) ? mSelectShengPingFu1 : mSelectShengPingFu2;
	}
	
	/**
	 * 根据当前View获取其tag ID
	 * @param view:当前View
	 * @return		:tag ID
	 */
	private int getTagIDByView(View view) {
		return view.getId();
	}

	/***********************************************************************************************************************
	 *                                        监听器
	 ***********************************************************************************************************************/
	
	@Override
	public void onVictoryChanged(View view, boolean isChecked) 
	{
		if (mListener != null) 
		{
			// The view here is the SelectShengPingFu row, so its id is shengpingfu1 or
			// shengpingfu2. The view passed on is this SelectBet, not the row.
			int tagID = getTagIDByView(view);
			mListener.onVictoryChanged(tagID, this, isChecked);
		}
	}

	@Override
	public void onDrawChanged(View view, boolean isChecked) 
	{
		if (mListener != null) {
			int tagID = getTagIDByView(view);
			mListener.onDrawChanged(tagID, this, isChecked);
		}
	}

	@Override
	public void onLoseChanged(View view, boolean isChecked) 
	{
		if (mListener != null) {
			int tagID = getTagIDByView(view);
			mListener.onLoseChanged(tagID, this, isChecked);
		}
	}

	@Override
	public void onClick(View v) 
	{
		int id = v.getId();
		if (mListener != null) 
		{
			if (id == R.id.delMatch)
			{
				// Only delMatch has this class as its click listener. Clicks are dropped while no
				// listener is registered.
				mListener.onDeleteThisMatch(this);
			}
		}
	}

	@Override
	public void onCheckChanged(View v, boolean dan) 
	{
		if (mListener != null)
		{
			// The DanSelector argument is not passed on; the source reported is this SelectBet.
			mListener.onDanChanged(this, dan);
		}
	}

	/**
	 * Every callback receives the SelectBet itself as view. For 胜, 平 and 负, tagId tells which row
	 * changed.
	 */
	public interface SelectBetListener 
	{
		/**
		 * SelectShengPingFu的 胜 监听接口
		 * @param tagId		:选择所属ID
		 * @param view		:当前选择的View
		 * @param isChecked	:true:已经选中	false:取消选中
		 */
		void onVictoryChanged(int tagId, View view, boolean isChecked);

		
		/**
		 * SelectShengPingFu的 平 监听接口
		 * @param tagId		:选择所属ID
		 * @param view		:当前选择的View
		 * @param isChecked	:true:已经选中	false:取消选中
		 */
		void onDrawChanged(int tagId, View view, boolean isChecked);


		/**
		 * SelectShengPingFu的 负 监听接口
		 * @param tagId		:选择所属ID
		 * @param view		:当前选择的View
		 * @param isChecked	:true:已经选中	false:取消选中
		 */
		void onLoseChanged(int tagId, View view, boolean isChecked);


		/**
		 * SelectBet的 删除比赛 监听接口
		 * @param view		:当前被删除的View
		 */
		void onDeleteThisMatch(View view);

		/**
		 * SelectBet的 设胆 监听接口
		 * @param view    :当前被设胆的view
		 * @param dan 	  :true:设胆   false:取消胆
		 */
		void onDanChanged(View view, boolean dan);
	}
}
