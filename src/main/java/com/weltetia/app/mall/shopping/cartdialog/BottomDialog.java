/*
 * Bottom-anchored dialog that uses a slide-from-bottom theme by default, sets its enter animation
 * once shown and switches to an exit animation when its window loses focus.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class BottomDialog extends Dialog{
	
	public BottomDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public BottomDialog(Context context) {
		this(context, R.style.JD_Dialog_From_Bottom);
	}
	
	/**
	 * Height is a share of the screen height from DPIUtil, e.g. 0.5 of 1920 pixels gives 960; a
	 * ratio of zero or less leaves the height unchanged.
	 */
	protected void setHeightRatio(float ratio){
		WindowManager.LayoutParams wlp = getWindow().getAttributes();
		if(ratio>0){
			wlp.height = (int)(DPIUtil.getHeight() * ratio);
		}
		wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wlp.gravity = Gravity.BOTTOM;
	}
	
    @Override
    public void show() {
    	super.show();
    	getWindow().setWindowAnimations(R.style.dialog_annim_bottom_style);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	if(!hasFocus){
    		// Swapped in on focus loss so the exit style, not the enter style, is set when the
    		// dialog goes away.
    		getWindow().setWindowAnimations(R.style.dialog_annim_bottom_exit_style);
    	}
    }
}
