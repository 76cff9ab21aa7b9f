/*
 * Handles the face-value reply for the chosen QQ product. The result is turned into ChargeOption
 * entries off the UI thread. Then, on the main thread, the list is stored as the fragment's
 * denominationList and one entry is selected through FragmentSelectCallback under the
 * "qq_denomination" kind. With isUpdate 1 the entry whose value equals brandKey is picked;
 * otherwise index 0 is.
 */
package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * The chosen QQ product's face values (getQRecgInfo, direct charge). A fresh pick (isUpdate 0)
 * charges the first; a restore (1) keeps the saved product chosen.
 */
final class QRecgInfoListener implements HttpGroup.CustomOnAllListener {
	private final QBChargeFragment fragment;
	private final int isUpdate;

	QRecgInfoListener(QBChargeFragment fragment, int isUpdate) {
		this.fragment = fragment;
		this.isUpdate = isUpdate;
	}

	public void onStart() {
	}

	public void onProgress(int max, int progress) {
	}

	public void onEnd(HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		final ArrayList faces = ChargeOption.faceValues(json == null ? null : json.getJSONObjectOrNull("result"), 2);
		fragment.mainActivity.post(new Runnable() {
			public void run() {
				fragment.denominationList = faces;
				if (faces.isEmpty()) {
					ToastUtils.showToast(fragment.mainActivity, "该商品暂不能充值");
					return;
				}
				int index = 0;
				// The loop runs only when isUpdate is 1. If several entries match, the last one
				// wins; with no match, index stays 0, which the empty check above makes valid.
				for (int i = 0; isUpdate == 1 && i < faces.size(); i++) {
					if (fragment.brandKey.equals(((ChargeOption) faces.get(i)).getValue())) {
						index = i;
					}
				}
				new FragmentSelectCallback(fragment).onSelected("qq_denomination", index);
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
