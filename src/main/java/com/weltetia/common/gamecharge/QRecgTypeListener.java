/*
 * Turns the getQRecgType reply, an array of brands, into ChargeOption entries and hands them to
 * the QQ fragment on the main thread as typeList. Each entry takes brandId as its value and
 * brandName as its shown text. An empty list is toasted. With isUpdate 0 the first type is
 * selected through FragmentSelectCallback. With isUpdate 1 only typeIndex moves to the saved
 * brandId, and no selection callback runs.
 */
package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * The QQ products (getQRecgType). A fresh tab (isUpdate 0) takes the first and loads its face
 * values; a restored one (1) keeps the saved product chosen.
 */
final class QRecgTypeListener implements HttpGroup.CustomOnAllListener {
	private final QBChargeFragment fragment;
	private final int isUpdate;

	QRecgTypeListener(QBChargeFragment fragment, int isUpdate) {
		this.fragment = fragment;
		this.isUpdate = isUpdate;
	}

	public void onStart() {
	}

	public void onProgress(int max, int progress) {
	}

	public void onEnd(HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		JSONArrayPoxy brands = json == null ? null : json.getJSONArrayOrNull("result");
		final ArrayList types = new ArrayList();
		// Null entries are skipped, so an index in types can differ from the same brand's index in
		// the reply's array.
		for (int i = 0; brands != null && i < brands.length(); i++) {
			JSONObjectProxy brand = brands.getJSONObjectOrNull(i);
			if (brand != null) {
				types.add(new ChargeOption(String.valueOf(brand.optLong("brandId")), brand.optString("brandName"), 0, null));
			}
		}
		fragment.mainActivity.post(new Runnable() {
			public void run() {
				fragment.typeList = types;
				if (types.isEmpty()) {
					ToastUtils.showToast(fragment.mainActivity, "系统繁忙，请稍后再试");
				} else if (isUpdate == 0) {
					new FragmentSelectCallback(fragment).onSelected("qq_type", 0);
				} else {
					for (int i = 0; i < types.size(); i++) {
						// brandId is compared as a string against the value built above from
						// optLong. With no match, typeIndex keeps its earlier value; if several
						// match, the last one wins.
						if (String.valueOf(fragment.brandId).equals(((ChargeOption) types.get(i)).getValue())) {
							fragment.typeIndex = i;
						}
					}
				}
			}
		});
	}

	public void onError(HttpError httpError) {
		fragment.mainActivity.post(new Runnable() {
			public void run() {
				ToastUtils.showToast(fragment.mainActivity, "网络在开小差，检查后再试吧");
			}
		});
	}
}
