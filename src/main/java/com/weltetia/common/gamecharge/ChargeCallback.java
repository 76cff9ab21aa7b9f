package com.weltetia.common.gamecharge;

/**
 * Told which entry of a selection list (one kind of list, such as "qq_type") the user picked.
 */
interface ChargeCallback {
	void onSelected(String kind, int index);
}
