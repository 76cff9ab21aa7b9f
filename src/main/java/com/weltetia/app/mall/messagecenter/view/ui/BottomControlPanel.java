/*
 * A two-tab bottom bar built from two ImageText children that are found after inflation.
 * initBottomPanel resets both tabs to their unselected image and label, then makes this panel the
 * click listener of every direct child, so it must run before clicks are delivered. Each click
 * resets both tabs again, highlights one of them and passes MSG_BTN, SUB_BTN or -1 to the
 * registered BottomCallback. Without a login, a subscribe click still reports SUB_BTN but leaves
 * the message tab highlighted.
 */
package com.weltetia.app.mall.messagecenter.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;

import java.util.ArrayList;
import java.util.List;

public class BottomControlPanel extends LinearLayout implements View.OnClickListener
{

	private Context mContext;

	private ImageText mMsgBtn = null;	//1
	public ImageText mSubBtn = null;	//2
	
	private BottomCallback mBottomCallback = null;
	
	private static final int MSG_BTN   = 1;
	private static final int SUB_BTN   = 2;

	
	public BottomControlPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	
	@Override
	protected void onFinishInflate()
	{
		
		mMsgBtn = (ImageText)this.findViewById(R.id.btn_message);
		mSubBtn = (ImageText)this.findViewById(R.id.btn_subscribe);
		
		setBackgroundResource(R.drawable.msg_card_default_shape);
		
		viewList.add(mMsgBtn);
		viewList.add(mSubBtn);
	
	}

	
	public void initBottomPanel()
	{
		if (mMsgBtn != null) {
			mMsgBtn.setImage(R.drawable.sub_tab_unselected);
			mMsgBtn.setText("消息");
	    }
		if (mSubBtn != null) {
			mSubBtn.setImage(R.drawable.message_tab_unselected);
			mSubBtn.setText("订阅号");
	    }
		
	    setBtnListener();
	}
	
	
	private void setBtnListener()
	{
        // Only direct children get the listener, so each button has to sit directly inside this
        // layout to be clickable.
        int count = getChildCount();
       
        for (int i=0; i < count; i++) 
        {
            View view = getChildAt(i);
            if (view != null) 
            {
                view.setOnClickListener(this);

            }           
        }
	}
	
	
	public void setBottomCallback(BottomCallback callback)
	{
		this.mBottomCallback = callback;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Stays -1 when the clicked view matches neither button id, and the callback still
		// receives that value.
		int which = -1;
		
		// Both tabs are reset first so that only the one checked below ends up highlighted.
		initBottomPanel();
		
		switch (v.getId()) 
		{
		case R.id.btn_message:
			which = MSG_BTN;
			mMsgBtn.setChecked(1);
			break;
		case R.id.btn_subscribe:
			// Both branches report SUB_BTN; only the tab drawn as checked differs.
			if(!LoginUser.hasLogin()){
				which = SUB_BTN;
				// not logged in: the message tab stays highlighted
				mMsgBtn.setChecked(1);
			}else{
				which = SUB_BTN;
				mSubBtn.setChecked(2);
			}
			break;
		default:
			break;
		}
		
		// A click before setBottomCallback only updates the highlight.
		if (mBottomCallback != null) {
			mBottomCallback.onTabSelected(which);
		}
		
	}

	public interface BottomCallback {
		public void onTabSelected(int position);	
	} 
	
	private List<ImageText> viewList  = new ArrayList<ImageText>();
	
	/**
	 * MSG_BTN is 1, so this uses the same selected image as a click on the message button.
	 */
	public void defaultBtnChecked()
	{
		if (mMsgBtn != null) {
			mMsgBtn.setChecked(MSG_BTN);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
	}
	
}
