/*
 * Shows one match as a title line and up to two rows of win, draw and loss check boxes, and passes
 * each check change up to one SelectMatchListener. Each row is a SelectShengPingFu whose listener
 * is this view. Its callbacks become SelectMatchListener calls carrying the row's view id, which
 * equals what getTagIdByRow returns for row 0 or 1, plus this SelectMatch as the view. Callers
 * pick one or two rows with setShengPingFuSelectorCtrlCount, then fill each row by index with
 * setRangQiuCount, setPayRate and setChecked.
 */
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
 * 过关统计中等待选择的比赛
 */


public class SelectMatch extends LinearLayout implements SelectShengPingFu.SelectShengPingFuListener
{
	private Context 				 mContext;
	private TextView 				 mTitleVs;						//标题：主队VS客队
	private SelectShengPingFu 		 mSelectShengPingFu1;			//选择 胜平负（第一行）
	private SelectShengPingFu 		 mSelectShengPingFu2;			//选择 胜平负（第二行）
	private ImageView 				 mSelectShengPingFu2Splitter;	//mSelectShengPingFu2的分隔符
	/**
	 * Stays null until registerListener is called; every callback checks for null, so check
	 * changes made before then are dropped.
	 */
	private SelectMatchListener 	 mListener;						//监听对象

	public SelectMatch(Context context) {
		this(context, null);
	}

	public SelectMatch(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		LayoutInflater.from(context).inflate(R.layout.lottery_widget_zucai_selectmatch, this, true);

		mTitleVs = (TextView)findViewById(R.id.titleVs);
		mSelectShengPingFu1 = (SelectShengPingFu)findViewById(R.id.shengpingfu1);
		mSelectShengPingFu2 = (SelectShengPingFu)findViewById(R.id.shengpingfu2);
		mSelectShengPingFu2Splitter = (ImageView)findViewById(R.id.shengpingfu2_splitter);

		mListener = null;
		// Both rows report here from construction, so both forward changes even before
		// setShengPingFuSelectorCtrlCount is called.
		mSelectShengPingFu1.registerListener(this);
		mSelectShengPingFu2.registerListener(this);
	}



	/**
	 * 使用或者不使用当前某个 选择 胜平负
	 * @param row		:行号（从0开始）
	 * @param useThis	:是否使用该选项
	 */
	private void useShengPingFuSelectorCtrl(int row, boolean useThis) {
		SelectShengPingFu currentRow = getSelectShengPingFuByRow(row);
		if (currentRow != null) {
			// Swapping the listener before useThisCtrl matters: useThisCtrl(false) unchecks all
			// three boxes, and with the listener already null those unchecks are not passed up as
			// deselections.
			if (useThis) {
				currentRow.registerListener(this);
			} else {
				currentRow.registerListener(null);
			}
			currentRow.useThisCtrl(useThis);
		}
	}


	/**
	 * 设置 选择 胜平负 的控制个数
	 * @param nCount	:可以设置的控件个数（最少为1，最多为2条）
	 */
	public void setShengPingFuSelectorCtrlCount(int nCount) 
	{
		// Counts other than 1 or 2, such as 0 or 3, leave the layout and both rows unchanged.
		if (nCount > 0 && nCount <= 2) 
		{
			if (nCount == 1) 
			{
				useShengPingFuSelectorCtrl(0, true);
				useShengPingFuSelectorCtrl(1, false);

				// Row 0 takes its height from Util.dip2px(mContext, 60.0f), taller than the 40.0f
				// each row gets in the two-row case, and GONE removes row 1 and its splitter from
				// the layout.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 60.0f));

				mSelectShengPingFu1.setLayoutParams(params);
				mSelectShengPingFu2.setVisibility(View.GONE);
				mSelectShengPingFu2Splitter.setVisibility(View.GONE);
			} 
			else 
			{
				useShengPingFuSelectorCtrl(0, true);
				useShengPingFuSelectorCtrl(1, true);

				// One params object is set on both rows, so each is full width with the height
				// from 40.0f; row 1 and its splitter are shown again after a one-row setup hid
				// them.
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
	 * @param listener :SelectMatchListener
	 */
	public void registerListener(SelectMatchListener listener) {
		// Replaces any earlier listener; passing null stops all forwarding.
		mListener = listener;
	}

	
	/**
	 * 根据行号获取tag ID
	 * @param row:行号（从0开始）
	 * @return		:所属行的tagID
	 */
	public int getTagIdByRow(int row) 
	{
		// Row 0 maps to R.id.shengpingfu1, row 1 to R.id.shengpingfu2 and anything else to -1;
		// these are the same ids the callbacks report as tagId, so callers can match a callback to
		// a row.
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
		// For example "A" and "B" show as "A VS B"; a null name is concatenated as the text null.
		mTitleVs.setText(mainTeam + " VS " + compTeam);
	}

	
	/**
	 * 设置让球控件的数字,当前值为0时，显示的文本和背景颜色与其它值不同
	 * @param row:所属行（从0开始，最大1）
	 * @param rangQiuCount	:让球数
	 */
	public void setRangQiuCount(int row, int rangQiuCount) 
	{
		// Rows outside 0 to 1 get null from getSelectShengPingFuByRow, so the call is skipped
		// without error; setPayRate and setChecked behave the same way.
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
		SelectShengPingFu currentRow = getSelectShengPingFuByRow(row);
		
		if (currentRow != null) {
			// Each box whose state actually changes fires its check-change callback, so a
			// registered SelectMatchListener also hears about changes made from code, not only
			// taps.
			currentRow.setChecked(victoryChecked, drawChecked, loseChecked);
		}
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
		
		// Any in-range row other than 0 is row 1.
		return (row == 0) ? mSelectShengPingFu1 : mSelectShengPingFu2;
	}
	
	/**
	 * 根据当前View获取其tag ID
	 * @param view:当前View
	 * @return		:tag ID
	 */
	private int getTagIDByView(View view) {
		// The view passed in is the SelectShengPingFu row itself, so its layout id identifies
		// which row changed.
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
			int tagID = getTagIDByView(view);
			// The outer listener gets this SelectMatch rather than the row as its view, so it
			// learns which match changed as well as which row.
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

	public interface SelectMatchListener 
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
	}
}
