/*
 * Called when a module's themed title background has finished loading, with its path and whether
 * it succeeded.
 */
package com.weltetia.common.unification.title.theme;

/**
 * 主题标题背景图加载完成的回调（moduleId：页面的主题模块，如 INDEX、EXPLORE、CHECKOUT）
 */
public interface IThemeChangeListener {

    void onDrawableLoaded(String moduleId, String drawablePath, boolean success);
}
