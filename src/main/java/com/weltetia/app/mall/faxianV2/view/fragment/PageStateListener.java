/*
 * Stops the main fragment's XView when the flip view turns away from the native face and resumes
 * it when the native face returns. Nothing happens while there is no XView.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.view.widget.Rotate3DView;

/**
 * 翻到绘畅面时停止发现页的 XView，翻回发现面时恢复
 */
final class PageStateListener implements Rotate3DView.FlipStateListener {
    final FaxianMainFragment fragment;

    PageStateListener(FaxianMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHuiChangFlipped() {
        if (fragment.xView != null) {
            fragment.xView.onStop();
        }
    }

    @Override
    public final void onNativeFlipped() {
        if (fragment.xView != null) {
            fragment.xView.onResume();
        }
    }
}
