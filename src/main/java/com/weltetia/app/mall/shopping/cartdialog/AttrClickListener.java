/*
 * Forwards a click on one spec option radio button to the dialog's handleOptionClick, passing the
 * spec type, option key, selection info and button fixed at construction, so each option button
 * needs its own listener instance.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;
import android.widget.RadioButton;

import com.weltetia.app.mall.shopping.model.entity.SkuSelectionInfo;
import com.weltetia.corelib.utils.Log;

/**
 * 属性点击类
 *
 */
final class AttrClickListener implements View.OnClickListener
{
	final CartChangeInfoDialog dialog;

	final SkuSelectionInfo.SpecType attrType;
	final String attrKey;
	final SkuSelectionInfo sku;
	final RadioButton radioButton;

	AttrClickListener(CartChangeInfoDialog dialog, RadioButton radioButton, SkuSelectionInfo.SpecType attrType, String attrKey, SkuSelectionInfo sku)
	{
		this.dialog = dialog;
		this.radioButton = radioButton;
		this.attrType = attrType;
		this.attrKey = attrKey;
		this.sku = sku;
	}

	@Override
	public final void onClick(View v)
	{
		if (Log.D) {
			Log.d("CartChangeInfoDialog", "onClick  --> isChecked : " + radioButton.isChecked());
		}

		// The dialog decides what the click means; this listener only carries the context for it.
		dialog.handleOptionClick(attrType, attrKey, sku, radioButton);
	}
}
