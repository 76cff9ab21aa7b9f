package com.weltetia.app.mall.personel;

import java.util.ArrayList;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

/**
 * The recommended products' gallery. With more than one product it runs round: positions past the
 * end start again from the first product (the page count is kept on the fragment).
 */
final class RecommendGalleryAdapter extends MySimpleAdapter {
	final JDPersonelFragment fragment;
	private final ArrayList<?> products;

	RecommendGalleryAdapter(JDPersonelFragment fragment, IMyActivity activity, ArrayList<?> products, int resource,
			String[] from, int[] to, boolean imageLoader) {
		super(activity, products, resource, from, to, imageLoader);
		this.fragment = fragment;
		this.products = products;
		fragment.pageCount = products.size();
	}

	@Override
	public int getCount() {
		return products.size() > 1 ? Integer.MAX_VALUE : products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position % products.size());
	}
}
