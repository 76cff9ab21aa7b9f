/*
 * A tab cell made of an icon, a label and a small red dot, all inflated from a layout in the
 * two-argument constructor. setImage and setText give the unselected look, with gray text.
 * setChecked turns the text red and picks a selected icon by state code 1 or 2. Because it
 * intercepts every touch, the cell's own click listener receives the tap instead of the inner
 * views.
 */
package com.weltetia.app.mall.messagecenter.view.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterMainActivity;

public class ImageText extends LinearLayout 
{
	private Context   mContext   = null;
	private ImageView mImageView = null;
	ImageView redImageView = null;

	private TextView  mTextView = null;
	
	private int CHECKED_COLOR 	= Color.RED;
	private int UNCHECKED_COLOR = Color.GRAY;
	
	/**
	 * This constructor skips the inflation, so the child views stay null and every setter here
	 * does nothing.
	 */
	public ImageText(Context context)
	{
		super(context);
		this.mContext = context;
	}

	public ImageText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.mContext = context;
		
		LayoutInflater li = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		li.inflate(R.layout.message_center_image_text_layout, this, true);
		
		mImageView = (ImageView)findViewById(R.id.image_iamge_text);
		mTextView = (TextView)findViewById(R.id.text_iamge_text);
		redImageView = (ImageView)findViewById(R.id.right_img_point);
	}
	
	public void setImage(int res)
	{
		if (mImageView != null) {
			mImageView.setImageResource(res);
		}
			
	}
	
	public void setText(String text)
	{
		
		if (mTextView != null) {
			mTextView.setText(text);
			// setText also resets the colour to unchecked, so it has to run before setChecked or
			// it removes the highlight.
			mTextView.setTextColor(UNCHECKED_COLOR);
		}
		
	}
	
	public void redPoint(final boolean Visible, final MessageCenterMainActivity mActivity) {
		if (redImageView != null) {
			// The visibility change is handed to the activity as a Runnable instead of being
			// applied at once; Visible is captured at call time.
			mActivity.post(new Runnable() {
				
				@Override
				public void run() {
					if (Visible) {
						redImageView.setVisibility(View.VISIBLE);
					}else {
						redImageView.setVisibility(View.INVISIBLE);
					}
						
				}
			});
		}
	}
	

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Returning true keeps touches from reaching the image and text, so the whole cell acts as
		// one clickable target.
		return true;
	}
	
	@SuppressWarnings("unused")
	private void setImageSize(int width, int height)
	{
		if (mImageView != null) {
			ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
			lp.width  = width;
			lp.height = height;
			mImageView.setLayoutParams(lp);
		}
	}
	
	public void setChecked(int state)
	{
		int res = -1;
		if (mTextView != null) {
			// The text turns red for any state, including codes other than 1 and 2.
			mTextView.setTextColor(CHECKED_COLOR);
		}
		
		switch (state) {
		case 1:
			res = R.drawable.sub_tab_selected;
			break;
		case 2:
			res = R.drawable.message_tab_selected;
			break;
		default:
			break;
		}
		if (mImageView != null) {
			mImageView.setImageResource(res);
		}
	}
	
}
