/*
 * Declares what the home page can call on its title bar: binding to a fragment, resume, pause and
 * stop callbacks, background and light-icon styling, queries for the spread, shrunk and current
 * bar height, updates from scrolling and pull offset, search-bar icons and search words, the
 * category guide and the scan animation. Implementations decide how each call changes the view.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;

/**
 * 首页标题栏（搜索框、扫一扫、消息）：首页通过它绑定、刷新和跟随滚动改变标题栏。
 */
public interface IHomeTitle {
	void onScreenChanged(int mAppScreen);
	void setHomeTitleBg(boolean gray, String url, boolean userLightIcon, int[] bgColors);
	void setUseLightIcon(boolean userLightIcon);
	void bindFragment(JDHomeFragment fragment);
	int getBarHeightSpread();
	int getBarHeightShrink();
	int getCurrentBarHeight();
	void onResume(boolean isKeyboardShow);
	void onPause();
	void forceRefreshBarStatus();
	boolean isApp800();
	void setBitmap(Bitmap bitmap, Matrix matrix);
	void changeSearchBarColorVarScrolling(int top);
	boolean isAnimating();
	View getHomeTitleView();
	void onPullOffset(SimpleVerticalPullToRefreshBase.State state, int offSet);
	void showSearchBarSpecialRightIcon(FloatFloorModel model);
	void showSearchBarLeftIcon(FloatFloorModel model);
	void refreshSearchBoxRightIcon();
	void onHomeStop();
	boolean hasCategoryGuid();
	void setSearchWordListString(String searchWordList);
	void bringGuidtoFront();
	void playSaoLottie();
}
