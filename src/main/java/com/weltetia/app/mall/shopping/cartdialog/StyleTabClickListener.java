/*
 * Handles a tap on one style option of the change-info dialog. An option whose status is already 1
 * is ignored. Otherwise it replaces the option previously selected in its group, marks itself
 * selected, hides that group's tip and records itself in the presenter's selected items. The
 * chosen sku is then either cleared or looked up, and refreshDashStates redraws the options.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.engine.entity.CartGiftOption;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * Click listener for style items.
 */
class StyleTabClickListener implements View.OnClickListener {

	final CartChangeInfoDialog dialog;
	final List styles;

	StyleTabClickListener(CartChangeInfoDialog dialog, List styles) {
		this.dialog = dialog;
		this.styles = styles;
	}

	@Override
	public void onClick(View v) {
		// selected style.
		TextView tv = (TextView) v;
		CartGiftOption tag = (CartGiftOption) v.getTag();
		if (tag != null && tag.status != 1) {
			int position = tag.position;
			// tag.position indexes both selectedViews and tipViews, one slot per group.
			TextView selected = dialog.selectedViews[tag.position];
			if (selected != null) {
				((CartGiftOption) selected.getTag()).status = 0;
				selected.setSelected(false);
				selected.setTextColor(dialog.baseActivity.getResources()
						.getColor(R.color.pd_style_item_normal));
			}

			tv.setTextColor(dialog.baseActivity.getResources().getColor(R.color.pd_style_item_select));
			tv.setSelected(true);
			dialog.tipViews[tag.position].setVisibility(View.GONE);
			dialog.selectedViews[tag.position] = tv;
			tag.status = 1;
			// The presenter list is updated only when it already has a slot for this group.
			if (position < dialog.presenter.getSelectedItems().size()) {
				dialog.presenter.getSelectedItems().set(position, tag);
			}

			boolean showLoading = false;
			// A flagged option clears skuId and shows loading. Otherwise a sku is loaded only when the
			// current choices resolve to a non-empty id.
			if (tag.flagged) {
				// remove selection
				dialog.skuId = "";
				dialog.clearSelection(tag, styles);
				showLoading = true;
			} else {
				String curSkuId = dialog.getCommonSelection();
				if (Log.D) {
					Log.d("CartChangeInfoDialog", " onClick ---> curSkuId : " + curSkuId);
				}
				if (!TextUtils.isEmpty(curSkuId)) {
					dialog.skuId = curSkuId;
					// Passes false here, where ConfirmClickListener passes true.
					dialog.presenter.queryProductInfo(curSkuId, false, dialog.jdFlag);
				}
			}

			dialog.refreshDashStates(tag, styles, showLoading);
		}
	}
}
