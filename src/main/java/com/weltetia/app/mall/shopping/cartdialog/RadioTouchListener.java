/*
 * Filters touches on a spec radio button: only the release event can be consumed, and it is
 * consumed, which stops the click, when the button is already checked or the dialog reports a
 * click within 500 ms.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

/**
 * radioButton 监听类
 *
 */
final class RadioTouchListener implements View.OnTouchListener
{
	final CartChangeInfoDialog dialog;
	final RadioButton radioButton;

	RadioTouchListener(CartChangeInfoDialog dialog, RadioButton radioButton)
	{
		this.dialog = dialog;
		this.radioButton = radioButton;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() != MotionEvent.ACTION_UP)
		{
			return false;
		}
		else
		{
			return radioButton.isChecked() || dialog.isRapidClick(500);
		}
	}
}
