/*
 * Applies a pick in a cascading choice field. First the selecter takes the option's value and
 * shown text. Then the GameChargeFragment, found by its class-name tag, rewires its field list. If
 * the old option had opened a child choice field (type 2) and that field sits right after this one
 * in fieldViews, it is removed. If the new option has a type-2 child with options, a new
 * MySelecter is inserted at that position with its first option chosen.
 */
package com.weltetia.common.gamecharge;

import android.widget.RelativeLayout;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * A picked option of a choice field: the field shows it, and the field that the earlier option
 * opened below it gives way to the one the new option opens (its first option chosen).
 */
final class SelecterItemCallback implements ChargeCallback {
	private final MySelecter selecter;

	SelecterItemCallback(MySelecter selecter) {
		this.selecter = selecter;
	}

	public void onSelected(String kind, int index) {
		// Read before setSelectedIndex, so the previous option's child can still be found.
		ChargeOption before = (ChargeOption) selecter.getOptions().get(selecter.getSelectedIndex());
		ChargeOption option = (ChargeOption) selecter.getOptions().get(index);
		selecter.setSelectedIndex(index);
		selecter.setValue(option.getValue());
		selecter.setShowValue(option.getShowValue());
		GameChargeFragment fragment = (GameChargeFragment) selecter.getActivity().getSupportFragmentManager()
				.findFragmentByTag(GameChargeFragment.class.getName());
		if (fragment == null) {
			return;
		}
		int at = fragment.fieldViews.indexOf(selecter) + 1;
		ChargeNode old = before.getChild();
		// Removal needs the next field to be a MySelecter with the old child's selName, so an
		// unrelated field in that slot is left alone.
		if (old != null && old.getType() == 2 && at < fragment.fieldViews.size()
				&& fragment.fieldViews.get(at) instanceof MySelecter
				&& old.getSelName().equals(((MySelecter) fragment.fieldViews.get(at)).getSelName())) {
			fragment.removeSelecter((MySelecter) fragment.fieldViews.get(at));
		}
		ChargeNode child = option.getChild();
		if (child != null && child.getType() == 2 && child.getOptions().size() > 0) {
			ChargeOption first = (ChargeOption) child.getOptions().get(0);
			MySelecter item = new MySelecter(selecter.getActivity(), child.getName(), fragment.fieldViews);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Each nested level sits 45 dp below its parent. A field at offset 0 puts its child at
			// 45, and that child's child goes to 90.
			params.setMargins(0, DPIUtil.dip2px(selecter.getActivity(), selecter.getTopOffset() + 45), 0, 0);
			item.setTopOffset(selecter.getTopOffset() + 45);
			item.setLayoutParams(params);
			item.setSelName(child.getSelName());
			item.setName(child.getName());
			item.setOptions(child.getOptions());
			item.setSelectedIndex(0);
			item.setShowValue(first.getShowValue());
			item.setValue(first.getValue());
			fragment.insertSelecter(item, at);
		}
	}
}
