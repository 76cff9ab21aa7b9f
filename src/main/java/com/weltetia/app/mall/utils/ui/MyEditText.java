/*
 * An EditText that shows a clear icon as its right compound drawable while it is focused and holds
 * text, and empties itself when a release lands near its right edge. The override of
 * setCompoundDrawables keeps any non-null right drawable, so the icon survives being hidden by
 * passing null and can be shown again. initView sets the icon for the starting text and adds a
 * text watcher that receives this view.
 */
package com.weltetia.app.mall.utils.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 自适应管理EditText,带有删除文字功能
 * 
 */
public class MyEditText extends EditText{
	// 删除文字的图标
	private Drawable clearDrawable;
	// 判断是否打开删除文字功能
	private boolean clearEnabled = true;
	/**
	 * Refreshed from the icon on each qualifying release; only its width is used.
	 */
	private Rect clearBounds;

	public MyEditText(Context context) {
		super(context);
		initView();
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		this.updateClearDrawable();
		this.addTextChangedListener(new EditTextWatcher(this));
	}

	/**
	 * Shows the stored icon only when there is text. Unlike onFocusChanged, it does not look at
	 * focus.
	 */
	final void updateClearDrawable() {
		if (this.getText().toString().length() == 0) {
			this.setCompoundDrawables(null, null, null, null);
		} else {
			this.setCompoundDrawables(null, null, this.clearDrawable, null);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.clearEnabled && this.clearDrawable != null
				&& event.getAction() == MotionEvent.ACTION_UP) {
			this.clearBounds = this.clearDrawable.getBounds();
			// A tap within three icon widths of the view's right edge clears the text. For example,
			// a 40 px icon gives a 120 px zone.
			if ((int) event.getX() > (this.getWidth() - this.clearBounds
					.width() * 3)) {
				this.setText("");
				// Turning the release into a cancel before the superclass sees it keeps the tap
				// from being handled as a normal click.
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right,
            Drawable bottom) {
        // A null right drawable still reaches the superclass but leaves the stored icon in place,
        // which is how hiding and reshowing work.
        if (right != null) {
            this.clearDrawable = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
	
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		// Reads hasFocus() rather than the focused argument. Losing focus always hides the icon,
		// and gaining it shows the icon only if there is text.
		if(this.hasFocus()){
			if (this.getText().toString().length() == 0) {
				this.setCompoundDrawables(null, null, null, null);
			} else {
				this.setCompoundDrawables(null, null, this.clearDrawable, null);
			}
		}
		else{
			this.setCompoundDrawables(null, null, null, null);
		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
	
	
	/**
	 * 设置是否可以删除文字的功能
	 * 
	 * @param clearEnabled
	 */
	public void setClearEnabled(boolean clearEnabled) {
		this.clearEnabled = clearEnabled;
	}

}
