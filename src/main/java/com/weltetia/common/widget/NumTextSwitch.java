/*
 * Holds a TextSwitcher that slides its shown child vertically over 200 ms: the new view rises from
 * below while the old one leaves upward. EditTextFactory, given this switcher, builds the
 * children. The constructor builds four translate animations but installs only the upward in/out
 * pair, leaving the reverse-direction pair in fields.
 */
package com.weltetia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextSwitcher;

public class NumTextSwitch extends TextSwitcher {


	Context context;

	private boolean enabled = true;
	
	
	private TranslateAnimation inAnimation;
	private TranslateAnimation outAnimation;
	
	public NumTextSwitch(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		
		// The Y offset starts at one full view height below the rest position and ends at zero, so
		// the incoming child slides up into place.
		inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
		inAnimation.setDuration(200);
		
		
		// The Y offset moves from zero to minus one view height, so the outgoing child leaves
		// through the top edge as the new one arrives from below.
		outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, 
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
		outAnimation.setDuration(200);
		
		// These run the opposite way: one enters from a height above, the other exits to a height
		// below.
		slideInFromTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
		slideInFromTop.setDuration(200);
		
		
		slideOutToBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, 
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
		slideOutToBottom.setDuration(200);
		
		
		// EditTextFactory builds the switcher's child views.
		this.setFactory(new EditTextFactory(this));
		this.setInAnimation(this.inAnimation);
		this.setOutAnimation(this.outAnimation);
	}
	
	
	private TranslateAnimation slideInFromTop;
	private TranslateAnimation slideOutToBottom;
	EditText editText;
	
}
