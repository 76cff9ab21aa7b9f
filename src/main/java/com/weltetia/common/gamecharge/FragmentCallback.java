package com.weltetia.common.gamecharge;

/**
 * The game tab's face value list: the picked one becomes the product charged, its face value
 * and price shown.
 */
final class FragmentCallback implements ChargeCallback {
	private final GameChargeFragment fragment;

	FragmentCallback(GameChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onSelected(String kind, int index) {
		fragment.selectedIndex = index;
		ChargeOption option = (ChargeOption) fragment.dataList.get(index);
		fragment.gameSkuId = option.getValue();
		fragment.gameMoneyView.setText(option.getShowValue());
		fragment.gameMoney1View.setText(option.getPriceText());
		fragment.updateSubmitState();
	}
}
