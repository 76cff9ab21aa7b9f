package com.weltetia.app.mall.personel.favourites.newfavourites;

/** A footer state (from 1) to its case in setFooterState: only LOADING, the last, shows the footer. */
final class FooterStateMapping {
	static final int[] cases = { 1, 2, 3, 4, 5, 6 };

	private FooterStateMapping() {
	}
}
