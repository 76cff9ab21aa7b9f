package com.weltetia.app.mall.personel.favourites.newfavourites;

/** Told the text that the search title searches for. */
interface SearchListener {
	void onSearch(String text);
}
