package com.weltetia.app.mall.messagecenter.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The lock-screen message card. It follows the finger sideways; let go past a third of its width it
 * tells its listener to dismiss the message, otherwise it springs back and a tap stays a click.
 */
public class SlidingRelativeLayout extends RelativeLayout {

	public interface OnSlideDismissListener {
		void onSlideDismiss();
	}

	private OnSlideDismissListener slideDismissListener;
	private float downX;

	public SlidingRelativeLayout(Context context) {
		super(context);
	}

	public SlidingRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSlideDismissListener(OnSlideDismissListener listener) {
		this.slideDismissListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			setTranslationX(event.getRawX() - downX);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float moved = event.getRawX() - downX;
			setTranslationX(0);
			if (Math.abs(moved) > getWidth() / 3f && slideDismissListener != null) {
				// slid away: no click
				setPressed(false);
				slideDismissListener.onSlideDismiss();
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
