package com.weltetia.app.mall.personel.favourites.newfavourites;

/** getFollowsCategories' reply, of the followed shops: read as the products' categories are. */
final class FollowsCategoryCallback extends FavoCategoryCallback {
	FollowsCategoryCallback(FavoFilterFragment fragment) {
		super(fragment);
	}
}
