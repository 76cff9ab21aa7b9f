/*
 * When a URL request completes, posts a LoadUrlLoginRunnable to the fragment, which loads the URL
 * and clears loginFlag.
 */
package com.weltetia.app.mall.web.redirect;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.FragmentHolder;
import com.weltetia.common.utils.CommonBase;

public class UrlLoadListener extends FragmentHolder implements CommonBase.BrowserUrlListener {

	public UrlLoadListener(CommonMFragment fragment) {
		super(fragment);
	}

	@Override
	public void onComplete(String url) {
		fragment.post(new LoadUrlLoginRunnable(this, url));
	}
}
