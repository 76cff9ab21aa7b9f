package com.weltetia.app.mall.faxianV2.common.ui;

import android.widget.FrameLayout;

/**
 * A page with the title bar above its content: BaseUi, whose container takes the content.
 */
public class TitleBarLayout extends BaseUi {

    public FrameLayout getContentContainer() {
        return getContainer();
    }
}
