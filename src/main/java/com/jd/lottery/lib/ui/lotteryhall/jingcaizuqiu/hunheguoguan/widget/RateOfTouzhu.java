/*
 * Shows a two-row, four-column block of text cells and lets callers fill one row at a time.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;

/**
 * 投注说明
 */
public class RateOfTouzhu extends LinearLayout{
	
	/**
	 * Fields marked 1r belong to the first row and 2r to the second, numbered by column 1 to 4;
	 * the constructor binds all of them from the inflated layout before setText can use them.
	 */
	private TextView mContent_1r1c;
	private TextView mContent_1r2c;
	private TextView mContent_1r3c;
	private TextView mContent_1r4c;
	private TextView mContent_2r1c;
	private TextView mContent_2r2c;
	private TextView mContent_2r3c;
	private TextView mContent_2r4c;
	
	public RateOfTouzhu(Context context) {
		this(context, null);
	}

	public RateOfTouzhu(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.lottery_widget_zucai_rateoftouzhu, this, true);
		mContent_1r1c = (TextView)findViewById(R.id.content_1r1c);
		mContent_1r2c = (TextView)findViewById(R.id.content_1r2c);
		mContent_1r3c = (TextView)findViewById(R.id.content_1r3c);
		mContent_1r4c = (TextView)findViewById(R.id.content_1r4c);
		mContent_2r1c = (TextView)findViewById(R.id.content_2r1c);
		mContent_2r2c = (TextView)findViewById(R.id.content_2r2c);
		mContent_2r3c = (TextView)findViewById(R.id.content_2r3c);
		mContent_2r4c = (TextView)findViewById(R.id.content_2r4c);
	}

	/**
	 * 设置投注说明的内容
	 * @param lineNum 行号
	 * @param rc1 第1列
	 * @param rc2 第2列
	 * @param rc3 第3列
	 * @param rc4 第4列
	 */
	public void setText(int lineNum,String rc1,String rc2,String rc3,String rc4){
		// Row index 0 fills the first row and 1 the second; any other value is ignored, and each
		// call overwrites all four cells of its row.
		if(lineNum<0||lineNum>1){
			return;
		}
		if(lineNum==0){
			mContent_1r1c.setText(rc1);
			mContent_1r2c.setText(rc2);
			mContent_1r3c.setText(rc3);
			mContent_1r4c.setText(rc4);
		}
		else if(1==lineNum){
			mContent_2r1c.setText(rc1);
			mContent_2r2c.setText(rc2);
			mContent_2r3c.setText(rc3);
			mContent_2r4c.setText(rc4);
		}
	}
	

}
