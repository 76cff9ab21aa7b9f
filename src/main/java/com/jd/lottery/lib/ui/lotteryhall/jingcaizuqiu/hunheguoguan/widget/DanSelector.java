/*
 * Wraps one inflated checkbox and forwards each check change to a single registered listener,
 * passing this DanSelector rather than the checkbox as the view.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.jd.lottery.lib.R;

/**
 * 串的胆控件
 */
public class DanSelector extends LinearLayout implements CompoundButton.OnCheckedChangeListener{


	private CheckBox mCheckBox;
	private DanSelectorListener mListener;

	public void registerListener(DanSelectorListener listener) {
		mListener = listener;
	}

	public DanSelector(Context context) {
		this(context, null);
	}

	public DanSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.lottery_widget_zucai_dan, this, true);
		mCheckBox = (CheckBox)findViewById(R.id.danCheckBox);
		// Because the listener is set on the checkbox, setChecked calls that change its state
		// reach the listener too, not just taps.
		mCheckBox.setOnCheckedChangeListener(this);
	}

	public  interface DanSelectorListener{
		void onCheckChanged(View v,boolean isChecked);
	}

	public void setEnable(boolean enable){
		// Only the checkbox is enabled or disabled; its checked state is left as it is.
		mCheckBox.setEnabled(enable);
	}
	
	public void setChecked(boolean check){
		mCheckBox.setChecked(check);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(mListener!=null){
			mListener.onCheckChanged(this, isChecked);
		}
		
	}

}
