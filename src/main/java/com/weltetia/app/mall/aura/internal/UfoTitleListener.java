/*
 * Only the secondary action is wired: it finishes the owning UfoPageNotFound page, and the primary
 * action is left empty.
 */
package com.weltetia.app.mall.aura.internal;

import com.weltetia.common.widget.TempTitle;

/**
 * 标题栏点击监听，点击返回关闭页面
 **/
class UfoTitleListener implements TempTitle.TitleListener {

    final UfoPageNotFound page;

    UfoTitleListener(final UfoPageNotFound page) {
        this.page = page;
    }

    @Override
    public void onSecondaryAction() {
        page.finish();
    }

    @Override
    public void onPrimaryAction() {
        // do nothing
    }
}
