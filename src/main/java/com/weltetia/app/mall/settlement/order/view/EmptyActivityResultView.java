/*
 * A do-nothing ActivityResultView. Every callback ignores its arguments, so a caller can hold this
 * object instead of null when no real screen is attached.
 */
package com.weltetia.app.mall.settlement.order.view;

import android.content.Intent;

public class EmptyActivityResultView  implements ActivityResultView {
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(final String str) {

    }

    @Override
    public boolean isRetain() {
        // The only member here that produces a value.
        return false;
    }

    @Override
    public void onActivityResult(final int requestCode, final Intent intent) {

    }

    @Override
    public void onPageClosed() {

    }

    @Override
    public void showError(final String uiCode) {

    }
}
