/*
 * Binder implementation of IMallName that reports this app's package name and the fully qualified
 * class names of its main frame, login and product detail activities and its story fragments.
 * MallHelper pairs getPackageName with one of these names to build explicit intents, so renaming
 * or moving those classes changes what gets launched.
 */
package com.weltetia.app.mall.framework;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.story.StoryAddFragment;
import com.weltetia.app.mall.story.StoryPhizFragment;
import com.weltetia.app.mall.story.StoryPhizManage;
import com.weltetia.common.BaseApplication;

public class MallName extends IMallName$Stub {

	@Override
	public String getDetailActName() {
		return ProductDetailActivity.class.getName();
	}

	@Override
	public String getLoginActName() {
		return LoginActivity.class.getName();
	}

	@Override
	public String getPackageName() {
		return BaseApplication.getInstance().getPackageName();
	}

	@Override
	public String getAddFragmentName() {
		return StoryAddFragment.class.getName();
	}

	@Override
	public String getPhizFragmentName() {
		return StoryPhizFragment.class.getName();
	}

	@Override
	public String getPhizManageName() {
		return StoryPhizManage.class.getName();
	}

	@Override
	public String getMainFrameActivityName() {
		return MainFrameActivity.class.getName();
	}

}
