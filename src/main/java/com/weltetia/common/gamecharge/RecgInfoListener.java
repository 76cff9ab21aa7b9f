/*
 * The game tab's counterpart of the QQ face-value listener. Parsed face values become the
 * fragment's dataList on the main thread, and one is selected through FragmentCallback under the
 * fragment's pendingName. With op 1 the entry whose value equals gameSkuId is picked, otherwise
 * the first. An empty list is toasted and nothing is selected.
 */
package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * The chosen game's face values (getQRecgInfo, direct charge). On a fresh pick (op 0) the first
 * is charged; on a restore (op 1) the saved product stays chosen.
 */
final class RecgInfoListener implements HttpGroup.CustomOnAllListener {
	private final GameChargeFragment fragment;
	private final int op;

	RecgInfoListener(GameChargeFragment fragment, int op) {
		this.fragment = fragment;
		this.op = op;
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
				fragment.dataList = faces;
				if (faces.isEmpty()) {
					ToastUtils.showToast(fragment.mainActivity, "该游戏暂不能充值");
					return;
				}
				int index = 0;
				// The last match wins. Without a match, or with op 0, index 0 is used; that index
				// is valid because the empty check above has already returned.
				for (int i = 0; op == 1 && i < faces.size(); i++) {
					if (fragment.gameSkuId.equals(((ChargeOption) faces.get(i)).getValue())) {
						index = i;
					}
				}
				new FragmentCallback(fragment).onSelected(fragment.pendingName, index);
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
