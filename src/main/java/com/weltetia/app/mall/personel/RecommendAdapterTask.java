package com.weltetia.app.mall.personel;

import android.view.View;

/**
 * Puts the recommended products into the gallery and shows its block.
 */
final class RecommendAdapterTask implements Runnable {
	final JDPersonelFragment fragment;
	final RecommendGalleryAdapter adapter;

	RecommendAdapterTask(JDPersonelFragment fragment, RecommendGalleryAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		fragment.recommendGallery.setAdapter(adapter);
		fragment.recommendContainer.setVisibility(View.VISIBLE);
	}
}
