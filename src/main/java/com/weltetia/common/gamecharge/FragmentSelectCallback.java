package com.weltetia.common.gamecharge;

/**
 * The QQ tab's lists: a picked charge type (a QQ product) loads its face values; a picked face
 * value becomes the product charged, its price shown.
 */
final class FragmentSelectCallback implements ChargeCallback {
	private final QBChargeFragment fragment;

	FragmentSelectCallback(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onSelected(String kind, int index) {
		if ("qq_type".equals(kind)) {
			fragment.typeIndex = index;
			ChargeOption type = (ChargeOption) fragment.typeList.get(index);
			fragment.logTypeTextView.setText(type.getShowValue());
			fragment.brandId = Long.parseLong(type.getValue());
			QBChargeFragment.requestQRecgInfoForBrand(fragment, fragment.brandId, 0);
		} else if ("qq_denomination".equals(kind)) {
			fragment.denominationIndex = index;
			ChargeOption face = (ChargeOption) fragment.denominationList.get(index);
			fragment.logMoneyView.setText(face.getShowValue());
			fragment.logMoney1View.setText(face.getPriceText());
			fragment.brandKey = face.getValue();
		}
	}
}
