/*
 * Live validator for the bean-count field of JdBeanInputDialog, reading that dialog's maxBeans and
 * beanCount and writing its views. After each edit it either updates the deduction text to
 * count/100, or, for text outside 1 to maxBeans or text that is not a number, shows a toast and
 * restores beanCount.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.PriceFormatUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

final class JdBeanTextWatcher implements TextWatcher
{
	final JdBeanInputDialog dialog;
	
	JdBeanTextWatcher(JdBeanInputDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}
	
	@Override
	public final void afterTextChanged(Editable s)
	{
		// The watcher is detached while it runs and re-attached at the end, because the setText
		// calls below would otherwise fire this method again and loop.
		dialog.amountEdit.removeTextChangedListener(this);
		
		String beanText = "";
		if (!TextUtils.isEmpty(s.toString()))
		{
			try
			{
				double count = Double.parseDouble(s.toString());
				if (!(count >= 1 && count <= dialog.maxBeans))
				{
					if (count < 1)
					{
						beanText = dialog.context.getResources().getString(R.string.input_valid_jdbean);
					}
					else
					{
						beanText = dialog.context.getResources().getString(R.string.input_more_jdbean);
					}
					ToastUtils.shortToast(dialog.context, beanText);
					dialog.deductionText.setText(JdBeanInputDialog.formatYuan(PriceFormatUtil.format(dialog.beanCount / 100) + ""));
					dialog.amountEdit.setText(PriceFormatUtil.formatNumber(dialog.beanCount, "#"));
					Selection.selectAll(dialog.amountEdit.getText());
				}
				else
				{
					// For an in-range value such as 350, the deduction shows
					// PriceFormatUtil.format(3.5) with the currency sign, and the typed text is
					// left unchanged.
					dialog.deductionText.setText(JdBeanInputDialog.formatYuan(PriceFormatUtil.format(count / 100) + ""));
				}
			}
			catch (NumberFormatException e)
			{
				beanText = dialog.context.getResources().getString(R.string.input_valid_jdbean);
				ToastUtils.shortToast(dialog.context, beanText);

				dialog.deductionText.setText(JdBeanInputDialog.formatYuan(PriceFormatUtil.format(dialog.beanCount / 100) + ""));
				dialog.amountEdit.setText(PriceFormatUtil.formatNumber(dialog.beanCount, "#"));
				Selection.selectAll(dialog.amountEdit.getText());
				
			}
		}
		else
		{
			// Clearing the field is allowed without a toast and shows 0.00.
			dialog.deductionText.setText(JdBeanInputDialog.formatYuan("0.00"));
		}
		dialog.amountEdit.addTextChangedListener(this);
	}
}
