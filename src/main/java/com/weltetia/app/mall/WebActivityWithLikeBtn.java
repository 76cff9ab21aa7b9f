/*
 * Opens a web page whose fragment is an MWithLikeButtonFragment, handing the activity's intent
 * extras to it as the fragment's arguments.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.web.MWithLikeButtonFragment;

/**
 * web 页面,带点赞按钮
 */
public class WebActivityWithLikeBtn extends WebActivity {
    @Override
    protected CommonMFragment createFragment() {
        MWithLikeButtonFragment mWithLikeButtonFragment = new MWithLikeButtonFragment();
        mWithLikeButtonFragment.setArguments(getIntent().getExtras());
        return mWithLikeButtonFragment;
    }
}
