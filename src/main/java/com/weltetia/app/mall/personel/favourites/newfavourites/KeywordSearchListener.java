package com.weltetia.app.mall.personel.favourites.newfavourites;

/** A search from the title: the followed products that match the text. */
final class KeywordSearchListener implements SearchListener {
	final SearchFavoListFragment fragment;

	KeywordSearchListener(SearchFavoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSearch(String text) {
		fragment.keyWord = text;
		SearchFavoListFragment.markSearched(fragment, true);
		SearchFavoListFragment.setStubVisible(fragment, false);
		fragment.searchByKeyword(text);
	}
}
