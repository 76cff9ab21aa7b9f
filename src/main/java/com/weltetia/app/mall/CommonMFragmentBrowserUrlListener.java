/*
 * Takes the resolved address for a logged-in user and posts a task that loads it into the web view
 * and clears the fragment's login flag.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.CommonBase;

/**
 * 登录用户完整链接
 */
class CommonMFragmentBrowserUrlListener implements CommonBase.BrowserUrlListener {

    final CommonMFragment fragment;

    CommonMFragmentBrowserUrlListener(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String resulturl) {
        fragment.post(new CommonMFragmentLoginUrlTask(this, resulturl));
    }
}
