/*
 * Once a theme title image has loaded, restyles the main fragment's title, tab strip and pull-down
 * head colour. The head is found under the indexRoot view passed in at construction.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.common.unification.title.theme.IThemeChangeListener;

/**
 * 主题标题图加载完成：按新主题重设标题、页签栏和下拉刷新头颜色
 */
final class ThemeChangeListener implements IThemeChangeListener {
    final FaxianMainFragment fragment;
    final View indexRoot;

    ThemeChangeListener(FaxianMainFragment fragment, View indexRoot) {
        this.fragment = fragment;
        this.indexRoot = indexRoot;
    }

    @Override
    public final void onDrawableLoaded(String moduleId, String drawablePath, boolean success) {
        // The callback's arguments are never read, so a failed load triggers the same restyle as a
        // successful one.
        fragment.refreshTitleStyle(true);
        fragment.setupTabStrip(false);
        fragment.applyLoadingHeadColor(indexRoot);
    }
}
