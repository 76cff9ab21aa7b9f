/*
 * Receives the game-detail reply for GameChargeFragment and, on the main activity's thread, stores
 * the parsed form as the fragment's pageData. With flag 1 and a non-empty saved value, it calls
 * restoreFields with the saved strings. Otherwise it rebuilds the fields and rechecks the submit
 * state. A reply without a result object, or a failed request, only shows a toast.
 */
package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The chosen game's charge form (getGameRecgDetail): laid out afresh, or on a restore (flag 1)
 * with the saved field lists filled back in.
 */
final class GameDetailListener implements HttpGroup.CustomOnAllListener {
	private final GameChargeFragment fragment;
	private final int flag;
	/**
	 * Saved field state that is passed unchanged to restoreFields and is only read when flag is 1.
	 */
	private final String value, selName, showValue, name, type, regex;

	GameDetailListener(GameChargeFragment fragment, int flag, String value, String selName, String showValue,
			String name, String type, String regex) {
		this.fragment = fragment;
		this.flag = flag;
		this.value = value;
		this.selName = selName;
		this.showValue = showValue;
		this.name = name;
		this.type = type;
		this.regex = regex;
	}

	public void onStart() {
	}

	public void onProgress(int max, int progress) {
	}

	public void onEnd(HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		final JSONObjectProxy result = json == null ? null : json.getJSONObjectOrNull("result");
		fragment.mainActivity.post(new Runnable() {
			public void run() {
				if (result == null) {
					ToastUtils.showToast(fragment.mainActivity, "系统繁忙，请稍后再试");
					return;
				}
				fragment.pageData = new GameChargeData(result);
				// value must not be null here, or length() throws. An empty value falls back to a
				// fresh build, the same as any flag other than 1.
				if (flag == 1 && value.length() > 0) {
					fragment.restoreFields(fragment.pageData, value, selName, showValue, name, type, regex);
				} else {
					fragment.rebuildFields(fragment.pageData);
					fragment.updateSubmitState();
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
