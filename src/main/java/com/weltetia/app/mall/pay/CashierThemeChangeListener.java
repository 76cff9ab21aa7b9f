/*
 * Theme callback that hides the title background image again after it loads, for as long as the
 * cashier uses a light title.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.common.unification.title.theme.IThemeChangeListener;

/**
 * 收银台主题背景图加载完成：透明标题时背景图保持透明
 */
final class CashierThemeChangeListener implements IThemeChangeListener {

    final CashierDeskActivity activity;

    CashierThemeChangeListener(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawableLoaded(String moduleId, String drawablePath, boolean success) {
        // Failed loads are ignored; setAlpha(0) keeps the image view in place but makes it fully
        // transparent.
        if (success && activity.isTitleLight && activity.jdThemeTitle != null) {
            activity.jdThemeTitle.getTitleBgImageView().setAlpha(0.0F);
        }
    }
}
