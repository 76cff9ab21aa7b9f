/*
 * Dialog for entering how many beans to apply, showing the deducted amount at one currency unit
 * per 100 beans. onCreate prefills the field with the current count, JdBeanTextWatcher rechecks
 * every edit, and the OK button checks the value again against the range 1 to maxBeans before
 * handing it to JdBeanCallback. Out-of-range or unparsable input shows a toast and restores the
 * starting count.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.PriceFormatUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

public final class JdBeanInputDialog extends Dialog implements View.OnClickListener, View.OnTouchListener
{
	JdBeanCallback callback;
	/**
	 * Upper limit for a valid entry; the lower limit is 1.
	 */
	double maxBeans;
	/**
	 * Count shown on open and restored whenever an entry is rejected; nothing in this dialog
	 * changes it.
	 */
	double beanCount;
	Context context;
	EditText amountEdit;
	TextView deductionText;
	private Button cancelButton;
	private Button okButton;
	private InputMethodManager inputMethodManager;
	private TextWatcher textWatcher = new JdBeanTextWatcher(this);
	
	/**
	 * Prefixes the currency sign to an already formatted amount, e.g. "2.50" becomes "¥2.50".
	 */
	static String formatYuan(String deduction)
	{
		return "\u00a5" + deduction;
	}
	
	public JdBeanInputDialog(Context context, double beanCount, double maxBeans, JdBeanCallback callback)
	{
		super(context, R.style.JD_Dialog_Common);
		this.context = context;
		this.beanCount = beanCount;
		this.maxBeans = maxBeans;
		this.callback = callback;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int w = DPIUtil.getWidth();
		
		View dialogView = ImageUtil.inflate(R.layout.edit_use_jdbean_count_layout, null);
		// The width is 85% of DPIUtil.getWidth(), so 1080 gives 918 px, and the height wraps the
		// content.
		ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams((int) (w * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(dialogView, vlp);
		
		amountEdit = (EditText) findViewById(R.id.fill_order_use_jdbean_edit);
		amountEdit.setText(PriceFormatUtil.formatNumber(beanCount, "#"));
		
		deductionText = (TextView) findViewById(R.id.use_jdbean_deduction);
		// The raw double is concatenated here, so 250 beans shows ¥2.5, while later updates go
		// through PriceFormatUtil.format.
		deductionText.setText(formatYuan(beanCount / 100 + ""));
		
		cancelButton = (Button) findViewById(R.id.edit_jdbean_cancle);
		okButton = (Button) findViewById(R.id.edit_jdbean_ok);
		
		amountEdit.addTextChangedListener(textWatcher);
		amountEdit.setOnTouchListener(this);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		
		// Selecting the whole text lets the first keystroke replace the prefilled count.
		Selection.selectAll(amountEdit.getText());
	}

	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.edit_jdbean_cancle:
			cancel();
			break;
		case R.id.edit_jdbean_ok:
			String beanText = "";
			if (!TextUtils.isEmpty(amountEdit.getText().toString()))
			{
				try
				{
					// With maxBeans 500, an entry of 0.5 gives the invalid-input toast and 800
					// gives the too-many toast, and both restore beanCount. An entry of 300 goes
					// to onConfirm and the dialog closes. An in-range value does nothing when
					// callback is null.
					double count = Double.parseDouble(amountEdit.getText().toString());
					// 区分不同的 提示语
					if (!(count >= 1 && count <= maxBeans))
					{
						if (count < 1)
						{
							beanText = context.getResources().getString(R.string.input_valid_jdbean);
						}
						else
						{
							beanText = context.getResources().getString(R.string.input_more_jdbean);
						}
						ToastUtils.shortToast(context, beanText);
						amountEdit.setText(PriceFormatUtil.formatNumber(beanCount, "#"));
						deductionText.setText(formatYuan(PriceFormatUtil.format(this.beanCount / 100) + ""));
						Selection.selectAll(amountEdit.getText());
					}
					else
					{
						if (callback != null)
						{
							callback.onConfirm(count);
							cancel();
						}
					}
				}
				catch (NumberFormatException e)
				{
					// Text that is not a number, such as "1e", gets the same toast and reset as a
					// count below 1.
					beanText = context.getResources().getString(R.string.input_valid_jdbean);
					ToastUtils.shortToast(context, beanText);
					amountEdit.setText(PriceFormatUtil.formatNumber(beanCount, "#"));
					deductionText.setText(formatYuan(PriceFormatUtil.format(this.beanCount / 100) + ""));
					Selection.selectAll(amountEdit.getText());
				}
			}
			else
			{
				// An empty field only shows a toast and stays empty.
				beanText = context.getResources().getString(R.string.input_valid_jdbean);
				ToastUtils.shortToast(context, beanText);
			}
			break;
		}
	}

	@Override
	public final void cancel()
	{
		// Hides the keyboard before closing; this relies on inputMethodManager having been set by
		// show or onTouch.
		if (amountEdit != null)
		{
			inputMethodManager.hideSoftInputFromWindow(amountEdit.getWindowToken(), 0);
		}
		super.cancel();
	}
	
	@Override
	public final void show()
	{
		super.show();
		showKeyboard();
	}
	
	/**
	 * Called from show so the keyboard opens with the dialog; SHOW_FORCED opens it without waiting
	 * for a tap.
	 */
	private void showKeyboard()
	{
		if (amountEdit != null)
		{
			inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		switch (event.getAction())
		{
		// When the finger lifts, this focuses the field, forces the keyboard open and moves the
		// cursor to the end of the text.
		case MotionEvent.ACTION_UP:
			amountEdit.requestFocus();
			inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(amountEdit, InputMethodManager.SHOW_FORCED);
			if (view instanceof EditText)
			{
				EditText editText = ((EditText) view);
				try
				{
					editText.setSelection(editText.getText().toString().length());
				}
				catch (Exception e)
				{
					if (Log.E)
					{
						e.printStackTrace();
					}
				}
			}
			break;

		default:
			break;
		}
		// Returning true consumes every touch, so the EditText's own touch handling does not run.
		return true;
	}
	
	/**
	 * Receives the accepted count, always between 1 and maxBeans.
	 */
	public interface JdBeanCallback
	{
		void onConfirm(double count);
	}

}
