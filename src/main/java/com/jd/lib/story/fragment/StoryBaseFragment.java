/*
 * Base fragment with default hooks and helpers for a shared top bar layout. onKeyDown reports keys
 * as unhandled, onAutoRefresh does nothing, and getCurrentFragment returns the fragment itself.
 * initTopBar sets the title text and optionally wires the back button, and it remembers the root
 * view so setTitle(String) can change the title later.
 */
package com.jd.lib.story.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.story.R;

public class StoryBaseFragment extends Fragment implements IStoryCurrentFragment{

	/**
	 * Returning false leaves the key event to the caller.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void onAutoRefresh() {
		
	}
	
	public Fragment getCurrentFragment() {
		return this;
	}
	
	protected void initTopBar(View view ,String title){
		initTopBar(view, title, true);
	}
	
	/**
	 * Set only by initTopBar; before that setTitle(String) passes null and changes nothing.
	 */
	private View mRootView;
	
	protected void initTopBar(View view ,String title,boolean isInitBackBtn){
		mRootView = view;
		setTitle(view,title);
		if(isInitBackBtn){
			initBackBtn(view);
		}
	}
	
	public void setTitle(View view , String title) {
		if(view != null){
			TextView titleTx = (TextView) view.findViewById(R.id.title);
			if(titleTx != null){
				titleTx.setText(title);
			}
		}
	}
	
	protected void setTitle(View view ,int resId){
		if(view != null){
			TextView titleTx = (TextView) view.findViewById(R.id.title);
			if(titleTx != null){
				titleTx.setText(resId);
			}
		}
	}
	
	protected void setTitle(String title){
		setTitle(mRootView, title);
	}
	
	/**
	 * Does nothing when the layout has no im_back view.
	 */
	protected void initBackBtn(View view){
		View btn = view.findViewById(R.id.im_back);
		if(btn != null){
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					goBack();
				}
			});
		}
	}
	
	/**
	 * The activity is null while the fragment is detached, so the back tap then does nothing.
	 */
	protected void goBack(){
		Activity activity = getActivity();
		if(activity != null){
			activity.finish();
		}
	}
	
	/**
	 * Only acts when the layout contains rigthBt; it shows the button, clears the label background
	 * and sets the text and listener.
	 */
	protected void initRightBtn(View view , String name ,View.OnClickListener listener){
		View rightBtn = view.findViewById(R.id.rigthBt);
		if(rightBtn != null){
			rightBtn.setVisibility(View.VISIBLE);
			TextView rightText = (TextView) rightBtn.findViewById(R.id.rightText);
			rightText.setBackgroundDrawable(null);
			rightText.setText(name);
			rightBtn.setOnClickListener(listener);
		}
	}
	
	private void checkAndSetVisibility(View view ,int id ,boolean isVisibility){
		View childView = view.findViewById(id);
		if(childView != null){
			// INVISIBLE keeps the child's layout space, unlike GONE.
			childView.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
		}
	}
	
}
