/*
 * Re-requests the followed list on click, but only when CommonUtil's isCanClick check passes.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

final class ConcernClickListener implements View.OnClickListener {
	final MyConcernFragment fragment;

	ConcernClickListener(MyConcernFragment myConcernFragment) {
		this.fragment = myConcernFragment;
	}

	public final void onClick(View view) {
		if (CommonUtil.getInstance().isCanClick()) {
			this.fragment.requestMyConcernList();
		}
	}
}
