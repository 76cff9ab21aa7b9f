package com.weltetia.app.mall.personel.favourites.newfavourites;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.RecommendProductPageView;

/** The recommended products under an empty or short favourites list. */
final class FavoRecommendView extends RecommendProductPageView {
	final FavoProductFragment fragment;

	FavoRecommendView(FavoProductFragment fragment, BaseActivity activity) {
		super(activity);
		this.fragment = fragment;
	}
}
