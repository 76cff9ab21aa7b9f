package com.weltetia.app.mall.personel.favourites.newfavourites;

/** A category of the followed products (or shops): its id, name and how many of them it holds. */
final class FavoCategory {
	Integer id;
	String name;
	int count;

	FavoCategory(Integer id, String name, int count) {
		this.id = id;
		this.name = name;
		this.count = count;
	}
}
