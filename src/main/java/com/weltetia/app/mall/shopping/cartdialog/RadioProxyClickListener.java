/*
 * Turns a click on another view, such as a row, into a click on the stored radio button, so that
 * button's own toggle and click listener run.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;
import android.widget.RadioButton;

/**
 * 将点击转发给单选按钮
 *
 */
final class RadioProxyClickListener implements View.OnClickListener
{
	final RecommendHolder dialog;
	final RadioButton radioButton;

	RadioProxyClickListener(RecommendHolder dialog, RadioButton radioButton)
	{
		this.dialog = dialog;
		this.radioButton = radioButton;
	}

	@Override
	public final void onClick(View v)
	{
		radioButton.performClick();
	}
}
