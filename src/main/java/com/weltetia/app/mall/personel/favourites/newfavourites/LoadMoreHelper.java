package com.weltetia.app.mall.personel.favourites.newfavourites;

/** What the list does when a scroll settles at its end. */
interface LoadMoreHelper {
	void loadMore();
}
